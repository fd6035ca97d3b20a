/*
 * Immutable setup state whose defaults are one team, 24 words, Spanish and nothing loading.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language

/**
 * As a data class, it is updated through copy, and equality compares every field.
 */
data class GameConfigUiState(
    val selectedMode: GameMode = GameMode.ONE_TEAM,
    val wordCount: Int = 24,
    val isLoading: Boolean = false,
    val isFirestoreLoading: Boolean = false,
    val navigateToGame: GameSession? = null,
    val currentLanguage: Language = Language.ES,
    val firestoreErrorMessage: String? = null,
)
