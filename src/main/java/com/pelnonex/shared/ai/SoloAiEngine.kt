/*
 * Chooses clues for a single-player word-guessing board from a clue bank of entries, each pairing
 * a clue word with the target words it hints at. Board-driven methods keep only entries whose
 * targets hit hidden TEAM_1 cards and touch no other hidden card. They rank the survivors by hit
 * count, then alphabetically. pickRoundClue instead matches entries against a plain word list and
 * returns a random subset of the matched words. Clues, targets, used clues and board text are all
 * compared through normalizeKey, so case, accents and punctuation do not affect matching.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.Clue
import com.pelnonex.shared.domain.Language

/**
 * The bank is injectable so callers can supply their own entries; by default the SoloClueBank
 * object is used.
 */
class SoloAiEngine(
    private val clueBank: SoloClueBank = SoloClueBank
) {
    /**
     * clueKey is the normalized clue text, which callers can add to the used set so the same clue
     * is filtered out on later calls.
     */
    data class ClueResult(
        val clue: Clue,
        val clueKey: String
    )

    /**
     * Any other language is replaced by ES in every method below, so unsupported languages still
     * get clues.
     */
    fun isSupported(language: Language): Boolean {
        return language == Language.ES || language == Language.EN
    }

    /**
     * Never returns null: if no entry qualifies it falls back to a neutral clue numbered 1.
     */
    fun nextClue(language: Language, board: List<Card>, usedClues: Set<String>): ClueResult {
        val lang = if (isSupported(language)) language else Language.ES
        // Used clues are normalized too, so a clue stored as "Árbol" blocks the entry "arbol".
        val used = usedClues.map { it.normalizeKey() }.toSet()
        val boardTerms = board.map { it.text.normalizeKey() }.toSet()
        val ownPending = board
            .filter { it.type == CardType.TEAM_1 && it.state == CardState.HIDDEN }
            .map { it.text.normalizeKey() }
            .toSet()
        // Every hidden card not on TEAM_1 counts as forbidden, whatever its other type.
        val opponentPending = board
            .filter { it.type != CardType.TEAM_1 && it.state == CardState.HIDDEN }
            .map { it.text.normalizeKey() }
            .toSet()

        val options = clueBank.entriesFor(lang)
            .asSequence()
            .mapNotNull { entry ->
                val clueKey = entry.clue.normalizeKey()
                if (clueKey in used) return@mapNotNull null
                if (clueKey.split(*charArrayOf()).filter { it.isNotBlank() }.any { token -> token in boardTerms }) return@mapNotNull null

                val targets = entry.targets.map { it.normalizeKey() }.toSet()
                val hits = targets.intersect(ownPending)
                if (hits.isEmpty()) return@mapNotNull null
                // An entry is dropped if even one of its targets is a hidden non-team card, even
                // when it hits several own cards.
                if (targets.intersect(opponentPending).isNotEmpty()) return@mapNotNull null
                Candidate(entry.clue, hits.size, clueKey)
            }
            .sortedWith(compareByDescending<Candidate> { it.hits }.thenBy { it.clue })
            .toList()

        val best = options.firstOrNull()
        if (best != null) {
            // The clue number is capped at 3; for example, an entry hitting 5 own cards yields
            // number 3.
            return ClueResult(Clue(best.clue, minOf(best.hits, 3)), best.clueKey)
        }

        // Fallback neutral clue when no safe option exists.
        val fallback = clueBank.fallbackCluesFor(lang)
            .firstOrNull { it.normalizeKey() !in used && it.normalizeKey() !in boardTerms }
            ?: "MISTERIO"
        return ClueResult(Clue(fallback, 1), fallback.normalizeKey())
    }

    /**
     * Picks the clue from [clueEntries] (or the bank for [language]) whose
     * targets match the most of [availableWords], requiring at least [minHits]
     * matches. The clue number is capped at [maxHits]; returns null when no
     * clue qualifies.
     */
    fun pickRoundClue(
        language: Language,
        availableWords: List<String>,
        usedClues: Set<String>,
        minHits: Int = 2,
        maxHits: Int = 3,
        clueEntries: List<SoloClueBank.ClueEntry>? = null
    ): RoundCluePick? {
        val lang = if (isSupported(language)) language else Language.ES
        val used = usedClues.map { it.normalizeKey() }.toSet()
        // Keys map back to the caller's original spelling; if two words normalize to the same key,
        // the later one wins.
        val byKey = availableWords.associateBy { it.normalizeKey() }
        // An explicit clueEntries list replaces the bank entirely, and the language then only
        // affects nothing else here.
        val entries = clueEntries ?: clueBank.entriesFor(lang)

        val candidates = entries.mapNotNull { entry ->
            val clueKey = entry.clue.normalizeKey()
            if (clueKey in used) return@mapNotNull null
            val targetWords = entry.targets
                .mapNotNull { byKey[it.normalizeKey()] }
                .distinct()
            // distinct() removes repeats, so an entry listing one word twice in different
            // spellings counts it once.
            if (targetWords.size < minHits) return@mapNotNull null
            RoundCandidate(
                clue = entry.clue,
                hits = targetWords.size,
                clueKey = clueKey,
                targets = targetWords,
                allTargets = entry.targets
            )
        }.sortedWith(compareByDescending<RoundCandidate> { it.hits }.thenBy { it.clue })

        // Sorting by hits and then clue text makes the chosen entry deterministic; only the target
        // subset below is random.
        val best = candidates.firstOrNull() ?: return null
        // Cap the clue number at maxHits; too few hits left means no pick.
        val number = minOf(best.hits, maxHits)
        // Every candidate has at least minHits hits, so this only fires when maxHits is below
        // minHits.
        if (number < minHits) return null
        // Randomly choose up to the clue number of matching words.
        val chosen = best.targets.shuffled().take(number)
        return RoundCluePick(
            clue = Clue(best.clue, number),
            clueKey = best.clueKey,
            targets = chosen,
            allTargets = best.allTargets
        )
    }

    data class RoundCluePick(
        val clue: Clue,
        val clueKey: String,
        val targets: List<String>,
        val allTargets: Set<String>
    )

    private data class RoundCandidate(
        val clue: String,
        val hits: Int,
        val clueKey: String,
        val targets: List<String>,
        val allTargets: Set<String>
    )

    /**
     * Works like nextClue but requires at least minHits own hits and returns null instead of a
     * fallback.
     */
    fun nextRoundClue(
        language: Language,
        board: List<Card>,
        usedClues: Set<String>,
        minHits: Int = 2,
        maxHits: Int = 3
    ): ClueResult? {
        val lang = if (isSupported(language)) language else Language.ES
        val used = usedClues.map { it.normalizeKey() }.toSet()
        val boardTerms = board.map { it.text.normalizeKey() }.toSet()
        val ownPending = board
            .filter { it.type == CardType.TEAM_1 && it.state == CardState.HIDDEN }
            .map { it.text.normalizeKey() }
            .toSet()
        val opponentPending = board
            .filter { it.type != CardType.TEAM_1 && it.state == CardState.HIDDEN }
            .map { it.text.normalizeKey() }
            .toSet()

        val options = clueBank.entriesFor(lang)
            .asSequence()
            .mapNotNull { entry ->
                val clueKey = entry.clue.normalizeKey()
                if (clueKey in used) return@mapNotNull null
                if (clueKey.split(*charArrayOf()).filter { it.isNotBlank() }.any { token -> token in boardTerms }) return@mapNotNull null

                val targets = entry.targets.map { it.normalizeKey() }.toSet()
                val hits = targets.intersect(ownPending)
                if (hits.size < minHits) return@mapNotNull null
                if (targets.intersect(opponentPending).isNotEmpty()) return@mapNotNull null
                Candidate(entry.clue, hits.size, clueKey)
            }
            .sortedWith(compareByDescending<Candidate> { it.hits }.thenBy { it.clue })
            .toList()

        val best = options.firstOrNull() ?: return null
        val number = minOf(best.hits, maxHits)
        if (number < minHits) return null
        return ClueResult(Clue(best.clue, number), best.clueKey)
    }

    /**
     * Example: " Árbol-Niño " lowercases and trims to "árbol-niño", loses accents to "arbol-nino",
     * and the hyphen becomes a space, giving "arbol nino". Accented letters not listed below also
     * become spaces.
     */
    private fun String.normalizeKey(): String =
        lowercase()
            .trim()
            .map {
                when (it) {
                    'à', 'á', 'â', 'ä' -> 'a'
                    'è', 'é', 'ê', 'ë' -> 'e'
                    'ì', 'í', 'î', 'ï' -> 'i'
                    'ò', 'ó', 'ô', 'ö' -> 'o'
                    'ù', 'ú', 'û', 'ü' -> 'u'
                    'ñ' -> 'n'
                    else -> it
                }
            }
            .joinToString("")
            .replace("[^a-z0-9 ]".toRegex(), " ")
            .trim()
            .replace("\\s+".toRegex(), " ")

    /**
     * Internal ranking record; hits is the number of own pending cards the entry's targets cover.
     */
    private data class Candidate(val clue: String, val hits: Int, val clueKey: String)
}
