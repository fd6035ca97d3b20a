/*
 * Pairs a word with whether it has been revealed.
 */
package com.pelnonex.shared.presentation

data class WordSummary(val word: String, val isRevealed: Boolean)
