/*
 * Declares the analytics events reported: app start, language changes, session creation and
 * summary views.
 */
package com.pelnonex.shared.analytics

import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.Language

interface AnalyticsTracker {
    fun logAppStart()

    fun logLanguageChanged(from: Language, to: Language)

    fun logCreateSession(gameMode: GameMode)

    fun logGameSummaryViewed()
}
