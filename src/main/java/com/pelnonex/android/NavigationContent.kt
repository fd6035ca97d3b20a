/*
 * Holds a destination-content lambda, typed like the content argument of a Compose navigation
 * composable() call. It renders LanguageScreen and ignores the back stack entry it receives.
 */
package com.pelnonex.android

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pelnonex.android.presentation.settings.LanguageScreen

internal object NavigationContent {
    // Navigation destination content for the language screen.
    val languageScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LanguageScreen()
    }
}
