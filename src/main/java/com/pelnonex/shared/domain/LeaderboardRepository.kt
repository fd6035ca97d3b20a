/*
 * Declares solo leaderboard access: observing top entries as a Flow, and submitting a timed entry.
 */
package com.pelnonex.shared.domain

import kotlinx.coroutines.flow.Flow

interface LeaderboardRepository {
    fun observeSoloTop(limit: Int): Flow<List<SoloLeaderboardEntry>>
    suspend fun submitSoloEntry(name: String, timeMs: Long, limit: Int): Boolean
}
