/*
 * Shows the end-of-game summary for one session: a winner badge, the team scores, a solo
 * leaderboard, the words grouped by card type, the assassin word, a close button and an optional
 * pinned new-game button. GameSummaryScreen creates a view model from the session and role,
 * collects its uiState and sends user choices and one-shot effects back through onAction with
 * GameSummaryAction values. Flags such as reviewRequestId, navigateToNewGame and
 * firestoreErrorMessage are handled in effects or dialogs, and an action is sent afterwards so the
 * view model can clear them. showInterstitialThen places an interstitial ad in front of the close
 * and new-game actions, guarded by a flag held in the screen's state. formatElapsed renders
 * durations as minutes and seconds, and WordSection draws one coloured group of word pills.
 */
package com.pelnonex.android.presentation.summary

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnonex.android.ads.AdMobManager
import com.pelnonex.android.presentation.components.ScoreCapsule
import com.pelnonex.android.presentation.components.WordPill
import com.pelnonex.android.presentation.components.findActivity
import com.pelnonex.android.presentation.components.requestInAppReview
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.presentation.GameSummaryAction
import com.pelnonex.shared.presentation.WordSummary
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Entry composable for the summary; elapsedMillis only reaches the view model when it is first
 * created, so a later change to that argument alone is not seen.
 */
