/*
 * Closed set of setup actions: choosing a mode and word count, starting, and acknowledging a shown
 * error or a completed navigation.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.GameMode

sealed class GameConfigAction {
    data class SelectMode(val mode: GameMode) : GameConfigAction()
    data class SelectWordCount(val count: Int) : GameConfigAction()
    data object StartGame : GameConfigAction()
    data object ErrorConsumed : GameConfigAction()
    data object NavigationConsumed : GameConfigAction()
}
