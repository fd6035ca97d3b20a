/*
 * Hands name, millisecond time and limit to the leaderboard repository's solo submission and
 * returns its Boolean result.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.LeaderboardRepository

class SubmitSoloScoreUseCase(private val leaderboardRepository: LeaderboardRepository) {
    suspend operator fun invoke(name: String, timeMs: Long, limit: Int): Boolean =
        leaderboardRepository.submitSoloEntry(name, timeMs, limit)
}
