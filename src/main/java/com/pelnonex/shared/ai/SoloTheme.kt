/*
 * Themes a solo game can draw; SoloAiThemeCatalog defines clues for each.
 */
package com.pelnonex.shared.ai

enum class SoloTheme {
    CINEMA,
    FANTASY,
    NATURE,
    FOOD,
    TECH,
    CITY,
    SPORTS,
    MUSIC
}
