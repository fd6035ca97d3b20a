/*
 * Drives a single game screen by turning the observed session into a GameUiState and turning user
 * actions into calls to the session use cases. A session id set by LoadGame starts observation of
 * that session. Each emission updates the board, the team scores and the loading and ended flags,
 * then tops up the solo AI run. In SOLO_AI mode the view model also runs the round loop: it picks
 * a clue, builds a board around its targets, restarts the session with that board, resolves each
 * tapped card through SoloTurnResolver and ticks a one-second timer. Two plain flags keep two
 * round generations from running at the same time.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.ai.SoloAiBoardGenerator
import com.pelnonex.shared.ai.SoloAiEngine
import com.pelnonex.shared.ai.SoloAiState
import com.pelnonex.shared.ai.SoloAiThemeCatalog
import com.pelnonex.shared.ai.SoloAiWordLibrary
import com.pelnonex.shared.ai.SoloTurnResolver
import com.pelnonex.shared.domain.BoardRole
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.presentation.theme.AppLinks
import com.pelnonex.shared.usecase.EndSessionUseCase
import com.pelnonex.shared.usecase.LeaveSessionUseCase
import com.pelnonex.shared.usecase.ObserveSessionUpdatesUseCase
import com.pelnonex.shared.usecase.RestartSessionUseCase
import com.pelnonex.shared.usecase.SetGameOverUseCase
import com.pelnonex.shared.usecase.ToggleCardStateUseCase
import com.pelnonex.shared.usecase.WordConfig
import com.pelnonex.shared.utils.FirestoreErrorTracker
import com.pelnonex.shared.utils.currentTimeMillis

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class GameViewModel(
    private val observeSessionUpdatesUseCase: ObserveSessionUpdatesUseCase,
    private val toggleCardStateUseCase: ToggleCardStateUseCase,
    private val endSessionUseCase: EndSessionUseCase,
    private val setGameOverUseCase: SetGameOverUseCase,
    private val restartSessionUseCase: RestartSessionUseCase,
    private val leaveSessionUseCase: LeaveSessionUseCase,
    private val settingsRepository: SettingsRepository,
    private val firestoreErrorTracker: FirestoreErrorTracker,
    private val soloAiEngine: SoloAiEngine,
    private val soloAiBoardGenerator: SoloAiBoardGenerator,
    private val soloTurnResolver: SoloTurnResolver
) : BaseViewModel() {

    /**
     * Single source of truth for the screen; every change goes through update so that the copy is
     * built from the latest state.
     */
    private val _uiState = MutableStateFlow(GameUiState())
    val uiState: StateFlow<GameUiState> = _uiState.asStateFlow()
    /**
     * Starts as null and is filtered out, so nothing is observed until LoadGame supplies an id.
     */
    private val currentSessionIdFlow = MutableStateFlow<String?>(null)
    /**
     * Set for the whole of requestNewRoundClueInternal's try block; ensureSoloRound and
     * requestNewRoundClue return early while it is set.
     */
    private var isGeneratingRound = false
    /**
     * Set by handleRoundSuccess before the next board is built and cleared in the same finally
     * block, so session emissions caused by the last reveal neither reset the run nor start a
     * second generation.
     */
    private var isRoundTransitioning = false
    private var soloTimerJob: Job? = null
    /**
     * Holds the most recent card-store job so that refreshSoloBoard can wait for it before
     * replacing the board.
     */
    private var soloRevealJob: Job? = null
    /**
     * Ids tapped on the current solo board, cleared after each restart; add returning false is how
     * a repeat tap is recognised.
     */
    private val soloRevealedCardIds = mutableSetOf<String>()

    init {
        scope.launch {
            settingsRepository.getSettings().collect { settings ->
                _uiState.update { it.copy(currentLanguage = settings.language) }
            }
        }
        // Shows tracked Firestore errors in the UI until ErrorConsumed clears them.
        observeFirestoreErrors(firestoreErrorTracker) { error ->
            _uiState.update { it.copy(firestoreErrorMessage = error) }
        }
        scope.launch {
            // transformLatest cancels the previous session's observation when the id changes, and
            // the reset below runs first, so no cards or solo progress from an earlier session
            // stay visible while the new one loads.
            currentSessionIdFlow.filterNotNull().transformLatest { sessionId ->
                _uiState.update {
                    it.copy(
                        session = null,
                        cards = emptyList(),
                        sessionEnded = false,
                        isLoading = true,
                        soloAiState = SoloAiState(
                            totalRounds = SOLO_TOTAL_ROUNDS,
                            remainingFails = SOLO_TOTAL_FAILS,
                            maxClue = SOLO_MAX_CLUE
                        )
                    )
                }
                // Forwards every emission from the use case; a null emission is treated as the
                // session having ended.
                emitAll(observeSessionUpdatesUseCase(sessionId))
            }.collect { session ->
                if (session != null) {
                    // Counts TEAM_1 cards that are revealed out of all TEAM_1 cards on the board,
                    // for example 3 of 9.
                    val teamScore = TeamScore(
                        revealed = session.board.count { it.type == CardType.TEAM_1 && it.state == CardState.REVEALED },
                        total = session.board.count { it.type == CardType.TEAM_1 }
                    )
                    // A board without TEAM_2 cards, such as a solo board, gets a null second score
                    // rather than 0 of 0.
                    val secondTeamTotal = session.board.count { it.type == CardType.TEAM_2 }
                    val secondTeamScore = if (secondTeamTotal > 0) {
                        TeamScore(
                            revealed = session.board.count { it.type == CardType.TEAM_2 && it.state == CardState.REVEALED },
                            total = secondTeamTotal
                        )
                    } else {
                        null
                    }
                    _uiState.update {
                        it.copy(
                            session = session,
                            cards = session.board,
                            sessionEnded = false,
                            team1Score = teamScore,
                            team2Score = secondTeamScore,
                            isLoading = false
                        )
                    }
                    // The reset must run before ensureSoloRound so that a finished run's counters
                    // are cleared before a new round is considered.
                    resetSoloRunIfNeeded(session)
                    ensureSoloRound(session)
                } else {
                    _uiState.update {
                        it.copy(sessionEnded = true, isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * Single entry point for UI events; each branch delegates to a private handler or changes
     * state directly.
     */
    fun onAction(action: GameAction) {
        when (action) {
            is GameAction.LoadGame -> {
                // The role is stored before the id is set, so the first session emission already
                // sees it.
                _uiState.update { it.copy(playerRole = action.playerRole) }
                currentSessionIdFlow.value = action.sessionId
            }
            is GameAction.CardTapped -> {
                handleCardTap(action.cardId)
            }
            GameAction.ToggleSpyMode -> {
                toggleSpyMode()
            }
            GameAction.ShareSession -> {
                generateShareLink()
            }
            GameAction.EndGame -> endGame()
            GameAction.LeaveSession -> leaveSession()
            GameAction.EndTurn -> Unit
            GameAction.RequestNewClue -> requestNewRoundClue()
            GameAction.ErrorConsumed -> {
                // Clears the tracker's error and the message shown, so the same error is not shown
                // again.
                clearFirestoreError(firestoreErrorTracker) {
                    _uiState.update { it.copy(firestoreErrorMessage = null) }
                }
            }
        }
    }

    /**
     * Stops the solo timer before leaving, so no further ticks update the state.
     */
    private fun leaveSession() {
        stopSoloTimer()
        scope.launch {
            leaveSessionUseCase()
        }
    }

    private fun endGame() {
        stopSoloTimer()
        // Without a loaded session id there is nothing to end, and the call does nothing.
        val sessionId = currentSessionIdFlow.value ?: return
        scope.launch {
            endSessionUseCase(sessionId)
        }
    }

    /**
     * In both modes only the host viewing the PLAYER board can reveal cards; a spy view or a guest
     * tap is ignored.
     */
    private fun handleCardTap(cardId: String) {
        val session = _uiState.value.session ?: return
        val currentPlayerRole = _uiState.value.playerRole
        val currentBoardRole = _uiState.value.boardRole
        if (session.gameMode == GameMode.SOLO_AI) {
            // A solo tap is also ignored when the engine does not support the current language.
            if (!isSoloLanguageSupported(_uiState.value.currentLanguage)) return
            if (currentPlayerRole != PlayerRole.HOST || currentBoardRole != BoardRole.PLAYER) return
            handleSoloCardTap(session, cardId)
            return
        }
        if (currentPlayerRole != PlayerRole.HOST || currentBoardRole != BoardRole.PLAYER) return
        scope.launch { toggleCardStateUseCase(session, cardId) }
    }

    /**
     * Reveals one solo card and feeds its type to SoloTurnResolver, which returns the next solo
     * state and a round result.
     */
    private fun handleSoloCardTap(session: GameSession, cardId: String) {
        val current = _uiState.value.soloAiState
        // Taps are ignored after the run is lost, after every round is complete, or while no clue
        // with targets is active, for example between rounds.
        if (current.remainingFails <= 0 || current.roundsCompleted >= current.totalRounds) return
        if (current.currentClue == null || current.remainingTargets <= 0) return
        val card = session.board.firstOrNull { it.id == cardId } ?: return
        // A revealed card is skipped so it cannot count twice toward the round.
        // So is a card already tapped on this board whose stored reveal has not arrived yet.
        if (card.state == CardState.REVEALED || !soloRevealedCardIds.add(cardId)) return
        // The store runs in the background while the resolver result is applied at once, so the UI
        // does not wait for the write.
        soloRevealJob = scope.launch { toggleCardStateUseCase(session, cardId) }
        val transition = soloTurnResolver.onCardRevealed(card.type, current)
        _uiState.update { it.copy(soloAiState = transition.nextState) }
        when (transition.result) {
            SoloTurnResolver.RoundResult.NONE -> Unit
            SoloTurnResolver.RoundResult.ROUND_SUCCESS -> handleRoundSuccess(session)
            SoloTurnResolver.RoundResult.ROUND_FAIL -> Unit
            // A lost solo game is recorded with TEAM_2 as the winner.
            SoloTurnResolver.RoundResult.GAME_LOST -> setSoloGameOver(session, CardType.TEAM_2)
        }
    }

    private fun toggleSpyMode() {
        // Spy view is not offered in solo mode, and only the host may switch.
        if (_uiState.value.session?.gameMode == GameMode.SOLO_AI) return
        if (_uiState.value.playerRole != PlayerRole.HOST) return
        _uiState.update {
            val newRole = if (it.boardRole == BoardRole.PLAYER) BoardRole.SPY else BoardRole.PLAYER
            it.copy(boardRole = newRole)
        }
    }

    /**
     * Builds the join link from the session id; solo sessions have no link to share.
     */
    private fun generateShareLink() {
        val session = _uiState.value.session ?: return
        if (session.gameMode == GameMode.SOLO_AI) return
        val sessionId = currentSessionIdFlow.value ?: return
        _uiState.update { it.copy(shareLink = AppLinks.joinSessionUrl(sessionId)) }
    }

    /**
     * Counts the finished round; with 10 total rounds, finishing the tenth ends the game with
     * TEAM_1 as the winner instead of building another board.
     */
    private fun handleRoundSuccess(session: GameSession) {
        val totalRounds = _uiState.value.soloAiState.totalRounds
        val roundsCompleted = _uiState.value.soloAiState.roundsCompleted + 1
        if (roundsCompleted >= totalRounds) {
            _uiState.update {
                it.copy(
                    soloAiState = it.soloAiState.copy(
                        currentClue = null,
                        remainingTargets = 0,
                        roundsCompleted = roundsCompleted
                    )
                )
            }
            setSoloGameOver(session, CardType.TEAM_1)
            return
        }
        // Set before the clue is cleared, so the emissions caused by the restart do not trigger
        // ensureSoloRound or a run reset while the next board is built.
        isRoundTransitioning = true
        _uiState.update {
            it.copy(
                soloAiState = it.soloAiState.copy(
                    currentClue = null,
                    remainingTargets = 0,
                    roundsCompleted = roundsCompleted
                )
            )
        }
        refreshSoloBoard(session)
    }

    /**
     * Records a solo loss with TEAM_2 as the winner once no fails remain.
     */
    private fun handleRoundFail(session: GameSession) {
        val remaining = _uiState.value.soloAiState.remainingFails
        if (remaining <= 0) {
            setSoloGameOver(session, CardType.TEAM_2)
        }
    }

    private fun refreshSoloBoard(session: GameSession) {
        scope.launch {
            // The last reveal is stored first, so it cannot land on the next round's board.
            soloRevealJob?.join()
            requestNewRoundClueInternal(session)
        }
    }

    /**
     * Stops the timer and freezes the elapsed time before recording the winner; if the run never
     * started, the elapsed time is 0.
     */
    private fun setSoloGameOver(session: GameSession, winner: CardType) {
        stopSoloTimer()
        val now = currentTimeMillis()
        _uiState.update { state ->
            val startTime = state.soloAiState.startTimeMillis ?: now
            val elapsed = (now - startTime).coerceAtLeast(0L)
            state.copy(
                soloAiState = state.soloAiState.copy(
                    elapsedMillis = elapsed
                )
            )
        }
        scope.launch {
            setGameOverUseCase(session.sessionId, winner)
        }
    }

    /**
     * Public path for a new clue, guarded so it runs only for an active solo game in a supported
     * language when no round is being built or handed over.
     */
    private fun requestNewRoundClue(sessionOverride: GameSession? = null) {
        val session = sessionOverride ?: _uiState.value.session ?: return
        if (session.gameMode != GameMode.SOLO_AI || session.isGameOver) return
        if (!isSoloLanguageSupported(_uiState.value.currentLanguage)) return
        if (isGeneratingRound || isRoundTransitioning) return
        scope.launch {
            requestNewRoundClueInternal(session)
        }
    }

    /**
     * Builds one solo round: it chooses a clue, assembles a board around the clue's targets,
     * restarts the session with that board and records the clue in the solo state. It gives up
     * silently after the rolls are used up.
     */
    private suspend fun requestNewRoundClueInternal(session: GameSession) {
        // This check sits outside the try, so an early return leaves both flags untouched.
        if (isGeneratingRound) return
        isGeneratingRound = true
        try {
            // Only the current settings are needed; first takes one value from the settings flow.
            val settings = settingsRepository.getSettings().first()
            val language = _uiState.value.currentLanguage
            val baseWords = SoloAiWordLibrary.wordConfigs(language)
            val soloState = _uiState.value.soloAiState
            val boardSize = settings.boardConfig.numberOfCards
            // A theme chosen for the run is kept for later rounds, and pickTheme may return null.
            val theme = soloState.theme ?: SoloAiThemeCatalog.pickTheme(language, boardSize)
            val themeWords: Set<String>? = theme?.let { SoloAiThemeCatalog.wordSetFor(it, language) }
            // Theme words are normalised so that accents, case and punctuation do not stop them
            // matching library words.
            val themeNormalized: Set<String> = (themeWords ?: emptySet()).map { normalizeText(it) }.toSet()
            val themePool = when {
                theme == null -> emptyList()
                else -> baseWords.filter { themeNormalized.contains(normalizeText(it.text)) }
            }
            // The theme is used only if the library holds at least one board's worth of its words;
            // with 25 cards and 20 matching words the whole library is used instead.
            val themeEnabled = theme != null && themePool.size >= boardSize
            val otherPool = when {
                !themeEnabled -> emptyList()
                else -> baseWords.filter { !themeNormalized.contains(normalizeText(it.text)) }
            }
            val basePool = if (themeEnabled) themePool.map { it.text } else baseWords.map { it.text }
            // This is a local copy; a clue rejected here is only remembered for this call, while
            // the state gains only the clue that is finally chosen.
            var usedClues = soloState.usedClues
            var attempts = 0
            var selected: SoloAiEngine.RoundCluePick? = null
            var roundBoard: List<Card>? = null
            // attempts runs from 0 to SOLO_MAX_ROLLS inclusive, so there are at most 6 tries, and
            // a try ends only when both a clue and a board exist.
            while (attempts <= SOLO_MAX_ROLLS && (selected == null || roundBoard == null)) {
                val clueEntries = if (!themeEnabled || theme == null) {
                    null
                } else {
                    SoloAiThemeCatalog.clueEntriesFor(theme, language)
                }
                val attempt = soloAiEngine.pickRoundClue(
                    language = language,
                    availableWords = basePool,
                    usedClues = usedClues,
                    minHits = SOLO_MIN_CLUE,
                    maxHits = SOLO_MAX_CLUE,
                    clueEntries = clueEntries
                )
                // If every clue has been used, the pick is repeated with no used clues, so clues
                // may repeat instead of the round failing.
                val candidate = attempt ?: soloAiEngine.pickRoundClue(
                    language = language,
                    availableWords = basePool,
                    usedClues = emptySet(),
                    minHits = SOLO_MIN_CLUE,
                    maxHits = SOLO_MAX_CLUE,
                    clueEntries = clueEntries
                )
                if (candidate == null) {
                    attempts += 1
                    continue
                }
                val targetComparables = candidate.targets.map { normalizeText(it) }.toSet()
                val allTargetComparables = candidate.allTargets.map { normalizeText(it) }.toSet()
                // Each word of the clue becomes forbidden, so a board word equal to any of them is
                // left out; for example "Sea Life" forbids "sea" and "life".
                val forbidden = normalizeText(candidate.clue.word)
                    .split(' ')
                    .filter { it.isNotBlank() }
                    .toSet()
                val remaining = boardSize - candidate.targets.size
                // About 30% of the non-target cards are taken from outside the theme.
                val otherShare = (remaining * 0.3).toInt().coerceAtLeast(0)
                // Without a theme, every library word outside the theme set that passes isAllowed
                // is a candidate, and there are no off-theme candidates.
                val themeCandidates = if (!themeEnabled) {
                    baseWords.filter {
                        isAllowed(
                            allTargetComparables,
                            forbidden,
                            targetComparables,
                            themeNormalized,
                            it,
                            isTheme = false
                        )
                    }
                } else {
                    themePool.filter {
                        isAllowed(
                            allTargetComparables,
                            forbidden,
                            targetComparables,
                            themeNormalized,
                            it,
                            isTheme = true
                        )
                    }
                }
                val otherCandidates = if (!themeEnabled) {
                    emptyList()
                } else {
                    otherPool.filter {
                        isAllowed(
                            allTargetComparables,
                            forbidden,
                            targetComparables,
                            themeNormalized,
                            it,
                            isTheme = false
                        )
                    }
                }
                var themePick: Int
                var otherPick: Int
                val maxOther = otherCandidates.size
                // otherPick is capped by the number of off-theme candidates, and themePick takes
                // the rest from themeCandidates. With 22 remaining and 6 off-theme, that is 6 and
                // 16.
                otherPick = otherShare.coerceAtMost(maxOther)
                themePick = remaining - otherPick
                // Example of the fallback: if themePick is 16 but only 10 theme candidates exist,
                // themePick becomes 10 and otherPick becomes min(12, maxOther); with maxOther 6
                // that gives 16 words plus 3 targets, which is 19 of 25.
                val fallbackToAnyPool = themeCandidates.size < themePick
                if (fallbackToAnyPool) {
                    themePick = themeCandidates.size
                    otherPick = (remaining - themePick).coerceAtMost(maxOther)
                }
                val boardWords = themeCandidates.shuffled().take(themePick) +
                    otherCandidates.shuffled().take(otherPick)
                val boardWordsMutable = boardWords.toMutableList()
                // Targets are mapped back to library entries by normalised text; a target with no
                // matching entry is dropped.
                val targetWordConfigs = candidate.targets.mapNotNull { target ->
                    baseWords.firstOrNull { normalizeText(it.text) == normalizeText(target) }
                }
                boardWordsMutable.addAll(targetWordConfigs)
                // A board that falls short, as in the 19-of-25 case, or a round without a theme is
                // built by the generator from the whole library.
                roundBoard = if (boardWordsMutable.size < boardSize || !themeEnabled) {
                    soloAiBoardGenerator.generateRoundBoard(
                        settings.boardConfig,
                        baseWords,
                        candidate.clue,
                        candidate.targets,
                        candidate.allTargets
                    )
                } else {
                    soloAiBoardGenerator.generateRoundBoard(
                        settings.boardConfig,
                        boardWordsMutable,
                        candidate.clue,
                        candidate.targets,
                        candidate.allTargets
                    )
                }
                // A failed board adds the clue to the local used set so that the next try picks
                // another clue.
                if (roundBoard == null) {
                    usedClues = usedClues + candidate.clueKey
                    attempts += 1
                } else {
                    selected = candidate
                }
            }
            val selectedRound = selected ?: return
            val board = roundBoard ?: return
            // The new board is stored first; only then are the tapped ids cleared, since they
            // belonged to the old board.
            restartSessionUseCase(session, board)
            soloRevealedCardIds.clear()
            val now = currentTimeMillis()
            // startTimeMillis is set only for the first round, so elapsed time counts the whole
            // run; usedClues grows from the state's set and not from the local copy.
            _uiState.update { state ->
                val startTime = state.soloAiState.startTimeMillis ?: now
                state.copy(
                    soloAiState = state.soloAiState.copy(
                        currentClue = selectedRound.clue,
                        remainingTargets = selectedRound.clue.count,
                        usedClues = state.soloAiState.usedClues + selectedRound.clueKey,
                        theme = if (themeEnabled) theme else null,
                        startTimeMillis = startTime,
                        elapsedMillis = (now - startTime).coerceAtLeast(0L)
                    )
                )
            }
            startSoloTimerIfNeeded()
        } finally {
            // The flags are cleared even when no round was built or a call threw, so a later
            // session emission can try again.
            isGeneratingRound = false
            isRoundTransitioning = false
        }
    }

    /**
     * Decides whether a library word may fill a non-target slot: it must not match any target or
     * any clue word, and it must be inside the theme for theme picks and outside it for other
     * picks.
     */
    private fun isAllowed(
        targetComparables: Set<String>,
        forbidden: Set<String>,
        reserved: Set<String>,
        themeNormalized: Set<String>,
        candidate: WordConfig,
        isTheme: Boolean
    ): Boolean {
        val candidateComparable = normalizeText(candidate.text)
        if (targetComparables.contains(candidateComparable)) return false
        if (forbidden.contains(candidateComparable)) return false
        if (reserved.contains(candidateComparable)) return false
        if (isTheme && !themeNormalized.contains(candidateComparable)) return false
        if (!isTheme && themeNormalized.contains(candidateComparable)) return false
        return true
    }

    /**
     * Makes words comparable: it lowercases, trims, strips listed accents, turns any character
     * other than a-z, 0-9 or space into a space and collapses runs of spaces. For example "
     * Café-Olé " becomes "cafe ole".
     */
    private fun normalizeText(input: String): String {
        val lower = input.lowercase().trim()
        val sb = StringBuilder(lower.length)
        lower.forEach { ch ->
            val replacement = when (ch) {
                'à', 'á', 'â', 'ä' -> 'a'
                'è', 'é', 'ê', 'ë' -> 'e'
                'ì', 'í', 'î', 'ï' -> 'i'
                'ò', 'ó', 'ô', 'ö' -> 'o'
                'ù', 'ú', 'û', 'ü' -> 'u'
                'ñ' -> 'n'
                else -> ch
            }
            sb.append(replacement)
        }
        // Characters outside the accent table, such as 'ç', also become spaces here.
        val cleaned = sb.toString().replace("[^a-z0-9 ]".toRegex(), " ").trim()
        return cleaned.replace("\\s+".toRegex(), " ")
    }

    /**
     * Called after each session emission. It resumes the timer when a clue with targets is still
     * active, and otherwise starts a new round for a solo game that is still running.
     */
    private fun ensureSoloRound(session: GameSession) {
        if (session.gameMode != GameMode.SOLO_AI || session.isGameOver) return
        if (!isSoloLanguageSupported(_uiState.value.currentLanguage)) return
        if (isGeneratingRound || isRoundTransitioning) return
        val soloState = _uiState.value.soloAiState
        // A run that is lost or complete is not extended here; resetSoloRunIfNeeded handles that
        // case first.
        if (soloState.remainingFails <= 0 || soloState.roundsCompleted >= soloState.totalRounds) return
        if (soloState.currentClue != null && soloState.remainingTargets > 0) {
            startSoloTimerIfNeeded()
            return
        }
        requestNewRoundClue(session)
    }

    /**
     * When the session is live but the stored run is finished, for example after a restart that
     * followed a win or a loss, it clears the counters back to a fresh run.
     */
    private fun resetSoloRunIfNeeded(session: GameSession) {
        if (session.gameMode != GameMode.SOLO_AI || session.isGameOver) return
        if (isRoundTransitioning) return
        val soloState = _uiState.value.soloAiState
        // Returns while the run is still going, so progress is kept across normal emissions.
        if (soloState.roundsCompleted < soloState.totalRounds && soloState.remainingFails > 0) return
        stopSoloTimer()
        _uiState.update {
            it.copy(
                soloAiState = SoloAiState(
                    totalRounds = SOLO_TOTAL_ROUNDS,
                    remainingFails = SOLO_TOTAL_FAILS,
                    maxClue = SOLO_MAX_CLUE
                )
            )
        }
    }

    /**
     * The timer starts only once the first round has set startTimeMillis, and an active job blocks
     * a second timer.
     */
    private fun startSoloTimerIfNeeded() {
        val session = _uiState.value.session ?: return
        if (session.gameMode != GameMode.SOLO_AI || session.isGameOver) return
        val startTime = _uiState.value.soloAiState.startTimeMillis ?: return
        if (soloTimerJob?.isActive == true) return
        soloTimerJob = scope.launch {
            while (isActive) {
                // The timer counts from the fixed start time rather than adding one second each
                // tick, so delays in the loop do not make the time drift.
                val elapsed = (currentTimeMillis() - startTime).coerceAtLeast(0L)
                _uiState.update { it.copy(soloAiState = it.soloAiState.copy(elapsedMillis = elapsed)) }
                delay(1000L)
            }
        }
    }

    /**
     * Cancels any running tick job and clears the reference, so a later start creates a new job.
     */
    private fun stopSoloTimer() {
        soloTimerJob?.cancel()
        soloTimerJob = null
    }

    /**
     * In solo mode, an unsupported language clears the active clue so that taps stop; a supported
     * language gets a new clue only when none is active.
     */
    private fun handleSoloLanguageChange(language: Language) {
        val session = _uiState.value.session ?: return
        if (session.gameMode != GameMode.SOLO_AI) return
        if (!isSoloLanguageSupported(language)) {
            _uiState.update { it.copy(soloAiState = it.soloAiState.copy(currentClue = null, remainingTargets = 0)) }
            return
        }
        if (_uiState.value.soloAiState.currentClue == null) {
            requestNewRoundClue(session)
        }
    }

    private fun isSoloLanguageSupported(language: Language): Boolean {
        return soloAiEngine.isSupported(language)
    }

    /**
     * Solo run limits: 10 rounds, 3 allowed fails, clues naming 2 to 3 targets and up to 5 extra
     * rolls per round.
     */
    private companion object {
        const val SOLO_MAX_CLUE = 3
        const val SOLO_MIN_CLUE = 2
        const val SOLO_MAX_ROLLS = 5
        const val SOLO_TOTAL_ROUNDS = 10
        const val SOLO_TOTAL_FAILS = 3
    }
}
