/*
 * Gives view models a main-dispatcher coroutine scope, which onCleared cancels, plus helpers that
 * forward or clear a tracker's error messages.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.utils.FirestoreErrorTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others launched here.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    open fun onCleared() {
        scope.cancel()
    }

    protected fun observeFirestoreErrors(
        tracker: FirestoreErrorTracker,
        onMessage: (String?) -> Unit
    ) {
        scope.launch {
            // Collection stops at the latest when onCleared cancels the scope; a null error
            // reaches onMessage as null.
            tracker.error.collect { error ->
                onMessage(error?.message)
            }
        }
    }

    /* Consume el error actual del tracker y lo notifica */
    protected fun clearFirestoreError(tracker: FirestoreErrorTracker, onCleared: () -> Unit) {
        tracker.clear()
        onCleared()
    }
}
