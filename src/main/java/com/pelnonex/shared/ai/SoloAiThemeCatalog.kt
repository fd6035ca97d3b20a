/*
 * Maps each SoloTheme to Spanish and English clue names and resolves those names against
 * SoloClueBank's entries for a language. Both the catalog names and the bank's clue names pass
 * through normalize, so differences in case, accents, punctuation or spacing don't prevent a
 * match. A name with no bank entry is dropped without error. wordSetFor merges the target words of
 * the matched entries, and pickTheme(language, minWords) uses the size of that set to offer only
 * themes with enough words.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.Language

object SoloAiThemeCatalog {
    data class ThemeDefinition(
        val theme: SoloTheme,
        val esClues: Set<String>,
        val enClues: Set<String>
    )

    /**
     * clueEntriesFor takes the first definition whose theme matches, so a second definition for
     * the same theme would never be read.
     */
    private val themes = listOf(
        ThemeDefinition(
            theme = SoloTheme.CINEMA,
            esClues = setOf("CINE", "SPIELBERG", "NOLAN", "PIXAR", "MARVEL", "DISNEY", "NETFLIX", "HITCHCOCK", "TARANTINO"),
            enClues = setOf("MOVIES", "SPIELBERG", "NOLAN", "PIXAR", "MARVEL", "DISNEY", "NETFLIX", "HITCHCOCK", "TARANTINO")
        ),
        ThemeDefinition(
            theme = SoloTheme.FANTASY,
            esClues = setOf("FANTASIA", "AVENTURA", "REINOS", "HISTORIA", "HOGWARTS", "STARWARS"),
            enClues = setOf("FANTASY", "ADVENTURE", "KINGDOMS", "HISTORY", "HOGWARTS", "STARWARS")
        ),
        ThemeDefinition(
            theme = SoloTheme.NATURE,
            esClues = setOf(
                "ANIMALES",
                "ANIMAL MARINO",
                "INSECTOS",
                "AVES",
                "REPTILES",
                "MAMIFEROS",
                "NATURALEZA",
                "CLIMA",
                "ESPACIO",
                "OCEANO",
                "MAR"
            ),
            enClues = setOf(
                "ANIMALS",
                "SEA ANIMAL",
                "INSECTS",
                "BIRDS",
                "REPTILES",
                "MAMMALS",
                "NATURE",
                "WEATHER",
                "SPACE",
                "OCEAN",
                "SEA"
            )
        ),
        ThemeDefinition(
            theme = SoloTheme.FOOD,
            esClues = setOf("COMIDA", "FRUTA", "VERDURAS", "BEBIDAS", "POSTRES", "COCINA"),
            enClues = setOf("FOOD", "FRUIT", "VEGETABLES", "DRINKS", "DESSERTS", "KITCHEN")
        ),
        ThemeDefinition(
            theme = SoloTheme.TECH,
            esClues = setOf("TECNOLOGIA", "ELECTRONICA", "CIENCIA", "ENERGIA", "TEC", "NASA"),
            enClues = setOf("TECHNOLOGY", "ELECTRONICS", "SCIENCE", "ENERGY", "TECH", "NASA")
        ),
        ThemeDefinition(
            theme = SoloTheme.CITY,
            esClues = setOf("LUGARES", "CIUDAD", "TRANSPORTE", "AEROPUERTO"),
            enClues = setOf("PLACES", "CITY", "TRANSPORT", "AIRPORT")
        ),
        ThemeDefinition(
            theme = SoloTheme.SPORTS,
            esClues = setOf("DEPORTES", "DEPORTES DE BALON"),
            enClues = setOf("SPORTS", "BALL SPORTS")
        ),
        ThemeDefinition(
            theme = SoloTheme.MUSIC,
            esClues = setOf("ARTE", "MUSICA CLASICA", "MUSICA", "INSTRUMENTOS"),
            enClues = setOf("ARTS", "CLASSICAL MUSIC", "MUSIC", "INSTRUMENTS")
        )
    )

    fun availableThemes(): List<SoloTheme> = themes.map { it.theme }

    fun pickTheme(): SoloTheme = themes.random().theme

    /**
     * Returns null when no theme reaches minWords distinct words; for example, if every theme
     * yields fewer than 25 words, minWords = 25 gives null.
     */
    fun pickTheme(language: Language, minWords: Int): SoloTheme? {
        // Each call rebuilds every theme's word set from the clue bank.
        val candidates = themes.filter { wordSetFor(it.theme, language).size >= minWords }
        return candidates.randomOrNull()?.theme
    }

    /**
     * The result follows the order of the theme's clue set. Names without a bank entry are
     * skipped, so the list can be shorter than the set or empty.
     */
    fun clueEntriesFor(theme: SoloTheme, language: Language): List<SoloClueBank.ClueEntry> {
        val entries = SoloClueBank.entriesFor(language)
        // If two bank clues normalize to the same key, associateBy keeps the later entry.
        val entryMap = entries.associateBy { normalize(it.clue) }
        // A theme with no definition yields an empty list instead of failing.
        val config = themes.firstOrNull { it.theme == theme } ?: return emptyList()
        // Every language other than EN uses the Spanish clue names.
        val targets = if (language == Language.EN) config.enClues else config.esClues
        return targets.mapNotNull { entryMap[normalize(it)] }
    }

    fun wordSetFor(theme: SoloTheme, language: Language): Set<String> {
        // toSet removes words shared by several clues of the theme, so the set's size counts
        // distinct words.
        return clueEntriesFor(theme, language).flatMap { it.targets }.toSet()
    }

    /**
     * Example: " Música  Clásica!" lowercases and trims to "música  clásica!", loses its accents
     * to "musica  clasica!", turns "!" into a space and trims to "musica  clasica", then collapses
     * the spaces to "musica clasica".
     */
    private fun normalize(input: String): String {
        val lower = input.lowercase()
        val trimmed = lower.trim()
        // Only lowercase accented letters are listed, because the input has already been
        // lowercased. The map is rebuilt on every call.
        val accentMap = mapOf(
            'á' to 'a',
            'à' to 'a',
            'ä' to 'a',
            'â' to 'a',
            'é' to 'e',
            'è' to 'e',
            'ë' to 'e',
            'ê' to 'e',
            'í' to 'i',
            'ì' to 'i',
            'ï' to 'i',
            'î' to 'i',
            'ó' to 'o',
            'ò' to 'o',
            'ö' to 'o',
            'ô' to 'o',
            'ú' to 'u',
            'ù' to 'u',
            'ü' to 'u',
            'û' to 'u',
            'ñ' to 'n'
        )
        val stripped = buildString(trimmed.length) {
            trimmed.forEach { char ->
                append(accentMap[char] ?: char)
            }
        }
        // Any character outside a–z, 0–9 and space becomes a space, including letters with accents
        // not listed above.
        val cleaned = stripped.replace(Regex("[^a-z0-9 ]"), " ").trim()
        return cleaned.replace(Regex("\\s+"), " ")
    }
}
