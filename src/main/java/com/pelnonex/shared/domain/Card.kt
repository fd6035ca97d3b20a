/*
 * Serializable card holding its text, optional per-language translations, a type, and a state that
 * defaults to hidden.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val id: String,
    val text: String,
    val translations: Map<Language, String> = emptyMap(),
    val type: CardType,
    val state: CardState = CardState.HIDDEN
)
