/*
 * Robolectric tests that onboarding appears only on a fresh install, and that the language picked
 * in settings is applied and survives recreating the activity.
 */
package com.pelnonex.android

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.presentation.theme.AppStrings
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingAndSettingsTest {
    private val app = AppHarness()

    @get:Rule
    val rule = app.rule

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun freshInstallShowsOnboardingOnceThenThePlayMenu() {
        val es = Language.ES
        // Default Settings mean onboarding not yet seen. After the three pages and the start
        // button, a recreated activity goes straight to the play menu.
        app.launch(Settings())
        app.assertShows(AppStrings.onboardingWelcomeTitle(es))
        app.step("swipe")
        app.assertShows(AppStrings.onboardingLanguageTitle(es))
        app.step("swipe")
        app.assertShows(AppStrings.onboardingThanksTitle(es))
        app.step("tap:" + AppStrings.onboardingStartButton(es))
        app.assertShows(AppStrings.createGameButton(es), AppStrings.joinGameButton(es))

        app.recreate()
        assertFalse(app.shows(AppStrings.onboardingWelcomeTitle(es)))
        app.assertShows(AppStrings.createGameButton(es))
    }

    @Test
    fun languageChosenInSettingsIsUsedAndKept() {
        app.launch()
        app.step("tap:" + AppStrings.settingsTitle(Language.ES))
        // The settings list names each supported language, written in Spanish.
        Language.supported.forEach { app.assertShows(AppStrings.languageName(it, Language.ES)) }
        app.step("tap:" + AppStrings.languageName(Language.EN, Language.ES), "back")
        // After picking EN the menu shows English labels, and it still does after recreation, so
        // the choice is stored.
        app.assertShows("Create Game", "Join Game", "Settings")

        app.recreate()
        app.assertShows("Create Game", "Join Game", "Settings")
    }
}
