/*
 * Builds the play menu's screen state in one MutableStateFlow, fed by three observers started in
 * init (the settings language, the stored active session id and Firestore error messages) and by
 * screen actions sent through onAction. Resuming reads the active session id already held in state
 * and joins that session. It then either hands the joined session to the screen for navigation or
 * clears the stored id when the join yields null. Each writer uses update with copy, so it changes
 * only its own fields and leaves the others' values intact.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.analytics.AppStartTracker
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.utils.FirestoreErrorTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayMenuViewModel(
    private val sessionRepository: SessionRepository,
    private val settingsRepository: SettingsRepository,
    private val firestoreErrorTracker: FirestoreErrorTracker,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(PlayMenuUiState())
    val uiState: StateFlow<PlayMenuUiState> = _uiState.asStateFlow()

    init {
        AppStartTracker.logOnce(analyticsTracker)
        // The two collectors run in separate coroutines on scope, so neither blocks the other
        // while it waits for new values.
        scope.launch {
            settingsRepository.getSettings().collect { settings ->
                _uiState.update { it.copy(currentLanguage = settings.language) }
            }
        }
        scope.launch {
            sessionRepository.activeSessionId.collect { id ->
                _uiState.update { it.copy(activeSessionId = id) }
            }
        }
        observeFirestoreErrors(firestoreErrorTracker) { msg ->
            _uiState.update { it.copy(firestoreErrorMessage = msg) }
        }
    }

    fun onAction(action: PlayMenuAction) {
        when (action) {
            PlayMenuAction.ResumeGame -> resumeGame()
            PlayMenuAction.NavigationConsumed -> _uiState.update { it.copy(navigateToGame = null) }
            PlayMenuAction.ErrorConsumed -> clearFirestoreError(firestoreErrorTracker) {
                _uiState.update { it.copy(firestoreErrorMessage = null) }
            }
        }
    }

    private fun resumeGame() {
        // Without an active session id in state, resume does nothing and isResuming is never set.
        // The id arrives asynchronously from the collector started in init, so a resume sent
        // before its first emission is dropped.
        val id = _uiState.value.activeSessionId ?: return
        scope.launch {
            _uiState.update { it.copy(isResuming = true) }
            // isResuming is set before this suspending call, so the screen can show progress for
            // the whole join.
            val session = sessionRepository.joinSession(id)
            if (session != null) {
                // navigateToGame stays set until the screen sends NavigationConsumed, so
                // navigation fires once per successful join.
                _uiState.update { it.copy(isResuming = false, navigateToGame = session) }
            } else {
                // Join returned nothing — clear the stored active session id
                sessionRepository.setActiveSessionId(null)
                _uiState.update { it.copy(isResuming = false) }
            }
        }
    }

}
