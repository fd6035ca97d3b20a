/*
 * Holds the settings screen state as a flow mirrored from the repository, and writes language or
 * board config changes back through that repository. The init block starts a collector that
 * replaces the state with each Settings the repository emits. Each setter reads the current state,
 * copies it with one field changed and saves it, so the UI changes only when the repository emits
 * again. A language change is sent to analytics only when the new value differs from the current
 * one.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.domain.BoardConfig
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.domain.SettingsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * The collector runs for the life of scope, so later repository updates keep replacing the
     * state.
     */
    init {
        scope.launch {
            settingsRepository.getSettings().collect { settings: Settings ->
                _uiState.value = SettingsUiState(settings)
            }
        }
    }

    fun onAction(action: SettingsAction) {
        when (action) {
            is SettingsAction.UpdateLanguage -> setLanguage(action.language)
        }
    }

    fun setLanguage(language: Language) {
        scope.launch {
            // Before the first emission this is the settings held by a SettingsUiState() built
            // with no arguments.
            val currentSettings = _uiState.value.settings
            if (currentSettings.language != language) {
                analyticsTracker.logLanguageChanged(currentSettings.language, language)
            }
            // Saves even when the language is unchanged; only the analytics call is skipped.
            settingsRepository.updateSettings(currentSettings.copy(language = language))
        }
    }

    fun setBoardConfig(config: BoardConfig) {
        scope.launch {
            val currentSettings = _uiState.value.settings
            settingsRepository.updateSettings(currentSettings.copy(boardConfig = config))
        }
    }
}
