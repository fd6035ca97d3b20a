package com.pelnonex.shared.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class FirestoreError(val message: String?)

/**
 * Holds the last server error reported by a repository until a screen consumes it with clear().
 */
class FirestoreErrorTracker {
    private val _error = MutableStateFlow<FirestoreError?>(null)
    val error: StateFlow<FirestoreError?> = _error.asStateFlow()

    fun report(message: String) {
        // A report with the same message as the one still held is not emitted again, because
        // StateFlow skips equal values.
        _error.value = FirestoreError(message)
    }

    fun clear() {
        _error.value = null
    }
}
