/*
 * Forwards the app-start event to a tracker only on the first call.
 */
package com.pelnonex.shared.analytics

object AppStartTracker {
    private var hasLogged = false

    fun logOnce(tracker: AnalyticsTracker) {
        if (hasLogged) return
        // The flag is set before the call, so a tracker that throws is not called again.
        hasLogged = true
        tracker.logAppStart()
    }
}
