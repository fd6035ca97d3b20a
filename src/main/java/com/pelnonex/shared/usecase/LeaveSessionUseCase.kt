/*
 * Leaves locally by clearing only the active-session id. The stored session is not deleted here.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.SessionRepository

class LeaveSessionUseCase(
    private val sessionRepository: SessionRepository,
) {
    suspend operator fun invoke() {
        sessionRepository.setActiveSessionId(null)
    }
}