@Composable
fun GameSummaryScreen(
    session: GameSession,
    playerRole: PlayerRole,
    elapsedMillis: Long = 0L,
    onNewGame: (String, PlayerRole) -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on sessionId and playerRole, so a new view model is built only when one of them
    // changes; being held by remember, it is dropped and rebuilt if the screen leaves composition
    // and comes back.
    val viewModel = remember(session.sessionId, playerRole) {
        SharedModule.provideGameSummaryViewModel(session, playerRole, elapsedMillis)
    }
    // Every state read below goes through this collected value, so the screen recomposes on each
    // emission of uiState.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Solo mode is taken from the view model's session rather than the session parameter, so it
    // follows whatever session the state reports.
    val isSolo = uiState.session.gameMode == GameMode.SOLO_AI
    // Local copy of the name being typed; edits stay here and reach the view model only when
    // SubmitSoloScore is sent with this text.
    var leaderboardName by remember { mutableStateOf(uiState.leaderboardName ?: "") }
    // Shared by both ad-backed buttons so a second tap while an interstitial is up does not launch
    // another one.
    var isInterstitialShowing by remember { mutableStateOf(false) }

    // Re-syncs the text field whenever the view model's name changes, overwriting any local edit;
    // a null name becomes an empty field.
    LaunchedEffect(uiState.leaderboardName) {
        leaderboardName = uiState.leaderboardName ?: ""
    }

    // The dialog stays on screen for as long as firestoreErrorMessage is non-null, and both the
    // dismiss gesture and the button send ErrorConsumed.
    if (uiState.firestoreErrorMessage != null) {
        AlertDialog(
            onDismissRequest = { viewModel.onAction(GameSummaryAction.ErrorConsumed) },
            confirmButton = {
                TextButton(onClick = { viewModel.onAction(GameSummaryAction.ErrorConsumed) }) {
                    Text(AppStrings.close(uiState.currentLanguage))
                }
            },
            title = { Text(AppStrings.errorTitle(uiState.currentLanguage)) },
            text = { Text(uiState.firestoreErrorMessage ?: "") },
        )
    }

    // Keyed on Unit, so ScreenShown is sent once each time the screen enters composition and not
    // on recompositions.
    LaunchedEffect(Unit) {
        viewModel.onAction(GameSummaryAction.ScreenShown)
    }

    // Runs once per distinct reviewRequestId; 0L means no pending request, so the initial value
    // does nothing.
    LaunchedEffect(uiState.reviewRequestId) {
        if (uiState.reviewRequestId == 0L) return@LaunchedEffect
        val activity = context.findActivity()
        // Without an Activity the review flow cannot be shown, so the request is consumed at once
        // rather than left pending.
        if (activity == null) {
            viewModel.onAction(GameSummaryAction.ReviewPromptConsumed)
            return@LaunchedEffect
        }
        // The consume action is sent from the completion callback, so the request is cleared only
        // after the review flow reports back.
        requestInAppReview(activity) {
            viewModel.onAction(GameSummaryAction.ReviewPromptConsumed)
        }
    }

    // All three conditions must hold: the view model asks for the prompt, the game is solo, and
    // TEAM_1 won, which this screen labels as the solo win.
    if (uiState.showLeaderboardNamePrompt && isSolo && uiState.winner == CardType.TEAM_1) {
        AlertDialog(
            onDismissRequest = { viewModel.onAction(GameSummaryAction.DismissLeaderboardPrompt) },
            confirmButton = {
                TextButton(
                    onClick = { viewModel.onAction(GameSummaryAction.SubmitSoloScore(leaderboardName)) }
                ) {
                    Text(AppStrings.leaderboardNameSave(uiState.currentLanguage))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onAction(GameSummaryAction.DismissLeaderboardPrompt) }) {
                    Text(AppStrings.leaderboardNameSkip(uiState.currentLanguage))
                }
            },
            title = { Text(AppStrings.leaderboardNamePromptTitle(uiState.currentLanguage)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(AppStrings.leaderboardNamePromptMessage(uiState.currentLanguage))
                    OutlinedTextField(
                        value = leaderboardName,
                        onValueChange = { leaderboardName = it.take(12) },
                        placeholder = { Text(AppStrings.leaderboardNamePlaceholder(uiState.currentLanguage)) },
                        singleLine = true,
                    )
                }
            }
        )
    }

    // Read into a Boolean so the effect key changes only when the flag flips, not on every state
    // emission.
    val navigateToNewGame = uiState.navigateToNewGame
    // Inside the effect the flag is re-read from uiState; when it is true the screen navigates
    // with the current session id and PlayerRole.HOST, then sends NavigationConsumed.
    LaunchedEffect(navigateToNewGame) {
        if (uiState.navigateToNewGame) {
            onNewGame(uiState.session.sessionId, PlayerRole.HOST)
            viewModel.onAction(GameSummaryAction.NavigationConsumed)
        }
    }

    // BoxWithConstraints supplies maxWidth so content can be capped, and it lets the close button,
    // bottom bar and loading scrim be layered over the scrolling column.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Caps content at 720dp: a 1000dp-wide tablet lays out at 720dp, while a 360dp phone uses
        // its full 360dp.
        val contentWidth = maxWidth.coerceAtMost(720.dp)
        val cardShape = RoundedCornerShape(20.dp)
        val cardBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.12f))
        // In solo games TEAM_1 is shown as the player's win and TEAM_2 as a loss; any other winner
        // value, null included, gives no label.
        val winnerLabel = when (uiState.winner) {
            CardType.TEAM_1 -> if (isSolo) AppStrings.soloWin(uiState.currentLanguage) else AppStrings.winnerRed(uiState.currentLanguage)
            CardType.TEAM_2 -> if (isSolo) AppStrings.soloLose(uiState.currentLanguage) else AppStrings.winnerBlue(uiState.currentLanguage)
            else -> null
        }
        // Null in exactly the same cases as winnerLabel; a solo loss uses the theme's error colour
        // instead of the blue team colour.
        val winnerColor = when (uiState.winner) {
            CardType.TEAM_1 -> if (isSolo) Color(AppColors.CardTeam1Spy) else Color(AppColors.CardTeam1Spy)
            CardType.TEAM_2 -> if (isSolo) MaterialTheme.colorScheme.error else Color(AppColors.CardTeam2Spy)
            else -> null
        }
        // Scrollable content area
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .padding(bottom = if (uiState.canStartNewGame) 88.dp else 16.dp)
                .width(contentWidth)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column's bottom padding of 88dp, applied when canStartNewGame is true, equals
            // the pinned button's 56dp height plus its 16dp padding above and below, so the last
            // card can scroll clear of the bar.
            Spacer(modifier = Modifier.height(40.dp))

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = cardShape,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                border = cardBorder,
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = AppStrings.gameOver(uiState.currentLanguage),
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = AppStrings.summaryTitle(uiState.currentLanguage),
                        style = MaterialTheme.typography.headlineLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    // Both values must be present, so a game without a TEAM_1 or TEAM_2 winner
                    // shows no badge.
                    if (winnerLabel != null && winnerColor != null) {
                        Surface(
                            color = winnerColor.copy(alpha = 0.15f),
                            shape = RoundedCornerShape(50),
                        ) {
                            Text(
                                text = winnerLabel,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                color = winnerColor,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                    // The time line appears only in solo games with a positive time; 125400 ms,
                    // for example, shows as 02:05.
                    if (isSolo && uiState.soloElapsedMillis > 0L) {
                        Text(
                            text = "${AppStrings.soloTimeLabel(uiState.currentLanguage)}: ${formatElapsed(uiState.soloElapsedMillis)}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ScoreCapsule(score = uiState.team1Score, color = Color(AppColors.CardTeam1Spy))
                        // When team2Score is null, only the team-1 capsule is drawn.
                        uiState.team2Score?.let { score ->
                            ScoreCapsule(score = score, color = Color(AppColors.CardTeam2Spy))
                        }
                    }
                }
            }

            // The leaderboard card is shown only in solo games, between the result card and the
            // word list.
            if (isSolo) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = cardShape,
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                    border = cardBorder,
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(
                            text = "${AppStrings.leaderboardTitle(uiState.currentLanguage)} (Top 5)",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // An empty list shows a placeholder message instead of rows.
                        if (uiState.soloLeaderboard.isEmpty()) {
                            Text(
                                text = AppStrings.leaderboardEmpty(uiState.currentLanguage),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        } else {
                            // Rank comes from the list position, so the order of soloLeaderboard
                            // decides the numbers shown.
                            uiState.soloLeaderboard.forEachIndexed { index, entry ->
                                val rank = index + 1
                                // A row is highlighted when both its name and its time match the
                                // saved name and this run's time; the saved name in uiState is
                                // used, not the text being typed, and two entries with the same
                                // name and time would both be highlighted.
                                val isCurrent = entry.name == uiState.leaderboardName &&
                                    entry.timeMs == uiState.soloElapsedMillis
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = if (isCurrent) {
                                                MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
                                            } else {
                                                Color.Transparent
                                            },
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                        .padding(horizontal = 10.dp, vertical = 6.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = "$rank. ${entry.name}",
                                        style = MaterialTheme.typography.bodyMedium,
                                        fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
                                    )
                                    Text(
                                        text = formatElapsed(entry.timeMs),
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The top padding sits in the card's modifier, so it adds a 24dp gap above the word
            // card.
            Card(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                shape = cardShape,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
                border = cardBorder,
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // Each group of words is drawn only when it has entries, and each is followed
                    // by a divider.
                    if (uiState.team1Words.isNotEmpty()) {
                        // ONE_TEAM and SOLO_AI games use the plain team-words title; other modes
                        // name the red team.
                        WordSection(
                            title = if (
                                uiState.session.gameMode == GameMode.ONE_TEAM ||
                                uiState.session.gameMode == GameMode.SOLO_AI
                            ) {
                                AppStrings.teamWords(uiState.currentLanguage)
                            } else {
                                AppStrings.teamRedWords(uiState.currentLanguage)
                            },
                            color = Color(AppColors.CardTeam1Spy),
                            words = uiState.team1Words,
                        )
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
                        )
                    }

                    // The blue group needs a team-2 score as well as words, so modes without a
                    // team-2 score never show it even if words exist.
                    if (uiState.team2Score != null && uiState.team2Words.isNotEmpty()) {
                        WordSection(
                            title = AppStrings.teamBlueWords(uiState.currentLanguage),
                            color = Color(AppColors.CardTeam2Spy),
                            words = uiState.team2Words,
                        )
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
                        )
                    }

                    if (uiState.neutralWords.isNotEmpty()) {
                        WordSection(
                            title = AppStrings.neutralWords(uiState.currentLanguage),
                            color = Color(AppColors.CardNeutralSpy),
                            words = uiState.neutralWords,
                        )
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
                        )
                    }

                    // The assassin word is always drawn revealed with a black pill, and the block
                    // is skipped when the state has no such word.
                    uiState.assassinWord?.let { word ->
                        Column(horizontalAlignment = Alignment.Start) {
                            Text(
                                text = AppStrings.assassinWord(uiState.currentLanguage),
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            WordPill(
                                text = word,
                                color = Color.Black,
                                isRevealed = true,
                                modifier = Modifier.wrapContentWidth(),
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Close button - always visible at top
        FilledTonalIconButton(
            onClick = {
                onClose()
                showInterstitialThen(
                    context = context,
                    isShowing = isInterstitialShowing,
                    setShowing = { isInterstitialShowing = it },
                ) {}
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .statusBarsPadding()
                .testTag("summary_close_button"),
            colors = IconButtonDefaults.filledTonalIconButtonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.error,
            ),
        ) {
            // The close button calls onClose first and then starts the interstitial with an empty
            // completion, so closing does not wait for the ad; the shared flag still stops a
            // second ad from starting while one is showing.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = AppStrings.close(uiState.currentLanguage),
            )
        }

        // Start New Game button, pinned to the bottom when a new game can be started
        if (uiState.canStartNewGame) {
            // The bar is pinned over the bottom of the scrolling column, which is why the column
            // adds extra bottom padding in the same case.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 8.dp,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .navigationBarsPadding(),
                ) {
                    // StartNewGame is sent only after the ad completes, or at once when there is
                    // no Activity; the navigation itself happens later in the navigateToNewGame
                    // effect, not in this click.
                    Button(
                        onClick = {
                            showInterstitialThen(
                                context = context,
                                isShowing = isInterstitialShowing,
                                setShowing = { isInterstitialShowing = it },
                            ) {
                                viewModel.onAction(GameSummaryAction.StartNewGame)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(contentWidth)
                            .height(56.dp)
                            .testTag("summary_new_game_button"),
                    ) {
                        Text(
                            text = AppStrings.startNewGameLabel(uiState.currentLanguage),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
            }
        }

        // Drawn last in the box, so the dimmed layer and spinner sit above all the other content
        // while a load is in progress.
        if (uiState.isFirestoreLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.25f)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * isShowing is the value captured at click time; if an ad is already showing the call returns
 * without ever running onDone, so that tap is dropped.
 */
private fun showInterstitialThen(
    context: Context,
    isShowing: Boolean,
    setShowing: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    if (isShowing) return
    // The flag is set before looking up the Activity so that a second tap arriving in between is
    // rejected as well.
    setShowing(true)
    val activity = context.findActivity()
    // With no Activity the flag is reset and onDone runs straight away, so the action still
    // happens without an ad.
    if (activity == null) {
        setShowing(false)
        onDone()
        return
    }
    // The flag is reset and onDone runs from the manager's completion callback, so the action
    // follows the ad rather than running alongside it.
    AdMobManager.showInterstitial(activity) {
        setShowing(false)
        onDone()
    }
}

/**
 * Formats a duration as two-digit minutes and seconds, dropping the leftover milliseconds.
 */
private fun formatElapsed(millis: Long): String {
    // Integer division drops the remainder and negative values clamp to zero, so -5000 ms gives
    // 00:00.
    val totalSeconds = (millis / 1000L).coerceAtLeast(0L)
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    // Minutes are padded to two digits but not capped, so 6000000 ms is 6000 s, or 100 minutes,
    // and prints as 100:00.
    val minutePart = if (minutes < 10L) "0$minutes" else minutes.toString()
    val secondPart = if (seconds < 10L) "0$seconds" else seconds.toString()
    return "$minutePart:$secondPart"
}

/**
 * Draws one group: a coloured dot and title, then the words as pills that wrap onto more lines;
 * FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WordSection(
    title: String,
    color: Color,
    words: List<WordSummary>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(color, CircleShape),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each pill takes its revealed state from its summary and uses the group's colour; an
        // empty list leaves only the heading.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            words.forEach { summary ->
                WordPill(
                    text = summary.word,
                    color = color,
                    isRevealed = summary.isRevealed,
                    modifier = Modifier.wrapContentWidth(),
                )
            }
        }
    }
}
