/*
 * Applies one revealed card to a SoloAiState and returns the next state together with the round's
 * outcome.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.CardType

class SoloTurnResolver {
    data class TurnOutcome(
        val nextState: SoloAiState,
        val result: RoundResult
    )

    enum class RoundResult {
        NONE,
        ROUND_SUCCESS,
        ROUND_FAIL,
        GAME_LOST
    }

    fun onCardRevealed(cardType: CardType, state: SoloAiState): TurnOutcome {
        return when (cardType) {
            CardType.TEAM_1 -> {
                // coerceAtLeast stops the count at zero; a TEAM_1 card with 1 target left gives 0
                // and ROUND_SUCCESS.
                val remaining = (state.remainingTargets - 1).coerceAtLeast(0)
                val result = if (remaining == 0) RoundResult.ROUND_SUCCESS else RoundResult.NONE
                TurnOutcome(state.copy(remainingTargets = remaining), result)
            }
            // The state is returned unchanged because the game ends.
            CardType.ASSASSIN -> TurnOutcome(state, RoundResult.GAME_LOST)
            else -> {
                // Every other card type costs a fail; with 1 fail left the count reaches 0 and the
                // game is lost.
                val remaining = (state.remainingFails - 1).coerceAtLeast(0)
                val result = if (remaining == 0) RoundResult.GAME_LOST else RoundResult.NONE
                TurnOutcome(state.copy(remainingFails = remaining), result)
            }
        }
    }
}
