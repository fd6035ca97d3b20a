package com.pelnonex.shared.domain

/**
 * One solo-mode result; a lower timeMs ranks higher.
 */
data class SoloLeaderboardEntry(
    val id: String,
    val name: String,
    val timeMs: Long,
    val createdAt: Long
)
