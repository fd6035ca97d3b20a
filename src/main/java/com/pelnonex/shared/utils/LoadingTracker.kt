package com.pelnonex.shared.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

/**
 * Counts the tracked calls that show the loading indicator; isLoading is true while any runs.
 */
class LoadingTracker {
    private val running = MutableStateFlow(0)
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * showLoading says whether this call shows the loading indicator while the block runs.
     */
    suspend fun <T> track(showLoading: Boolean = true, block: suspend () -> T): T {
        // Calls that do not show loading leave the count alone and never change the indicator.
        if (!showLoading) return block()
        // finally decrements even if block throws or is cancelled. Two overlapping calls take the
        // count to 1, then 2, and isLoading stays true until both finish.
        _isLoading.value = running.updateAndGet { it + 1 } > 0
        try {
            return block()
        } finally {
            _isLoading.value = running.updateAndGet { it - 1 } > 0
        }
    }
}
