/*
 * Bundles the user's preferences into one immutable value that kotlinx.serialization can encode.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so Settings() is a complete starting state.
 */
@Serializable
data class Settings(
    val language: Language = Language.ES,
    val boardConfig: BoardConfig = BoardConfig(),
    val activeLibraryIds: List<String> = emptyList(),
    val reviewPrompt: ReviewPromptState = ReviewPromptState(),
    val hasSeenOnboarding: Boolean = false,
    val leaderboardName: String? = null
)
