// Stand-in for com.google.android.play.core.review: request and launch succeed at once and only log
// (tag "InAppReview"); no review dialog is shown; not the real SDK.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager()
}

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> {
        Log.i(TAG, "review flow requested")
        return Task(isSuccessful = true, result = ReviewInfo())
    }

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        Log.i(TAG, "review flow launched (no dialog)")
        return Task(isSuccessful = true, result = null)
    }

    private companion object {
        const val TAG = "InAppReview"
    }
}

class ReviewInfo internal constructor()
