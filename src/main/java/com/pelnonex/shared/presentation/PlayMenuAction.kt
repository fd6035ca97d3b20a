package com.pelnonex.shared.presentation

/**
 * User intents the play menu sends.
 */
sealed class PlayMenuAction {
    data object ResumeGame : PlayMenuAction()
    /**
     * Sent by the screen once it has acted on navigateToGame.
     */
    data object NavigationConsumed : PlayMenuAction()
    data object ErrorConsumed : PlayMenuAction()
}
