/*
 * Colour constants written as ARGB Long values, all with the alpha byte at FF, and grouped into
 * card, spy-mode card, text and button, and background colours.
 */
package com.pelnonex.shared.presentation.theme

/**
 * Paleta de colores de la aplicación.
 */
object AppColors {
    const val CardTeam1 = 0xFFFFCDD2L
    const val CardTeam2 = 0xFFBBDEFBL
    const val CardNeutral = 0xFFF0F4C3L
    /**
     * CardAssassin and TextPrimary hold the same value.
     */
    const val CardAssassin = 0xFF000000L
    const val CardHidden = 0xFFEEEEEEL

    // Variaciones para Modo Espía
    const val CardTeam1Spy = 0xFFFF5252L
    /**
     * Each Spy constant pairs with the card colour of the same name.
     */
    const val CardTeam2Spy = 0xFF448AFFL
    const val CardNeutralSpy = 0xFFDCE775L
    
    // Colores de Texto y Botones
    const val TextPrimary = 0xFF000000L
    const val IconPrimary = 0xFF63519FL
    /**
     * ButtonPrimary holds the same value as IconPrimary.
     */
    const val ButtonPrimary = 0xFF63519FL
    const val ButtonOnPrimary = 0xFFFFFFFFL
    const val ButtonTertiary = 0xFF7D5260L
    const val ButtonOnTertiary = 0xFFFFFFFFL
    const val ButtonOutline = 0xFF79747EL
    
    // Fondos
    const val BackgroundLight = 0xFFFFFFFFL
    const val BackgroundSpy = 0xFF202124L
    const val TextOnSpy = 0xFFFFFFFFL
}
