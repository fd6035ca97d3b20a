/*
 * Serializable board settings; by default, 8 rows times 3 columns gives exactly the 24 cards.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class BoardConfig(
    val rows: Int = 8,
    val columns: Int = 3,
    val numberOfCards: Int = 24
)
