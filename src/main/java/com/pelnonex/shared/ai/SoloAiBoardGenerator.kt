/*
 * Builds a hidden-card board for one solo round from a word pool. The chosen target words become
 * TEAM_1 cards, and randomly picked neutral words fill the rest of config.numberOfCards. Every
 * word comparison goes through normalize, so case, accents and punctuation do not affect matching.
 * Null means the board cannot be built.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.BoardConfig
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.Clue
import com.pelnonex.shared.usecase.WordConfig

/**
 * AI board generator that places the selected target words as team cards
 * among neutral filler words for each AI-guided round.
 */
class SoloAiBoardGenerator {

    fun generateRoundBoard(
        config: BoardConfig,
        words: List<WordConfig>,
        clue: Clue,
        selectedTargets: List<String>,
        excludedTargets: Set<String>,
    ): List<Card>? {
        // Null is returned when there are no targets, when any target has no matching word in the
        // pool, when the targets fill or exceed the board, or when too few filler words remain.
        if (selectedTargets.isEmpty()) return null

        val selectedWords = selectedTargets.mapNotNull { target ->
            words.firstOrNull { normalize(it.text) == normalize(target) }
        }
        if (selectedWords.size != selectedTargets.size) return null

        val excluded = excludedTargets.map(::normalize).toSet()
        // A multi-word clue is split, so a filler equal to any one of its words is left out.
        val clueWords = normalize(clue.word).split(' ').filter { it.isNotBlank() }.toSet()
        // For example, 25 cards with 3 targets need 22 filler words.
        val targetCount = config.numberOfCards - selectedWords.size
        if (targetCount <= 0) return null

        val available = words.filter { word ->
            val normalized = normalize(word.text)
            normalized !in excluded && normalized !in clueWords
        }
        if (available.size < targetCount) return null

        val filler = available.shuffled().take(targetCount)
        val fillerTypes = MutableList(targetCount) { CardType.NEUTRAL }

        val requiredCards = selectedWords.map { word ->
            Card(
                id = "",
                text = word.text,
                translations = word.translations,
                type = CardType.TEAM_1,
                state = CardState.HIDDEN,
            )
        }
        val fillerCards = filler.mapIndexed { index, word ->
            Card(
                id = "",
                text = word.text,
                translations = word.translations,
                type = fillerTypes[index],
                state = CardState.HIDDEN,
            )
        }

        // Ids are assigned after the shuffle, so each "index_text" id reflects the card's final
        // position, for example "0_apple".
        return (requiredCards + fillerCards)
            .shuffled()
            .mapIndexed { index, card ->
                card.copy(id = "${index}_${card.text}")
            }
    }

    private fun normalize(input: String): String {
        val accentMap = mapOf(
            'à' to 'a', 'á' to 'a', 'â' to 'a', 'ä' to 'a',
            'è' to 'e', 'é' to 'e', 'ê' to 'e', 'ë' to 'e',
            'ì' to 'i', 'í' to 'i', 'î' to 'i', 'ï' to 'i',
            'ò' to 'o', 'ó' to 'o', 'ô' to 'o', 'ö' to 'o',
            'ù' to 'u', 'ú' to 'u', 'û' to 'u', 'ü' to 'u',
            'ñ' to 'n',
        )
        // Accents are mapped before the regex runs, so they survive as plain letters. Any other
        // character becomes a space, and runs of spaces are then collapsed, so "Café-Noir!"
        // becomes "cafe noir".
        return input.lowercase().trim()
            .map { accentMap[it] ?: it }
            .joinToString("")
            .replace("[^a-z0-9 ]".toRegex(), " ")
            .trim()
            .replace("\\s+".toRegex(), " ")
    }
}
