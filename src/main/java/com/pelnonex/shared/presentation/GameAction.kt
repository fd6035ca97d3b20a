/*
 * Closed set of game actions, so a when over GameAction can be exhaustive; only LoadGame and
 * CardTapped carry data.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.PlayerRole

sealed class GameAction {
    data class LoadGame(val sessionId: String, val playerRole: PlayerRole) : GameAction()
    data object RequestNewClue : GameAction()
    data class CardTapped(val cardId: String) : GameAction()
    data object ToggleSpyMode : GameAction()
    data object EndTurn : GameAction()
    data object LeaveSession : GameAction()
    data object EndGame : GameAction()
    data object ShareSession : GameAction()
    /**
     * Signals that the current error has been handled.
     */
    data object ErrorConsumed : GameAction()
}
