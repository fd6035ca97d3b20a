/*
 * Builds a board by shuffling the words, taking up to numberOfCards of them, and giving each word
 * a card type from a shuffled pool sized by the config and the game mode. Every card starts
 * HIDDEN.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.BoardConfig
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode

class GenerateBoardUseCase {
    operator fun invoke(
        config: BoardConfig,
        words: List<WordConfig>,
        gameMode: GameMode,
    ): List<Card> {
        val totalCards = config.numberOfCards
        // If fewer words than numberOfCards are supplied, the board simply has fewer cards.
        val selectedWords = words.shuffled().take(totalCards)
        // Team 1 always gets one card more than team 2
        val (assignedTeam1, assignedTeam2) = when (totalCards) {
            12 -> 4 to 3
            18 -> 6 to 5
            24 -> 8 to 7
            30 -> 10 to 9
            36 -> 12 to 11
            // Sizes not listed fall back to a third for team 1 and one less for team 2, so 15
            // cards gives 5 and 4.
            42 -> 14 to 13
            else -> (totalCards / 3) to ((totalCards / 3) - 1)
        }
        // ONE_TEAM and SOLO_AI boards have no team 2 cards, and the padding loop below turns those
        // slots into neutrals.
        val adjustedTeam2 = if (gameMode == GameMode.ONE_TEAM || gameMode == GameMode.SOLO_AI) 0 else assignedTeam2
        val adjustedAssassins = if (gameMode == GameMode.SOLO_AI) 0 else 1
        val types = mutableListOf<CardType>()
        repeat(assignedTeam1) { types.add(CardType.TEAM_1) }
        repeat(adjustedTeam2) { types.add(CardType.TEAM_2) }
        repeat(adjustedAssassins) { types.add(CardType.ASSASSIN) }
        // For 24 cards in a two-team mode, 8 + 7 + 1 assassin = 16 typed cards, so 8 neutrals are
        // added.
        while (types.size < totalCards) {
            types.add(CardType.NEUTRAL)
        }
        // Trimming to the word count keeps shuffledTypes[index] in range. Neutrals sit at the end
        // of the list, so they are dropped first.
        val shuffledTypes = types.take(selectedWords.size).shuffled()
        // The index prefix keeps card ids distinct even when two words share the same text.
        return selectedWords.mapIndexed { index, wordConfig ->
            Card(
                id = "${index}_${wordConfig.text}",
                text = wordConfig.text,
                translations = wordConfig.translations,
                type = shuffledTypes[index],
                state = CardState.HIDDEN,
            )
        }
    }
}
