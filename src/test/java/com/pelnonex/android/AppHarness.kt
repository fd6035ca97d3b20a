package com.pelnonex.android

import android.graphics.Bitmap
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/**
 * What the UI tests share: the state the app keeps for the process (settings, active session) set
 * to a known start, the launch of the real MainActivity, and waiting for the screen to settle.
 * The server stand-in keeps every session for the process, so tests create the games they use.
 */
class AppHarness(val rule: ComposeTestRule = createEmptyComposeRule()) {
    var scenario: ActivityScenario<MainActivity>? = null

    fun launch(settings: Settings = Settings(hasSeenOnboarding = true), link: String? = null): AppHarness {
        // SharedModule is set up with the application context before its repositories are used
        // below.
        SharedModule.init(ApplicationProvider.getApplicationContext())
        runBlocking {
            // The settings are written before launch, so the first screen already sees them. The
            // default settings skip onboarding.
            SharedModule.settingsRepository.updateSettings(settings)
            SharedModule.sessionRepository.setActiveSessionId(null)
        }
        scenario = ActivityScenario.launch<MainActivity>(StartApp.launchIntent(link))
        // With autoAdvance off, the clock moves only when it is advanced explicitly, so animations
        // do not run on their own between steps.
        rule.mainClock.autoAdvance = false
        settle()
        return this
    }

    fun settle() = StartApp.settle(rule)

    /**
     * Each step is followed by settle(), so the next step sees the finished screen.
     */
    fun step(vararg steps: String) = steps.forEach { StartApp.perform(rule, it) { activity() }; settle() }

    fun texts(): List<String> = StartApp.screenTexts(rule)

    fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    fun assertShows(vararg texts: String) = texts.forEach { assertTrue("'$it' not on screen: ${texts()}", shows(it)) }

    fun recreate() {
        scenario!!.recreate()
        settle()
    }

    fun activity(): MainActivity {
        var activity: MainActivity? = null
        // onActivity waits for the block to run on the main thread, so activity is set before it
        // is returned.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    /** The colour drawn near the top edge of a node, above a centred text, in the activity's window. */
    fun colorAt(node: SemanticsNodeInteraction): Int {
        val bounds = node.fetchSemanticsNode().boundsInWindow
        val bitmap: Bitmap = StartApp.screenshot(activity().window.decorView)
        // The pixel is taken 3 px below the top edge at the horizontal centre, so the background
        // is sampled rather than the centred text.
        return bitmap.getPixel(bounds.center.x.toInt(), (bounds.top + 3).toInt())
    }

    fun close() = scenario?.close()
}
