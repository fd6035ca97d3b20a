/*
 * Robolectric tests of joining a hosted game. They cover sharing the link as text and as a QR
 * code, joining by code or by either link form, links delivered to a running app, and a link
 * arriving on a fresh install. Each test first hosts a game through the UI to get a session code,
 * and most then close and relaunch the app so that the same code is joined as a guest. A guest
 * board is recognised by showing the board's first word while lacking the Toggle Mode and Share
 * icons.
 */
package com.pelnonex.android

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.presentation.theme.AppLinks
import com.pelnonex.shared.presentation.theme.AppStrings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinGameTest {
    private val app = AppHarness()
    private val es = Language.ES

    @get:Rule
    val rule = app.rule

    @After
    fun tearDown() {
        app.close()
    }

    private fun hostGame(): String {
        app.launch()
        // Uses the default mode and card count. The id the repository marks active is the code a
        // guest enters.
        app.step("tap:" + AppStrings.createGameButton(es), "tap:" + AppStrings.startGameButton(es))
        return runBlocking { SharedModule.sessionRepository.activeSessionId.first()!! }
    }

    private fun board(code: String) = runBlocking { SharedModule.sessionRepository.observeSession(code).first()!! }.board

    /**
     * Falls back to the card's text when it has no Spanish translation.
     */
    private fun firstWord(code: String) = board(code).first().let { it.translations[es] ?: it.text }

    /**
     * Opens the join screen, replaces the code field's text and taps join.
     */
    private fun join(text: String) =
        app.step("tap:" + AppStrings.joinGameButton(es), "type:" + AppStrings.enterCode(es) + "=" + text, "tap:" + AppStrings.joinButton(es))

    private fun assertGuestBoard(code: String) {
        app.assertShows(firstWord(code))
        assertFalse(hasDescription("Toggle Mode") || hasDescription("Share"))
    }

    /**
     * Checks whether a node exists without asserting, so absence is just false.
     */
    private fun hasDescription(text: String) = rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun hostSharesTheJoinLinkAndItsQrCode() {
        val link = AppLinks.joinSessionUrl(hostGame())
        app.step("tap:Share")
        rule.onNodeWithText(link, substring = true).assertExists()
        // Native graphics lets the screenshot hold the QR code's real pixels. They are cropped to
        // the node's bounds and decoded with ZXing, and the decoded text must equal the share
        // link.
        val qr = rule.onNodeWithContentDescription(AppStrings.qrCodeContentDescription(es)).fetchSemanticsNode()
        val at = qr.positionOnScreen
        val shot = StartApp.screenshot(app.activity().window.decorView)
        val w = qr.size.width
        val h = qr.size.height
        // getPixels with stride w copies the w × h block starting at the node's position on
        // screen.
        val pixels = IntArray(w * h).also { shot.getPixels(it, 0, w, at.x.toInt(), at.y.toInt(), w, h) }
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, pixels)))).text)

        app.step("tap:" + AppStrings.close(es))
        assertFalse(hasDescription(AppStrings.qrCodeContentDescription(es)))
    }

    @Test
    fun guestJoinsByCodeCannotRevealLeavesAndResumes() {
        val code = hostGame()
        // After the relaunch the play menu offers no resume, so joining by code is the only way
        // into the game.
        app.close()
        app.launch()
        assertFalse(app.shows(AppStrings.resumeGame(es)))
        join(code)
        assertGuestBoard(code)
        // A guest's tap must leave the card hidden in the stored session.
        app.step("tap:" + firstWord(code))
        assertEquals(CardState.HIDDEN, board(code).first().state)

        app.step("back")
        // After leaving, the play menu offers to resume the joined game.
        app.step("tap:" + AppStrings.resumeGame(es))
        app.assertShows(firstWord(code))
    }

    @Test
    fun joinScreenAcceptsBothLinksIgnoresUnknownAndEmpty() {
        val code = hostGame()
        app.close()
        app.launch()
        // A code of only spaces keeps the join button disabled. An unknown code keeps the join
        // screen up and shows no board.
        app.step("tap:" + AppStrings.joinGameButton(es), "type:" + AppStrings.enterCode(es) + "=   ")
        rule.onNodeWithText(AppStrings.joinButton(es)).assertIsNotEnabled()
        app.step("type:" + AppStrings.enterCode(es) + "=NOSUCH1", "tap:" + AppStrings.joinButton(es))
        app.assertShows(AppStrings.joinGame(es), AppStrings.joinButton(es))
        assertFalse(app.shows(firstWord(code)))

        // The code field accepts the web link as well as the scheme link.
        app.step("type:" + AppStrings.enterCode(es) + "=" + AppLinks.joinSessionUrl(code), "tap:" + AppStrings.joinButton(es))
        assertGuestBoard(code)
        app.step("back")
        join(AppLinks.joinSessionSchemeUrl(code))
        assertGuestBoard(code)
    }

    @Test
    fun linkDeliveredToRunningAppOpensTheGameAsGuest() {
        val code = hostGame()
        app.close()
        app.launch()
        // link: hands the URL to the running activity as a new intent.
        app.step("link:" + AppLinks.joinSessionUrl(code))
        assertGuestBoard(code)
        app.step("back")
        app.step("link:" + AppLinks.joinSessionSchemeUrl(code))
        assertGuestBoard(code)
    }

    @Test
    fun linkOnFreshInstallWaitsThroughOnboardingAndRotation() {
        val code = hostGame()
        app.close()
        // Default Settings mean onboarding not yet seen, so onboarding comes first. The link must
        // outlast the recreation and both swipes, and open the game as a guest once onboarding
        // ends.
        app.launch(Settings(), link = AppLinks.joinSessionSchemeUrl(code))
        app.assertShows(AppStrings.onboardingWelcomeTitle(es))
        app.recreate()
        app.assertShows(AppStrings.onboardingWelcomeTitle(es))
        app.step("swipe", "swipe", "tap:" + AppStrings.onboardingStartButton(es))
        assertGuestBoard(code)
    }
}
