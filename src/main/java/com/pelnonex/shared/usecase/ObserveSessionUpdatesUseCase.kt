/*
 * Hands callers the repository's update stream for one session, unchanged. Its elements are
 * nullable, so collectors must handle a null session.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.SessionRepository
import kotlinx.coroutines.flow.Flow

class ObserveSessionUpdatesUseCase(
    private val sessionRepository: SessionRepository,
) {
    operator fun invoke(sessionId: String): Flow<GameSession?> = sessionRepository.observeSession(sessionId)
}
