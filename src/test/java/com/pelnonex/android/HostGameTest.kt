/*
 * Robolectric tests of the host's side: the play menu, creating a one-team game, the board's
 * make-up, spy colours, scoring, switching word language and ending a game. Native graphics mode
 * lets cardColor read real pixel colours from the drawn card. Most tests create a game through the
 * UI, then take the session from the repository to learn which word belongs to which card type,
 * and compare the screen against it. Other tests call SharedModule's use cases directly, without
 * going through the menus.
 */
package com.pelnonex.android

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onParent
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.BoardConfig
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.presentation.theme.AppStrings
import com.pelnonex.shared.usecase.buildWordConfigs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostGameTest {
    private val app = AppHarness()
    private val es = Language.ES
    /**
     * A getter, so every use reads whatever repository SharedModule holds at that moment.
     */
    private val repo get() = SharedModule.sessionRepository

    @get:Rule
    val rule = app.rule

    @After
    fun tearDown() {
        app.close()
    }

    /**
     * Creates a one-team game of 12 cards through the play menu. joinSession on the active id
     * returns the full session, and the test fails if it returns null.
     */
    private fun createOneTeamGameOf12(): GameSession {
        app.step("tap:" + AppStrings.createGameButton(es), "tap:" + AppStrings.oneTeamLabel(es), "tap:12",
            "tap:" + AppStrings.startGameButton(es))
        return runBlocking { repo.joinSession(repo.activeSessionId.first()!!)!! }
    }

    /**
     * The Spanish texts of the cards of one type. A card without a Spanish translation fails the
     * test.
     */
    private fun GameSession.words(type: CardType) = board.filter { it.type == type }.map { it.translations[es]!! }

    /**
     * The word is its own text node only in the unmerged tree, and the colour is read from its
     * parent, the card itself.
     */
    private fun cardColor(word: String) = app.colorAt(rule.onNode(hasText(word), useUnmergedTree = true).onParent())

    @Test
    fun playMenuOpensItsScreensAndResumesTheActiveGame() {
        app.launch()
        app.step("tap:" + AppStrings.createGameButton(es))
        app.assertShows(AppStrings.oneTeamLabel(es), AppStrings.numberOfCards(es))
        app.step("back", "tap:" + AppStrings.joinGameButton(es))
        app.assertShows(AppStrings.enterCode(es))
        app.step("back", "tap:" + AppStrings.settingsTitle(es))
        app.assertShows(AppStrings.languageName(Language.EN, es))
        app.step("back")
        // No session exists yet, so the menu must not offer to resume.
        assertFalse(app.shows(AppStrings.resumeGame(es)))

        // Created outside the UI, so the play menu must notice the new active session after
        // settling and offer to resume it. The resumed board then shows its first word and 0/8.
        val session = runBlocking { SharedModule.createSessionUseCase(GameMode.ONE_TEAM) }
        app.settle()
        app.step("tap:" + AppStrings.resumeGame(es))
        app.assertShows(session.board.first().translations[es]!!, "0/8")
    }

    @Test
    fun firestoreErrorDialogShowsTheErrorUntilClosed() {
        app.launch()
        // A reported error opens the error dialog, and closing it sets the tracker's error back to
        // null.
        SharedModule.firestoreErrorTracker.report("Error al crear partida")
        app.settle()
        app.assertShows(AppStrings.errorTitle(es), "Error al crear partida")
        app.step("tap:" + AppStrings.close(es))
        assertFalse(app.shows("Error al crear partida"))
        assertNull(SharedModule.firestoreErrorTracker.error.value)
    }

    @Test
    fun createOneTeamGameShowsItsBoardOf12WordsAndScore() {
        app.launch()
        val session = createOneTeamGameOf12()
        assertEquals(12, session.board.size)
        app.assertShows(*session.board.map { it.translations[es]!! }.toTypedArray(), "0/4")
    }

    @Test
    fun boardsSplitTheCardsBetweenTeamsAssassinAndNeutral() = runBlocking {
        // Word configs for ES plus every supported language, fed straight to the board generator.
        val words = buildWordConfigs(es, Language.supported, SharedModule.wordLibraryRepository)
        // Each row holds the mode, the card count and the expected counts in the order TEAM_1,
        // TEAM_2, ASSASSIN, NEUTRAL. For example, 24 cards in two teams give 8 + 7 + 1 + 8 = 24.
        for ((mode, n, expected) in listOf(
            Triple(GameMode.ONE_TEAM, 12, listOf(4, 0, 1, 7)),
            Triple(GameMode.TWO_TEAMS, 24, listOf(8, 7, 1, 8)),
            Triple(GameMode.TWO_TEAMS, 42, listOf(14, 13, 1, 14)),
        )) {
            // The config is built from n / 3, 3 and n, so 12 cards give (4, 3, 12) and 42 give
            // (14, 3, 42).
            val board = SharedModule.generateBoardUseCase(BoardConfig(n / 3, 3, n), words, mode)
            // Every card's text must be distinct, so the set is as large as the board.
            assertEquals(n, board.map { it.text }.toSet().size)
            assertEquals("$mode $n", expected,
                listOf(CardType.TEAM_1, CardType.TEAM_2, CardType.ASSASSIN, CardType.NEUTRAL).map { t -> board.count { it.type == t } })
        }
    }

    @Test
    fun spyToggleShowsCardColoursAndBack() {
        app.launch()
        val session = createOneTeamGameOf12()
        // Toggle Mode is found by the tap step as a content description, not as visible text.
        app.step("tap:Toggle Mode")
        // Expected colour per card type, converted to ARGB so it compares with what cardColor
        // reads.
        val spy = mapOf(CardType.TEAM_1 to 0xFFFF5252, CardType.ASSASSIN to 0xFF000000, CardType.NEUTRAL to 0xFFDCE775)
        spy.forEach { (type, colour) ->
            session.words(type).forEach { assertEquals(it, Color(colour).toArgb(), cardColor(it)) }
        }
        // Also pins the one-team counts: 4 team cards, 1 assassin and 7 neutral.
        assertEquals(listOf(4, 1, 7), spy.keys.map { session.words(it).size })

        app.step("tap:Toggle Mode")
        // Once toggled back, every card shows the same colour whatever its type.
        session.board.forEach { assertEquals(Color(0xFFEEEEEE).toArgb(), cardColor(it.translations[es]!!)) }
    }

    @Test
    fun revealingTeamCardsScoresAndWins() {
        app.launch()
        val team = createOneTeamGameOf12().words(CardType.TEAM_1)
        // One team card scores 1/4, and the other three complete the win.
        app.step("tap:" + team[0])
        app.assertShows("1/4")
        team.drop(1).forEach { app.step("tap:$it") }
        app.assertShows(AppStrings.winnerRed(es))
    }

    @Test
    fun revealingTheAssassinEndsTheGameAgainstThePlayersTeam() {
        app.launch()
        // In one-team mode the assassin hands the win to the other side, shown as winnerBlue
        // rather than winnerRed.
        app.step("tap:" + createOneTeamGameOf12().words(CardType.ASSASSIN)[0])
        assertFalse(app.shows(AppStrings.winnerRed(es)))
        app.assertShows(AppStrings.winnerBlue(es))
    }

    @Test
    fun flagButtonSwitchesTheWordsToAnotherLanguage() {
        app.launch()
        val session = createOneTeamGameOf12()
        // Opens the flag menu and picks English by its enum name.
        app.step("tap:" + es.flagEmoji, "tap:" + Language.EN.name)
        // Waits up to 5 s for the first English word to appear, then settles before checking every
        // card.
        rule.waitUntil(5_000) { app.shows(session.board.first().translations[Language.EN]!!) }
        app.settle()
        app.assertShows(*session.board.map { it.translations[Language.EN]!! }.toTypedArray())
    }

    @Test
    fun hostEndsTheGameAndTheSessionIsDeleted() {
        app.launch()
        val session = createOneTeamGameOf12()
        // End Game opens a dialog. Cancelling it and pressing back reaches the exit dialog, whose
        // confirm returns to the play menu and deletes the session, so joining it afterwards gives
        // null.
        app.step("tap:End Game")
        app.assertShows(AppStrings.endGameTitle(es))
        app.step("tap:" + AppStrings.cancel(es), "back")
        app.assertShows(AppStrings.exitGameTitle(es))
        app.step("tap:" + AppStrings.confirm(es))
        app.assertShows(AppStrings.createGameButton(es))
        assertNull(runBlocking { repo.joinSession(session.sessionId) })
    }
}
