package com.pelnonex.shared.presentation

/**
 * Acciones del onboarding
 */
sealed class OnboardingAction {
    /**
     * Singleton action; data object gives equality and a readable toString.
     */
    data object Completed : OnboardingAction()
}
