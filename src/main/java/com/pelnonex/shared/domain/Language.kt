/*
 * Lists the languages offered, each with a flag emoji. CA gets a plain white flag.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
enum class Language {
    ES, EN, PT, DE, FR, IT, BG, KA, CA;

    val flagEmoji: String get() = when (this) {
        ES -> "🇪🇸"
        EN -> "🇬🇧"
        PT -> "🇵🇹"
        DE -> "🇩🇪"
        FR -> "🇫🇷"
        IT -> "🇮🇹"
        BG -> "🇧🇬"
        KA -> "🇬🇪"
        CA -> "🏳️"
    }

    companion object {
        /**
         * Copies entries into a list in declaration order, with ES first.
         */
        val supported = entries.toList()
    }
}
