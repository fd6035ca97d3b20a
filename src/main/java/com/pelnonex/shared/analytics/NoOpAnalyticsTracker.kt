/*
 * Implements every tracker event as an empty call, for use wherever no analytics should be
 * recorded.
 */
package com.pelnonex.shared.analytics

import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.Language

object NoOpAnalyticsTracker : AnalyticsTracker {
    override fun logAppStart() = Unit

    override fun logLanguageChanged(from: Language, to: Language) = Unit

    override fun logCreateSession(gameMode: GameMode) = Unit

    override fun logGameSummaryViewed() = Unit
}
