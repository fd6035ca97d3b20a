/*
 * Implements the shared AnalyticsTracker by turning each call into one Firebase Analytics event.
 * Enum arguments are sent by their constant names, and events without parameters pass a null
 * bundle.
 */
package com.pelnonex.android.analytics

import android.content.Context
import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.Language
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker {
    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun logAppStart() {
        // An app start is recorded under the event name "play_menu_view".
        analytics.logEvent("play_menu_view", null)
    }

    override fun logCreateSession(gameMode: GameMode) {
        analytics.logEvent("create_session", ParametersBuilder().apply { param("game_mode", gameMode.name) }.bundle)
    }

    override fun logLanguageChanged(from: Language, to: Language) {
        analytics.logEvent("language_change", ParametersBuilder().apply { param("from", from.name); param("to", to.name) }.bundle)
    }

    override fun logGameSummaryViewed() {
        analytics.logEvent("game_summary_view", null)
    }
}
