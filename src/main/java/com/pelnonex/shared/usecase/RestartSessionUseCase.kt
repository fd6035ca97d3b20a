package com.pelnonex.shared.usecase

import com.pelnonex.shared.ai.SoloAiWordLibrary
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.domain.WordLibraryRepository
import kotlinx.coroutines.flow.first

/**
 * Restarts a game session with a new board.
 *
 * In SOLO_AI mode the board uses the solo AI word library for the current
 * language. In other modes the word list is built from the user's library.
 */
class RestartSessionUseCase(
    private val sessionRepository: SessionRepository,
    private val wordLibraryRepository: WordLibraryRepository,
    private val settingsRepository: SettingsRepository,
    private val generateBoardUseCase: GenerateBoardUseCase
) {
    /**
     * Resets the stored session to a fresh board with TEAM_1 to move, and returns the same session
     * with winner and game over cleared.
     */
    suspend operator fun invoke(
        session: GameSession,
        boardOverride: List<Card>? = null
    ): GameSession {
        // A non-null boardOverride is used as given, skipping settings and board generation
        // entirely.
        val board = boardOverride ?: run {
            val settings = settingsRepository.getSettings().first()
            // SOLO_AI ignores the user's library and always draws from the solo AI word set for
            // the settings language.
            val wordConfigs = if (session.gameMode == GameMode.SOLO_AI) {
                SoloAiWordLibrary.wordConfigs(settings.language)
            } else {
                buildWordConfigs(settings.language, Language.supported, wordLibraryRepository)
            }
            generateBoardUseCase(settings.boardConfig, wordConfigs, session.gameMode)
        }
        // The stored reset and the returned copy must agree on TEAM_1 as the starting team.
        sessionRepository.resetSession(session.sessionId, board, CardType.TEAM_1)

        return session.copy(
            currentTurn = CardType.TEAM_1,
            winner = null,
            board = board,
            isGameOver = false
        )
    }
}
