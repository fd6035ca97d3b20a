/*
 * Forwards the session ID and winning card type to the session repository to end the game.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.SessionRepository

class SetGameOverUseCase(private val sessionRepository: SessionRepository) {
    suspend operator fun invoke(sessionId: String, winner: CardType) {
        sessionRepository.setGameOver(sessionId, winner)
    }
}
