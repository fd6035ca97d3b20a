/*
 * Robolectric tests for the end-of-game summary screen. They drive the app through an AppHarness
 * with text steps, then check the result against SharedModule's session and settings repositories.
 * Most tests create a one-team game of 12 cards through the play menu and win it by tapping every
 * TEAM_1 word, which brings up the summary. Assertions read what the screen shows and what the
 * repositories hold. Some also count log lines that the ads, review, App Check and analytics code
 * leave in ShadowLog. The harness is closed after each test, and every test launches the app anew.
 */
package com.pelnonex.android

import com.pelnonex.shared.analytics.AppStartTracker
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.presentation.GameSummaryAction
import com.pelnonex.shared.presentation.theme.AppStrings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GameSummaryTest {
    private val app = AppHarness()

    @get:Rule
    val rule = app.rule

    private val es = Language.ES
    /**
     * A getter, not a stored value, so each use reads SharedModule's current repository rather
     * than one captured when the test object is built, before launch.
     */
    private val repo get() = SharedModule.sessionRepository

    @After
    fun tearDown() {
        app.close()
    }

    /**
     * Taps create, one team, 12 and start, then returns the id the repository marks active. The !!
     * fails the test if no session became active.
     */
    private fun createOneTeamGame(lang: Language = es): String {
        app.step(
            "tap:" + AppStrings.createGameButton(lang), "tap:" + AppStrings.oneTeamLabel(lang), "tap:12",
            "tap:" + AppStrings.startGameButton(lang)
        )
        return runBlocking { repo.activeSessionId.first()!! }
    }

    /**
     * Takes the first value the session flow emits. A null session fails the test with a
     * NullPointerException.
     */
    private fun session(id: String): GameSession = runBlocking { repo.observeSession(id).first()!! }

    /**
     * Taps each TEAM_1 card by its text. With 12 cards in one-team mode that is 4 taps, which is
     * the count the summary shows as 4/4. Returns the session as stored after the taps.
     */
    private fun winGame(id: String): GameSession {
        session(id).board.filter { it.type == CardType.TEAM_1 }.forEach { app.step("tap:" + it.text) }
        return session(id)
    }

    /**
     * Counts the entries under the tag whose message contains the text, so tests can compare
     * counts before and after a step instead of matching exact messages.
     */
    private fun logs(tag: String, text: String) = ShadowLog.getLogsForTag(tag).count { text in it.msg }

    @Test
    fun wonGameSummaryShowsWinnerScoreAndWordsByGroup() {
        app.launch()
        // The board is read after the win, so its words are the ones the summary lists.
        val board = winGame(createOneTeamGame()).board
        app.assertShows(AppStrings.summaryTitle(es), AppStrings.winnerRed(es), "4/4")
        val texts = app.texts()
        // The summary lists its words in three groups, each after its heading: team, neutral, then
        // assassin. Each group is the slice between one heading and the next, compared as a set so
        // order inside a group doesn't matter. The assassin group is the single text after its
        // heading.
        val team = texts.indexOf(AppStrings.teamWords(es))
        val neutral = texts.indexOf(AppStrings.neutralWords(es))
        val assassin = texts.indexOf(AppStrings.assassinWord(es))
        fun words(type: CardType) = board.filter { it.type == type }.map { it.text }.toSet()
        assertEquals(words(CardType.TEAM_1), texts.subList(team + 1, neutral).toSet())
        assertEquals(words(CardType.NEUTRAL), texts.subList(neutral + 1, assassin).toSet())
        assertEquals(words(CardType.ASSASSIN), setOf(texts[assassin + 1]))
    }

    @Test
    fun hostStartsNewBoardInSameSessionGuestCannot() {
        app.launch()
        val id = createOneTeamGame()
        val won = winGame(id)
        // A new board keeps the session id, but it must have 12 fresh hidden cards with new ids, a
        // score of 0/4 and no summary.
        app.step("tap:" + AppStrings.startNewGameLabel(es))
        val again = session(id)
        assertEquals(id, again.sessionId)
        assertFalse(again.isGameOver)
        assertEquals(12, again.board.size)
        assertTrue(again.board.all { it.state == CardState.HIDDEN })
        assertNotEquals(won.board.map { it.id }, again.board.map { it.id })
        app.assertShows("0/4")
        assertFalse(app.shows(AppStrings.summaryTitle(es)))

        winGame(id)
        // Closing and then joining by code as a guest reaches the same finished summary, but
        // without the button to start a new game.
        app.step(
            "tap:" + AppStrings.close(es), "tap:" + AppStrings.joinGameButton(es),
            "type:" + AppStrings.enterCode(es) + "=" + id, "tap:" + AppStrings.joinButton(es)
        )
        app.assertShows(AppStrings.summaryTitle(es), "4/4")
        assertFalse(app.shows(AppStrings.startNewGameLabel(es)))

        // The guest screen lacks that button, so the host's view model is built directly to check
        // that StartNewGame sets navigateToNewGame.
        val summary = SharedModule.provideGameSummaryViewModel(session(id), PlayerRole.HOST)
        summary.onAction(GameSummaryAction.StartNewGame)
        app.settle()
        assertTrue(summary.uiState.value.navigateToNewGame)
    }

    @Test
    fun closeReturnsToPlayMenuThroughTheInterstitial() {
        app.launch()
        winGame(createOneTeamGame())
        // Counted before closing, so the check is that closing adds exactly one no-fill log from
        // the interstitial.
        val noFills = logs("InterstitialAd", "no fill")
        app.step("tap:" + AppStrings.close(es))
        app.assertShows(AppStrings.createGameButton(es))
        assertFalse(app.shows(AppStrings.summaryTitle(es)))
        assertEquals(noFills + 1, logs("InterstitialAd", "no fill"))
    }

    @Test
    fun reviewIsRequestedAtTheThirdFinishedGameOnly() {
        app.launch()
        repeat(4) { game ->
            winGame(createOneTeamGame())
            // game counts from 0. Games 0 and 1 log no review, game 2 (the third) logs one request
            // and one launch, and game 3 must not add another.
            val expected = if (game >= 2) 1 else 0
            assertEquals(expected, logs("InAppReview", "requested"))
            assertEquals(expected, logs("InAppReview", "launched"))
            app.step("tap:" + AppStrings.close(es))
        }
        // After four games the stored counters show 4 completed, 1 prompt shown and no pending
        // request (0).
        val review = runBlocking { SharedModule.settingsRepository.getSettings().first().reviewPrompt }
        assertEquals(4, review.gamesCompleted)
        assertEquals(1, review.promptsShown)
        assertEquals(0L, review.pendingRequestId)
    }

    @Test
    fun appStartInstallsAppCheckInitialisesAdsAndSendsAnalytics() {
        // hasLogged is a static field, set back to false through reflection so that a flag left
        // set in this JVM by an earlier launch can't stop the app-start logging.
        AppStartTracker::class.java.getDeclaredField("hasLogged").apply { isAccessible = true }.setBoolean(null, false)
        app.launch()
        assertEquals(1, logs("FirebaseAppCheck", "installAppCheckProviderFactory"))
        assertEquals(1, logs("MobileAds", "initialize: complete"))
        // Switching to EN in settings yields the language_change event, and the game is then
        // created through English labels.
        app.step("tap:" + AppStrings.settingsTitle(es), "tap:" + AppStrings.languageName(Language.EN, es), "back")
        val id = createOneTeamGame(Language.EN)
        // Ending the game through the repository instead of by taps still shows the summary, which
        // logs game_summary_view. The expected list fixes both the events and their order.
        runBlocking { repo.setGameOver(id, CardType.TEAM_1) }
        app.settle()
        assertEquals(
            listOf(
                "logEvent play_menu_view {}", "logEvent language_change {from=ES, to=EN}",
                "logEvent create_session {game_mode=ONE_TEAM}", "logEvent game_summary_view {}"
            ),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        )
    }
}
