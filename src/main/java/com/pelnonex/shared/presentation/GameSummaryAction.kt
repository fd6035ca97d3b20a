/*
 * Lists every action the game summary screen can send, including consumed signals for one-shot
 * navigation, error and review-prompt values.
 */
package com.pelnonex.shared.presentation

sealed class GameSummaryAction {
    data class SubmitSoloScore(val name: String) : GameSummaryAction()
    object StartNewGame : GameSummaryAction()
    object DismissLeaderboardPrompt : GameSummaryAction()
    object NavigationConsumed : GameSummaryAction()
    object ErrorConsumed : GameSummaryAction()
    object ScreenShown : GameSummaryAction()
    object ReviewPromptConsumed : GameSummaryAction()
}
