package com.pelnonex.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The README's start: launches the real MainActivity (and CodenamesApp) under Robolectric, with an
 * optional launch link (-Dapp.link=URL) and optional steps (-Dapp.steps="step;step;..."):
 *   tap:TEXT          tap the node showing TEXT (or described as TEXT, for an icon)
 *   type:LABEL=VALUE  type VALUE into the field whose label or placeholder shows LABEL
 *   swipe             swipe left
 *   back              press back
 *   link:URL          deliver URL to the running activity as a new intent
 * After the launch and after each step it prints every text on the screen and saves target/start-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class StartApp {
    /**
     * A blank property counts as no link.
     */
    private val link: String? = System.getProperty("app.link")?.takeIf { it.isNotBlank() }

    @get:Rule
    val rule = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(launchIntent(link))) { r ->
        var activity: MainActivity? = null
        r.scenario.onActivity { activity = it }
        activity!!
    }

    @Test
    fun start() {
        ShadowLog.stream = System.out
        // The play menu's background animates every frame, so the clock only moves when a step settles.
        rule.mainClock.autoAdvance = false
        show(0, "launch" + (link?.let { " with $it" } ?: ""))
        // Blank or padded steps are trimmed, and empty ones skipped.
        val steps = System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            perform(rule, step) { rule.activity }
            show(i + 1, step)
        }
    }

    private fun show(n: Int, title: String) {
        // Settling first makes the printed texts and the screenshot show the settled screen.
        settle(rule)
        println("== screen $n after: $title ==")
        screenTexts(rule).forEach { println("  $it") }
        val file = File("target/start-$n.png")
        screenshot(rule.activity.window.decorView).let { bitmap -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        println("  (saved ${file.path})")
    }

    companion object {
        /**
         * The explicit class targets MainActivity; with a link it is opened as a VIEW intent
         * carrying the link's URI.
         */
        fun launchIntent(link: String?): Intent =
            (if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link)) else Intent(Intent.ACTION_MAIN))
                .setClassName("com.pelnonex.android", "com.pelnonex.android.MainActivity")

        /**
         * Lets two seconds pass on the app's clocks (frames and the main looper's delays), lets work on
         * other threads (DataStore, the server stand-in) finish, and the UI settle.
         */
        fun settle(rule: ComposeTestRule) {
            // 20 × 100 ms gives two seconds on the clocks. The 50 ms sleeps give other threads at
            // least a second of real time.
            repeat(20) {
                rule.mainClock.advanceTimeBy(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
                rule.waitForIdle()
            }
            rule.waitForIdle()
        }

        fun perform(rule: ComposeTestRule, step: String, activity: () -> ComponentActivity) {
            // A step without ':' is all verb, with an empty argument.
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            when (verb) {
                "tap" -> {
                    // Tries exact text, then content description, then substring text. If none
                    // matches, the exact-text query is clicked so the failure names the missing
                    // node.
                    val nodes = listOf(
                        rule.onAllNodesWithText(arg), rule.onAllNodesWithContentDescription(arg),
                        rule.onAllNodesWithText(arg, substring = true)
                    ).firstOrNull { it.fetchSemanticsNodes().isNotEmpty() } ?: rule.onAllNodesWithText(arg)
                    nodes[0].performClick()
                }
                "type" -> rule.onAllNodes(hasSetTextAction() and hasText(arg.substringBefore('='), substring = true))[0]
                    .performTextReplacement(arg.substringAfter('='))
                "swipe" -> rule.onAllNodes(isRoot())[0].performTouchInput { swipeLeft() }
                "back" -> rule.runOnIdle { activity().onBackPressedDispatcher.onBackPressed() }
                // ActivityScenario follows only an activity whose intent is the one it launched, so that
                // intent is put back after MainActivity.onNewIntent replaces it.
                "link" -> rule.runOnIdle {
                    val launched = activity().intent
                    InstrumentationRegistry.getInstrumentation()
                        .callActivityOnNewIntent(activity(), Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                    activity().intent = launched
                }
                else -> error("unknown step: $step")
            }
        }

        /** Every window (the activity's, then dialogs) drawn where it stands on the screen. */
        fun screenshot(decor: View): Bitmap {
            // Sized to the activity's window, so anything beyond it is clipped.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (view in WindowManagerGlobal.getInstance().windowViews) {
                // Each window other than the activity's is drawn over a darkening layer, like a
                // dialog's scrim.
                if (view !== decor) canvas.drawColor(0x66000000)
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
            return bitmap
        }

        /** Every text and field value on the screen, dialogs included, in drawing order. */
        fun screenTexts(rule: ComposeTestRule): List<String> {
            val out = mutableListOf<String>()
            fun visit(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[field] $it" }
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[image] $it" }
                node.children.forEach { visit(it) }
            }
            // The unmerged tree keeps each text separate. Every root is visited, so dialog windows
            // are included.
            rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { visit(it) }
            return out
        }
    }
}
