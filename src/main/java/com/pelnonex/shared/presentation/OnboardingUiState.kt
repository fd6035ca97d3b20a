package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.Language

/**
 * Estado de la pantalla de onboarding
 */
data class OnboardingUiState(
    val currentLanguage: Language = Language.ES,
    val hasSeenOnboarding: Boolean = false,
    val shouldShowOnboarding: Boolean = false
)
