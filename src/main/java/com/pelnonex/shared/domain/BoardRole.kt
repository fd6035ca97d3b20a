/*
 * Serializable enum listing the two roles, player and spy, for a board.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
enum class BoardRole {
    PLAYER,
    SPY
}
