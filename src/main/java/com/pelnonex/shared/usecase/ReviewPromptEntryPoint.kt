/*
 * Marks which screen a review-prompt impression comes from.
 */
package com.pelnonex.shared.usecase

enum class ReviewPromptEntryPoint {
    PLAY_MENU,
    GAME_SUMMARY,
}
