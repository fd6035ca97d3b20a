/*
 * Joins an existing session as a guest. If joinSession returns null, nothing else is changed and
 * null is returned. Otherwise the player's role for that session is set to GUEST and the session
 * becomes the active one.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.PlayerRepository
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.domain.SessionRepository

class JoinSessionUseCase(
    private val sessionRepository: SessionRepository,
    private val playerRepository: PlayerRepository,
) {
    suspend operator fun invoke(sessionId: String): GameSession? {
        val session = sessionRepository.joinSession(sessionId) ?: return null
        playerRepository.setRoleForSession(sessionId, PlayerRole.GUEST)
        sessionRepository.setActiveSessionId(sessionId)
        return session
    }
}
