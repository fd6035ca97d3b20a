package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language

/**
 * A non-null navigateToGame asks the screen to open that session once.
 */
data class PlayMenuUiState(
    val currentLanguage: Language = Language.ES,
    val activeSessionId: String? = null,
    val isResuming: Boolean = false,
    val navigateToGame: GameSession? = null,
    val firestoreErrorMessage: String? = null,
)
