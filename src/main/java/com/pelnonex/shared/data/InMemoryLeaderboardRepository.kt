/*
 * Keeps solo leaderboard entries in memory, sorted by ascending time and capped at the limit of
 * the last accepted submission. Observers get the first limit entries, re-emitted after each
 * accepted entry.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.LeaderboardRepository
import com.pelnonex.shared.domain.SoloLeaderboardEntry
import com.pelnonex.shared.utils.currentTimeMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class InMemoryLeaderboardRepository : LeaderboardRepository {
    private val entriesFlow = MutableStateFlow<List<SoloLeaderboardEntry>>(emptyList())

    override fun observeSoloTop(limit: Int): Flow<List<SoloLeaderboardEntry>> =
        entriesFlow.map { entries -> entries.take(limit) }

    override suspend fun submitSoloEntry(name: String, timeMs: Long, limit: Int): Boolean {
        val current = entriesFlow.value.sortedBy { it.timeMs }
        val worst = current.lastOrNull()?.timeMs
        // A time is accepted when the board is not full or it strictly beats the slowest time:
        // with limit 3 and times 10, 20, 30, a 25 yields 10, 20, 25, while a 30 is rejected.
        val qualifies = current.size < limit || (worst != null && timeMs < worst)
        if (!qualifies) return false
        val entry = SoloLeaderboardEntry(
            id        = "${currentTimeMillis()}_$name",
            name      = name,
            timeMs    = timeMs,
            createdAt = currentTimeMillis()
        )
        entriesFlow.value = (current + entry).sortedBy { it.timeMs }.take(limit)
        return true
    }
}
