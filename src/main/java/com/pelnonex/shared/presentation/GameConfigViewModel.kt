/*
 * Holds the game setup screen state and turns user actions into a new game session. A single
 * GameConfigUiState flow is the only shared state: the settings stream keeps its language current,
 * the error tracker fills its error message, and onAction changes mode and word count. StartGame
 * writes the board size to the settings, then creates the session and puts it in navigateToGame.
 * The screen must send NavigationConsumed and ErrorConsumed to clear those values once it has
 * handled them.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.BoardConfig
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.usecase.CreateSessionUseCase
import com.pelnonex.shared.utils.FirestoreErrorTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GameConfigViewModel(
    private val createSessionUseCase: CreateSessionUseCase,
    private val settingsRepository: SettingsRepository,
    private val firestoreErrorTracker: FirestoreErrorTracker,
) : BaseViewModel() {

    /**
     * The single source of UI state; every change goes through update so that concurrent writers
     * do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(GameConfigUiState())
    val uiState: StateFlow<GameConfigUiState> = _uiState.asStateFlow()

    init {
        // Keep the language in sync with the stored settings
        scope.launch {
            // collect does not return while settings keep emitting, so this coroutine lives as
            // long as scope.
            settingsRepository.getSettings().collect { settings ->
                _uiState.update { it.copy(currentLanguage = settings.language) }
            }
        }

        // Watch for Firestore errors
        observeFirestoreErrors(firestoreErrorTracker) { message ->
            _uiState.update { it.copy(firestoreErrorMessage = message) }
        }
    }

    fun onAction(action: GameConfigAction) {
        when (action) {
            is GameConfigAction.SelectMode -> _uiState.update {
                // Selecting SOLO_AI leaves the state unchanged
                if (action.mode == GameMode.SOLO_AI) it
                else {
                    val newWordCount = if (action.mode == GameMode.SOLO_AI) 24 else it.wordCount
                    it.copy(selectedMode = action.mode, wordCount = newWordCount)
                }
            }

            is GameConfigAction.SelectWordCount -> _uiState.update { state ->
                if (state.selectedMode == GameMode.SOLO_AI) state
                else state.copy(wordCount = action.count)
            }

            GameConfigAction.StartGame -> startGame()

            // Navigation is a one-shot value; resetting it to null stops the screen from
            // navigating again when it re-reads the state.
            GameConfigAction.NavigationConsumed -> _uiState.update { it.copy(navigateToGame = null) }

            GameConfigAction.ErrorConsumed -> clearFirestoreError(firestoreErrorTracker) {
                _uiState.update { it.copy(firestoreErrorMessage = null) }
            }
        }
    }

    /**
     * Stores the board size in the settings and creates the session.
     */
    private fun startGame() {
        scope.launch {
            // isLoading is set back to false on both success and non-cancellation failure.
            _uiState.update { it.copy(isLoading = true) }
            try {
                // Current settings hold the board config to update
                val currentSettings = settingsRepository.getSettings().first()

                // SOLO_AI is started as ONE_TEAM; other modes pass through unchanged.
                val actualMode = if (_uiState.value.selectedMode == GameMode.SOLO_AI) {
                    GameMode.ONE_TEAM
                } else {
                    _uiState.value.selectedMode
                }
                val actualWordCount = if (actualMode == GameMode.SOLO_AI) 24 else _uiState.value.wordCount
        
                
                val newConfig = calculateDimensions(currentSettings.boardConfig, actualWordCount)
                // The board config is stored before the session is created, so a later failure
                // leaves the new size already saved.
                settingsRepository.updateSettings(currentSettings.copy(boardConfig = newConfig))
        
                val session = createSessionUseCase(actualMode)
                _uiState.update { it.copy(isLoading = false, navigateToGame = session) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when scope is cancelled,
                // instead of being treated as a failure.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure navigateToGame stays null, so the screen stays on setup.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Calculates grid dimensions based on total words.
     * Always uses 3 columns and derives the rows from the total.
     */
    private fun calculateDimensions(current: BoardConfig, total: Int): BoardConfig {
        val cols = 3
        // Integer division drops any remainder: a total of 24 gives 8 rows, and 20 gives 6 rows
        // while total stays 20.
        val rows = total / cols
        return BoardConfig(rows, cols, total)
    }
}
