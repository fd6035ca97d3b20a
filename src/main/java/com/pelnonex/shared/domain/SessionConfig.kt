/*
 * Serializable pairing of a game mode with a word count.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class SessionConfig(
    val gameMode: GameMode,
    val wordCount: Int,
)
