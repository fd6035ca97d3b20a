/*
 * Serializable enum of four card types: two teams, neutral and assassin.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
enum class CardType {
    TEAM_1,
    TEAM_2,
    NEUTRAL,
    ASSASSIN
}
