/*
 * Immutable snapshot of a solo game's progress; SoloTurnResolver returns updated copies as cards
 * are revealed, lowering remainingTargets or remainingFails.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.Clue

data class SoloAiState(
    val currentClue: Clue? = null,
    val remainingTargets: Int = 0,
    val remainingFails: Int = 3,
    val roundsCompleted: Int = 0,
    val totalRounds: Int = 10,
    val totalFails: Int = 3,
    val usedClues: Set<String> = emptySet(),
    val theme: SoloTheme? = null,
    val startTimeMillis: Long? = null,
    val elapsedMillis: Long = 0L,
    val maxClue: Int = 3
)
