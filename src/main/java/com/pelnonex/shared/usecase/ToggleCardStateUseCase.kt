/*
 * Reveals a card through the repository, then checks whether that reveal ends the game. Solo-AI
 * sessions stop after the assassin check; other modes declare a winner once a team has no hidden
 * cards left.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.SessionRepository

/**
 * ToggleCardStateUseCase — reveals the card and branches on win/loss conditions.
 *
 * Trap rules:
 *   ASSASSIN  → opposing team wins immediately
 */
class ToggleCardStateUseCase(private val sessionRepository: SessionRepository) {

    suspend operator fun invoke(session: GameSession, cardId: String) {
        // Unknown IDs and already revealed cards return early, so repeat taps write nothing.
        val card = session.board.find { it.id == cardId } ?: return
        if (card.state == CardState.REVEALED) return

        val newState = CardState.REVEALED
        sessionRepository.updateCard(session.sessionId, cardId, newState)

        when {
            card.type == CardType.ASSASSIN -> {
                // The team whose turn it is loses, so a TEAM_1 turn makes TEAM_2 the winner.
                val opposingTeam = if (session.currentTurn == CardType.TEAM_1) CardType.TEAM_2 else CardType.TEAM_1
                sessionRepository.setGameOver(session.sessionId, opposingTeam)
            }
            session.gameMode == GameMode.SOLO_AI -> return
            else -> {
                // A team wins when all of its agents have been found.
                val team1Total = session.board.count { it.type == CardType.TEAM_1 }
                val team2Total = session.board.count { it.type == CardType.TEAM_2 }
                // The board predates the reveal, so the revealed card is excluded by ID: with 8
                // TEAM_1 cards, 7 already revealed, revealing the eighth gives 0 and TEAM_1 wins.
                val team1Remaining = session.board.count { it.type == CardType.TEAM_1 && it.state == CardState.HIDDEN && it.id != cardId }
                val team2Remaining = session.board.count { it.type == CardType.TEAM_2 && it.state == CardState.HIDDEN && it.id != cardId }

                when {
                    team1Total > 0 && team1Remaining == 0 -> sessionRepository.setGameOver(session.sessionId, CardType.TEAM_1)
                    team2Total > 0 && team2Remaining == 0 -> sessionRepository.setGameOver(session.sessionId, CardType.TEAM_2)
                }
            }
        }
    }
}
