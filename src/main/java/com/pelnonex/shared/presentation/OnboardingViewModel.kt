/*
 * Mirrors the stored settings into an onboarding UI state and marks the onboarding as seen on
 * request. The collector started in init keeps uiState in step with every settings change, so the
 * completed flag reaches the UI through the repository and is never set here directly.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows the onboarding until the stored settings say it has been seen once.
 */
class OnboardingViewModel(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(OnboardingUiState())
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    init {
        scope.launch {
            settingsRepository.getSettings().collect { settings ->
                _uiState.value = OnboardingUiState(
                    currentLanguage = settings.language,
                    hasSeenOnboarding = settings.hasSeenOnboarding,
                    shouldShowOnboarding = !settings.hasSeenOnboarding
                )
            }
        }
    }

    fun onAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.Completed -> scope.launch {
                // Takes the latest stored settings and copies them, so only hasSeenOnboarding
                // changes and the language and other fields stay as they were.
                val settings = settingsRepository.getSettings().first()
                settingsRepository.updateSettings(settings.copy(hasSeenOnboarding = true))
            }
        }
    }
}
