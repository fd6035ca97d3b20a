/*
 * Pairs a clue word with an integer count; serializable with kotlinx.serialization.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class Clue(val word: String, val count: Int)
