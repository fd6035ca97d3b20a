/*
 * Builds the end-of-game summary from a finished GameSession and keeps it current by merging the
 * settings, loading and error streams into one MutableStateFlow, which the screen reads as
 * uiState. Screen events arrive through onAction and are routed to restart, review-prompt,
 * error-clearing and leaderboard handling. In solo AI games, showing the screen starts a single
 * leaderboard collector. Each emission from it refreshes the displayed entries and may submit the
 * player's time or ask for a name, with hasSubmittedSoloScore and dismissedLeaderboardPrompt
 * carrying state between emissions. One-shot signals such as navigateToNewGame and reviewRequestId
 * are set here and reset when the screen reports them as consumed.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.domain.SoloLeaderboardEntry
import com.pelnonex.shared.usecase.ObserveSoloLeaderboardUseCase
import com.pelnonex.shared.usecase.RestartSessionUseCase
import com.pelnonex.shared.usecase.ReviewPromptEntryPoint
import com.pelnonex.shared.usecase.ReviewPromptUseCase
import com.pelnonex.shared.usecase.SubmitSoloScoreUseCase
import com.pelnonex.shared.utils.FirestoreErrorTracker
import com.pelnonex.shared.utils.LoadingTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GameSummaryViewModel(
    private val session: GameSession,
    private val settingsRepository: SettingsRepository,
    private val restartSessionUseCase: RestartSessionUseCase,
    private val observeSoloLeaderboardUseCase: ObserveSoloLeaderboardUseCase,
    private val submitSoloScoreUseCase: SubmitSoloScoreUseCase,
    private val reviewPromptUseCase: ReviewPromptUseCase,
    private val loadingTracker: LoadingTracker,
    private val firestoreErrorTracker: FirestoreErrorTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val playerRole: PlayerRole,
    private val soloElapsedMillis: Long = 0L
) : BaseViewModel() {

    /**
     * createInitialState reads playerRole and soloElapsedMillis, which as primary-constructor
     * properties are already set when this initializer runs.
     */
    private val _uiState = MutableStateFlow(createInitialState(session))
    val uiState: StateFlow<GameSummaryUiState> = _uiState.asStateFlow()

    private var hasSubmittedSoloScore = false
    private var dismissedLeaderboardPrompt = false
    /**
     * Stays null until the first collector starts, and maybeObserveSoloLeaderboard checks it so
     * that repeated ScreenShown events never start a second collection.
     */
    private var soloLeaderboardJob: Job? = null

    init {
        observeSettings()
        observeFirestoreLoading()
        // Incoming error messages are written into the state and stay there until ErrorConsumed
        // clears them.
        observeFirestoreErrors(firestoreErrorTracker) { message ->
            _uiState.update { it.copy(firestoreErrorMessage = message) }
        }
    }

    private fun observeSettings() {
        scope.launch {
            settingsRepository.getSettings().collect { settings ->
                _uiState.update { it.copy(currentLanguage = settings.language, leaderboardName = settings.leaderboardName) }
            }
        }
    }

    /**
     * Splits the board by card type, and each word summary records whether that card was revealed.
     * For example, a team with 8 cards of which 5 are revealed gets TeamScore(5, 8). Only the
     * first assassin card found is used, and assassinWord is null if the board has none.
     */
    private fun createInitialState(session: GameSession): GameSummaryUiState {
        val team1Words = session.board.filter { it.type == CardType.TEAM_1 }
        val team2Words = session.board.filter { it.type == CardType.TEAM_2 }
        val neutralWords = session.board.filter { it.type == CardType.NEUTRAL }
        val assassinWord = session.board.find { it.type == CardType.ASSASSIN }

        val team1Summaries = team1Words.map { WordSummary(it.text, it.state == CardState.REVEALED) }
        val team2Summaries = team2Words.map { WordSummary(it.text, it.state == CardState.REVEALED) }
        val neutralSummaries = neutralWords.map { WordSummary(it.text, it.state == CardState.REVEALED) }

        val team1Score = TeamScore(team1Words.count { it.state == CardState.REVEALED }, team1Words.size)

        // Solo games have no second team
        val team2Score = if (team2Words.isNotEmpty()) {
            TeamScore(team2Words.count { it.state == CardState.REVEALED }, team2Words.size)
        } else {
            null
        }

        // The language starts as ES and is replaced as soon as the settings flow emits. Only the
        // host may start a new game.
        return GameSummaryUiState(
            session = session,
            team1Words = team1Summaries,
            team2Words = team2Summaries,
            neutralWords = neutralSummaries,
            assassinWord = assassinWord?.text,
            team1Score = team1Score,
            team2Score = team2Score,
            winner = session.winner,
            currentLanguage = Language.ES,
            soloElapsedMillis = soloElapsedMillis,
            canStartNewGame = playerRole == PlayerRole.HOST
        )
    }

    fun onAction(action: GameSummaryAction) {
        when (action) {
            GameSummaryAction.StartNewGame -> startNewGame()
            is GameSummaryAction.SubmitSoloScore -> submitSoloScore(action.name)
            // The flag keeps maybeSubmitSoloScore from reopening the name prompt on later
            // leaderboard emissions.
            GameSummaryAction.DismissLeaderboardPrompt -> {
                dismissedLeaderboardPrompt = true
                _uiState.update { it.copy(showLeaderboardNamePrompt = false) }
            }
            GameSummaryAction.ScreenShown -> onScreenShown()
            GameSummaryAction.ReviewPromptConsumed -> onReviewPromptConsumed()
            GameSummaryAction.ErrorConsumed -> clearFirestoreError()
            // Resetting the flag lets the screen navigate once per request rather than again on
            // every recomposition or collection.
            GameSummaryAction.NavigationConsumed -> _uiState.update { it.copy(navigateToNewGame = false) }
        }
    }

    private fun observeFirestoreLoading() {
        scope.launch {
            loadingTracker.isLoading.collect { active ->
                _uiState.update { it.copy(isFirestoreLoading = active) }
            }
        }
    }

    private fun clearFirestoreError() {
        clearFirestoreError(firestoreErrorTracker) {
            _uiState.update { it.copy(firestoreErrorMessage = null) }
        }
    }

    private fun onScreenShown() {
        analyticsTracker.logGameSummaryViewed()
        // Only starts a collector for solo AI games, and only one however often the screen is shown.
        maybeObserveSoloLeaderboard()
        scope.launch {
            val reviewRequestId = reviewPromptUseCase.onScreenViewed(
                ReviewPromptEntryPoint.GAME_SUMMARY,
                session.sessionId
            )
            // A null result is stored as 0L, which onReviewPromptConsumed treats as no pending
            // request.
            _uiState.update { it.copy(reviewRequestId = reviewRequestId ?: 0L) }
        }
    }

    private fun onReviewPromptConsumed() {
        val requestId = _uiState.value.reviewRequestId
        // Nothing is pending, so there is nothing to mark as consumed.
        if (requestId == 0L) return
        scope.launch {
            reviewPromptUseCase.markPromptConsumed(requestId)
            _uiState.update { it.copy(reviewRequestId = 0L) }
        }
    }

    private fun startNewGame() {
        scope.launch {
            try {
                // On success the navigation flag is raised. Any other exception is shown as the
                // error message, while cancellation is rethrown so that the coroutine still
                // cancels.
                val currentSession = _uiState.value.session
                restartSessionUseCase(currentSession)
                _uiState.update { it.copy(navigateToNewGame = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.update { it.copy(firestoreErrorMessage = e.message ?: e.toString()) }
            }
        }
    }

    private fun maybeObserveSoloLeaderboard() {
        // Non-solo games never observe the leaderboard, and an existing job blocks a duplicate
        // collector.
        if (session.gameMode != GameMode.SOLO_AI || soloLeaderboardJob != null) return

        soloLeaderboardJob = scope.launch {
            observeSoloLeaderboardUseCase(LEADERBOARD_LIMIT).collect { entries ->
                _uiState.update { it.copy(soloLeaderboard = entries) }
                maybeSubmitSoloScore(entries)
            }
        }
    }

    private fun maybeSubmitSoloScore(entries: List<SoloLeaderboardEntry>) {
        // Runs on every leaderboard emission, so this flag keeps one game from being submitted
        // more than once. It is set while a submit is in flight and cleared again when it fails, so
        // a failed attempt can be retried on a later emission.
        if (hasSubmittedSoloScore) return
        if (session.winner != CardType.TEAM_1) return // only reward wins
        if (soloElapsedMillis <= 0L) return

        // With fewer than 5 entries, any positive time qualifies. Otherwise the time must be
        // strictly faster than the last entry. For example, if the last entry is 90000 ms, a time
        // of 85000 qualifies, while 90000 or 95000 does not.
        val isTop5 = entries.size < LEADERBOARD_LIMIT || soloElapsedMillis < (entries.lastOrNull()?.timeMs ?: Long.MAX_VALUE)
        if (!isTop5) return

        // A stored name submits the score without asking. Without one, the prompt opens unless the
        // user has already dismissed it.
        val name = _uiState.value.leaderboardName
        if (!name.isNullOrBlank()) {
            submitSoloScore(name)
        } else if (!dismissedLeaderboardPrompt) {
            _uiState.update { it.copy(showLeaderboardNamePrompt = true) }
        }
    }

    private fun submitSoloScore(name: String) {
        // This is also the path for a name the user typed through SubmitSoloScore, so it repeats
        // the guards that maybeSubmitSoloScore applies.
        if (hasSubmittedSoloScore || soloElapsedMillis <= 0L) return
        // For example, the input "   ABCDEFGHIJKLMNOP  " is trimmed and cut to "ABCDEFGHIJKL".
        val trimmedName = name.trim().take(LEADERBOARD_NAME_LIMIT)
        if (trimmedName.isBlank()) return

        // The flag is set before the launch, so a later emission or a second tap while the request
        // runs returns early.
        hasSubmittedSoloScore = true
        scope.launch {
            // Persist the name for future games
            val settings = settingsRepository.getSettings().first()
            settingsRepository.updateSettings(settings.copy(leaderboardName = trimmedName))

            val success = submitSoloScoreUseCase(
                trimmedName,
                soloElapsedMillis,
                LEADERBOARD_LIMIT
            )
            // On failure the flag is cleared again and the prompt stays as it was.
            if (success) {
                // The prompt is hidden only after a successful submit.
                _uiState.update { it.copy(leaderboardName = trimmedName, showLeaderboardNamePrompt = false) }
            } else {
                hasSubmittedSoloScore = false
            }
        }
    }

    private companion object {
        /**
         * This value serves as the observed leaderboard size, the cut-off for qualifying, and the
         * limit passed to the submit use case.
         */
        const val LEADERBOARD_LIMIT = 5
        const val LEADERBOARD_NAME_LIMIT = 12
    }
}
