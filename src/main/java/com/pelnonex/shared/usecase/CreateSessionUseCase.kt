/*
 * Creates a new session hosted by the local player. It resolves the player id, reads the settings
 * once, and picks the words: a fixed solo list for SOLO_AI, otherwise a list built from the word
 * library for the chosen language. It then generates a board, stores the session and makes it the
 * active one. Analytics is logged only after both repository calls have completed.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.ai.SoloAiWordLibrary
import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRepository
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.domain.WordLibraryRepository
import kotlinx.coroutines.flow.first

class CreateSessionUseCase(
    private val sessionRepository: SessionRepository,
    private val playerRepository: PlayerRepository,
    private val wordLibraryRepository: WordLibraryRepository,
    private val settingsRepository: SettingsRepository,
    private val generateBoardUseCase: GenerateBoardUseCase,
    private val analyticsTracker: AnalyticsTracker,
) {
    suspend operator fun invoke(gameMode: GameMode): GameSession {
        val playerId = playerRepository.getOrCreateLocalPlayerId()
        // first() takes a single snapshot of the settings flow, so settings changed later do not
        // affect this board.
        val settings = settingsRepository.getSettings().first()
        val lang = settings.language
        val supportedLanguages = Language.supported
        val wordConfigs = if (gameMode == GameMode.SOLO_AI) {
            SoloAiWordLibrary.wordConfigs(lang)
        } else {
            buildWordConfigs(lang, supportedLanguages, wordLibraryRepository)
        }
        val cards = generateBoardUseCase(
            config = settings.boardConfig,
            words = wordConfigs,
            gameMode = gameMode,
        )
        val session = sessionRepository.createSession(
            hostId = playerId,
            gameMode = gameMode,
            board = cards,
        )
        // This needs the sessionId produced by createSession, so it must come after that call.
        sessionRepository.setActiveSessionId(session.sessionId)
        analyticsTracker.logCreateSession(gameMode)
        return session
    }
}
