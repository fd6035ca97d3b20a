/*
 * Robolectric tests of solo mode. They cover rounds with a clue and a running timer, losing on
 * misses, winning ten rounds into the leaderboard, a language solo mode rejects, and how
 * SoloAiEngine picks clues. Each UI test creates a SOLO_AI session through SharedModule, resumes
 * it from the play menu, and reads the stored board to learn which words are the targets. Where a
 * test needs time to pass for the timer or a reveal, it idles the main looper directly.
 */
package com.pelnonex.android

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.pelnonex.shared.ai.SoloAiEngine
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.presentation.theme.AppStrings
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Tall enough for the whole board, so no card lies under the header or the controls; the width stays the
// default, since a width qualifier hangs a dialog holding a text field (robolectric/robolectric#8460).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SoloGameTest {
    private val app = AppHarness()
    private val es = Language.ES
    /**
     * A clue shows as a word followed by its target count in brackets, such as "ANIMALES (3)". The
     * time shows as mm:ss.
     */
    private val clue = Regex(".+ \\(\\d\\)")
    private val time = Regex("\\d\\d:\\d\\d")

    @get:Rule
    val rule = app.rule

    @After
    fun tearDown() {
        app.close()
    }

    /**
     * Launches with onboarding already seen and resumes a SOLO_AI session made through the use
     * case. The resume label is looked up in the settings' language.
     */
    private fun open(settings: Settings = Settings(hasSeenOnboarding = true)): String {
        app.launch(settings)
        val id = runBlocking { SharedModule.createSessionUseCase(GameMode.SOLO_AI).sessionId }
        app.settle()
        app.step("tap:" + AppStrings.resumeGame(settings.language))
        return id
    }

    private fun board(id: String) = runBlocking { SharedModule.sessionRepository.observeSession(id).first()!!.board }

    private fun shown(pattern: Regex) = app.texts().firstOrNull { pattern.matches(it) }

    /**
     * Waits up to 5 s for a clue before reading the board, so the returned words belong to the
     * round now shown.
     */
    private fun targets(id: String, type: CardType = CardType.TEAM_1): List<String> {
        rule.waitUntil(5_000) { shown(clue) != null }
        return board(id).filter { it.type == type }.map { it.text }
    }

    private fun tap(word: String) = app.step("tap:$word")

    @Test
    fun roundShowsClueAndRunningTimerAndItsTargetsStartTheNextRound() {
        val id = open()
        val targets = targets(id)
        val firstClue = shown(clue)!!
        app.assertShows("${AppStrings.roundLabel(es)} 1/10")
        // The number in brackets must equal the count of TEAM_1 cards.
        assertTrue(firstClue, firstClue.endsWith(" (${targets.size})"))
        val startTime = shown(time)
        // Two seconds of main-looper time must change the shown time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        app.settle()
        assertNotEquals(startTime, shown(time))

        // Tapping every target ends the round. The next round starts with no revealed cards and a
        // different clue word.
        targets.forEach(::tap)
        targets(id)
        app.assertShows("${AppStrings.roundLabel(es)} 2/10")
        assertTrue(board(id).none { it.state == CardState.REVEALED })
        assertNotEquals(firstClue.substringBefore(" ("), shown(clue)!!.substringBefore(" ("))
    }

    @Test
    fun threeWrongCardsLoseTheGame() {
        val id = open()
        val wrong = targets(id, CardType.NEUTRAL)
        // A second tap before the stored reveal arrives is not a second miss.
        repeat(2) { rule.onAllNodesWithText(wrong[0])[0].performClick() }
        // The double tap plus wrong[1] counts as two misses, so round 1 goes on. wrong[2] is the
        // third miss and loses.
        tap(wrong[1])
        app.assertShows("${AppStrings.roundLabel(es)} 1/10")
        tap(wrong[2])
        app.assertShows(AppStrings.soloLose(es))
    }

    @Test
    fun winningTenRoundsPutsTheNameAndTimeInTheTopFive() {
        val id = open()
        // Ten rounds of tapping every target win the game, which then asks for a name.
        repeat(10) { round ->
            val targets = targets(id)
            app.assertShows("${AppStrings.roundLabel(es)} ${round + 1}/10")
            targets.forEach(::tap)
        }
        app.assertShows(AppStrings.soloWin(es), AppStrings.leaderboardNamePromptTitle(es))
        app.step("type:${AppStrings.leaderboardNamePlaceholder(es)}=Ana", "tap:" + AppStrings.leaderboardNameSave(es))

        // Waits up to 5 s for the saved entry in the top 5. The screen must then list it ending in
        // ". Ana" with its time as mm:ss; for example, 83_500 ms gives 01:23.
        val entry = runBlocking {
            withTimeout(5_000) { SharedModule.leaderboardRepository.observeSoloTop(5).first { top -> top.any { it.name == "Ana" } } }
        }.first { it.name == "Ana" }
        app.settle()
        assertTrue(app.texts().toString(), app.texts().any { it.endsWith(". Ana") })
        app.assertShows("%02d:%02d".format(entry.timeMs / 60_000, entry.timeMs / 1000 % 60))
    }

    @Test
    fun unsupportedLanguageWarnsAndIgnoresTaps() {
        val de = Language.DE
        // A warning appears for DE. After closing it, a tap plus a second of looper time must
        // leave the stored board unchanged.
        val id = open(Settings(language = de, hasSeenOnboarding = true))
        app.assertShows(AppStrings.soloLanguageWarningTitle(de))
        app.step("tap:" + AppStrings.close(de))
        val before = board(id)
        tap(before[0].text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.settle()
        assertEquals(before, board(id))
    }

    @Test
    fun usedClueKeysAreNotPickedAgain() {
        // Used keys match ignoring case and surrounding spaces: " Animales " excludes ANIMALES
        // just as the first key does. Once both clues are used, no clue fits these words and the
        // result is null.
        val engine = SoloAiEngine()
        val words = listOf("Perro", "Gato", "Caballo", "Abeja", "Mariposa")
        val first = engine.pickRoundClue(es, words, emptySet())!!
        assertEquals("ANIMALES", first.clue.word)
        assertEquals("INSECTOS", engine.pickRoundClue(es, words, setOf(first.clueKey))!!.clue.word)
        assertEquals("INSECTOS", engine.pickRoundClue(es, words, setOf(" Animales "))!!.clue.word)
        assertNull(engine.pickRoundClue(es, words, setOf(first.clueKey, "insectos")))
    }
}
