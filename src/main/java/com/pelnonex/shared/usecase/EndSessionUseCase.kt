/*
 * Deletes a session and then clears the active-session id only if that id points at the deleted
 * session, so ending another session leaves the active one untouched.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.SessionRepository
import kotlinx.coroutines.flow.first

class EndSessionUseCase(
    private val sessionRepository: SessionRepository,
) {
    suspend operator fun invoke(sessionId: String) {
        sessionRepository.deleteSession(sessionId)
        val activeSessionId = sessionRepository.activeSessionId.first()
        if (activeSessionId == sessionId) {
            sessionRepository.setActiveSessionId(null)
        }
    }
}
