// Stand-in for com.google.android.gms.tasks Task: a result that is already complete when handed out; not the real SDK.
package com.google.android.gms.tasks

class Task<T> internal constructor(val isSuccessful: Boolean, val result: T?) {
    /** Calls [listener] at once, since the task is already complete. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // This runs at once on the calling thread; the real Task calls listeners on the main
        // thread.
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
