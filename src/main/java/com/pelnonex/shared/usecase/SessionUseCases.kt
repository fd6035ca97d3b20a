package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.WordLibraryRepository
import kotlinx.coroutines.flow.first

/**
 * Builds the word list for a new game: every word of the current language, paired with the
 * word at the same index in each supported language. Falls back to 25 placeholder words
 * when the current language has no active words.
 */
suspend fun buildWordConfigs(
    currentLanguage: Language,
    supportedLanguages: List<Language>,
    wordLibraryRepository: WordLibraryRepository,
): List<WordConfig> {
    val langWordLists = mutableMapOf<Language, List<String>>()
    for (lang in supportedLanguages) {
        // first() takes only the current snapshot of active libraries; later changes are not seen.
        val libs = wordLibraryRepository.getActiveLibraries(lang).first()
        // Libraries are concatenated in the order returned, so the index pairing across languages
        // depends on that order.
        langWordLists[lang] = libs.flatMap { it.words }
    }
    val currentWords = langWordLists[currentLanguage] ?: emptyList()
    if (currentWords.isEmpty()) {
        // Placeholders carry no translations, e.g. "Word 0" through "Word 24".
        return (0 until 25).map { WordConfig("Word $it", emptyMap()) }
    }
    return currentWords.mapIndexed { index, word ->
        val translations = supportedLanguages.associateWith { lang ->
            val list = langWordLists[lang] ?: emptyList()
            // A language whose list is shorter than the index is dropped from this word's map
            // rather than kept as null.
            if (index < list.size) list[index] else null
        }.filterValues { it != null }.mapValues { it.value!! }
        WordConfig(word, translations)
    }
}
