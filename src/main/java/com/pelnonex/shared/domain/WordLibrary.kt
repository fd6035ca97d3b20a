package com.pelnonex.shared.domain

/**
 * A named list of words in one language, from which boards are drawn.
 */
data class WordLibrary(
    val id: String,
    val name: String,
    val language: Language,
    val words: List<String>
)
