/*
 * Hands callers the repository's stream of top solo leaderboard entries, passing the limit on the
 * number of entries straight through.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.LeaderboardRepository
import com.pelnonex.shared.domain.SoloLeaderboardEntry
import kotlinx.coroutines.flow.Flow

class ObserveSoloLeaderboardUseCase(
    private val leaderboardRepository: LeaderboardRepository,
) {
    operator fun invoke(limit: Int): Flow<List<SoloLeaderboardEntry>> =
        leaderboardRepository.observeSoloTop(limit)
}
