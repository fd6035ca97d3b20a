/*
 * Serializable two-value card state: a card is either hidden or revealed.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
enum class CardState {
    HIDDEN,
    REVEALED
}
