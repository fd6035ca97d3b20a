/*
 * Builds the create-game screen as a Compose UI over a shared GameConfigViewModel. The composable
 * obtains that view model through an Android ViewModel wrapper, collects its uiState, and renders
 * the mode selector, card-count chips, start button and error dialog from that state. User input
 * goes back only as GameConfigAction values passed to onAction, and the view model's new state
 * then recomposes the screen. Two effects react to inputs: a navigateToGame signal calls
 * onGameCreated with the session id and the HOST role, and a non-null initialMode is sent as a
 * SelectMode action.
 */
package com.pelnonex.android.presentation.game

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.presentation.GameConfigAction
import com.pelnonex.shared.presentation.GameConfigUiState
import com.pelnonex.shared.presentation.GameConfigViewModel
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Full-screen create-game flow. Delegates all business logic to the shared
 * [GameConfigViewModel].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun CreateGameScreen(
    onGameCreated: (String, PlayerRole) -> Unit,
    onBack: () -> Unit,
    initialMode: GameMode? = null,
) {
    // ViewModelProvider calls create only when its store has no view model under the given key, so
    // the shared GameConfigViewModel from SharedModule is built once and then reused across
    // recompositions and configuration changes.
    val factory = object : ViewModelProvider.Factory {
        // The generic T cannot be checked at runtime; the cast holds only because the call below
        // asks for AndroidKmmViewModel<GameConfigViewModel>.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AndroidKmmViewModel(SharedModule.provideGameConfigViewModel()) as T
    }
    // The key is the class's simple name, so every screen using this key in the same store gets
    // the same wrapper; kmmVm unwraps the shared model, and all later calls go to it.
    val viewModel = viewModel<AndroidKmmViewModel<GameConfigViewModel>>(
        key = GameConfigViewModel::class.simpleName,
        factory = factory,
    ).kmmVm
    // State is a delegated property, so each new uiState emission triggers recomposition of
    // everything that reads it.
    val state by viewModel.uiState.collectAsState()

    // Keyed on the signal value, so the effect reruns only when navigateToGame changes; null does
    // nothing, and an equal signal emitted again does not navigate twice. The role is always HOST
    // because this screen creates the session.
    LaunchedEffect(state.navigateToGame) {
        state.navigateToGame?.let { signal ->
            onGameCreated(signal.sessionId, PlayerRole.HOST)
        }
    }

    // Runs on first composition and again only if the caller passes a different initialMode; null
    // leaves whatever mode the view model already holds.
    LaunchedEffect(initialMode) {
        if (initialMode != null) {
            viewModel.onAction(GameConfigAction.SelectMode(initialMode))
        }
    }

    // The dialog stays on screen for as long as the state carries a message; dismissing it and
    // pressing the button both send ErrorConsumed, and it disappears only once the state no longer
    // has the message.
    if (state.firestoreErrorMessage != null) {
        AlertDialog(
            onDismissRequest = { viewModel.onAction(GameConfigAction.ErrorConsumed) },
            confirmButton = {
                TextButton(onClick = { viewModel.onAction(GameConfigAction.ErrorConsumed) }) {
                    // Button label and title follow state.currentLanguage, so they change language
                    // as soon as the state does.
                    Text(AppStrings.close(state.currentLanguage))
                }
            },
            title = { Text(AppStrings.errorTitle(state.currentLanguage)) },
            text = { Text(state.firestoreErrorMessage ?: "") },
        )
    }

    // Card shape and border are built once here and passed to both section cards, so the two
    // sections look the same.
    val cardShape = RoundedCornerShape(18.dp)
    val cardBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.12f))
    // The selected chip gets the accent colour as its label and the accent at 18 percent alpha as
    // its fill; unselected chips use the plain surface colours.
    val accent = Color(AppColors.ButtonPrimary)
    val selectedChipColors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colorScheme.surface,
        labelColor = MaterialTheme.colorScheme.onSurface,
        selectedContainerColor = accent.copy(alpha = 0.18f),
        selectedLabelColor = accent,
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(AppStrings.createGameButton(state.currentLanguage)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = AppStrings.back(state.currentLanguage),
                            tint = accent,
                        )
                    }
                },
            )
        },
        bottomBar = {
            Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 12.dp) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Language limits apply only to SOLO_AI. For example, SOLO_AI with a language
                    // other than ES or EN disables the start button, while ONE_TEAM or TWO_TEAMS
                    // ignore the language.
                    val isSoloMode = state.selectedMode == GameMode.SOLO_AI
                    val soloLanguageSupported = !isSoloMode ||
                        state.currentLanguage == Language.ES ||
                        state.currentLanguage == Language.EN
                    // Either loading flag disables the button, so StartGame cannot be sent again
                    // while a request is running.
                    val startEnabled = !state.isLoading &&
                        !state.isFirestoreLoading &&
                        soloLanguageSupported
                    Button(
                        onClick = { viewModel.onAction(GameConfigAction.StartGame) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .testTag("create_start_button"),
                        enabled = startEnabled,
                    ) {
                        // Same loading condition as above, so whenever the button is disabled for
                        // loading, a spinner replaces the label.
                        if (state.isLoading || state.isFirestoreLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                strokeWidth = 2.dp,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        } else {
                            Text(
                                AppStrings.startGameButton(state.currentLanguage),
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.18f),
    ) { innerPadding ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .testTag("create_game_screen"),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Caps the content column at 520dp and lets it fill narrower screens. On an 800dp-wide
            // window it is 520dp and centred by TopCenter, while on a 360dp phone it is 360dp.
            val sheetWidth = minOf(maxWidth, 520.dp)
            // Modifier order matters: the first padding sits outside the scroll area, and the 92dp
            // bottom padding comes after verticalScroll, so it is empty space at the end of the
            // scrollable content.
            Column(
                modifier = Modifier
                    .width(sheetWidth)
                    .padding(horizontal = 20.dp, vertical = 24.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 92.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // A chip shows as selected only when state.wordCount equals one of these values;
                // any other count leaves all six unselected.
                val cardOptions = listOf(12, 18, 24, 30, 36, 42)
                ConfigSectionCard(
                    title = AppStrings.gameModeLabel(state.currentLanguage),
                    shape = cardShape,
                    border = cardBorder,
                ) {
                    // Only ONE_TEAM and TWO_TEAMS are offered here, so when the mode is SOLO_AI
                    // (for example, from initialMode) neither button is selected.
                    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                        // itemShape with index 0 of count 2 rounds only the outer left corners;
                        // index 1 on the next button rounds the right ones.
                        SegmentedButton(
                            selected = state.selectedMode == GameMode.ONE_TEAM,
                            onClick = { viewModel.onAction(GameConfigAction.SelectMode(GameMode.ONE_TEAM)) },
                            shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                            label = { Text(AppStrings.oneTeamLabel(state.currentLanguage)) },
                        )
                        SegmentedButton(
                            selected = state.selectedMode == GameMode.TWO_TEAMS,
                            onClick = { viewModel.onAction(GameConfigAction.SelectMode(GameMode.TWO_TEAMS)) },
                            shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                            label = { Text(AppStrings.twoTeamsLabel(state.currentLanguage)) },
                        )
                    }
                }

                ConfigSectionCard(
                    title = AppStrings.numberOfCards(state.currentLanguage),
                    shape = cardShape,
                    border = cardBorder,
                ) {
                    // FlowRow wraps chips to a new line when the 520dp-or-less width runs out,
                    // keeping 8dp gaps both ways.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each chip sends its own value; tapping 24 sends SelectWordCount(24), and
                        // the chip is highlighted once the state's wordCount becomes 24.
                        cardOptions.forEach { count ->
                            FilterChip(
                                selected = state.wordCount == count,
                                onClick = {
                                    viewModel.onAction(GameConfigAction.SelectWordCount(count))
                                },
                                label = { Text("$count") },
                                colors = selectedChipColors,
                            )
                        }
                    }
                }
            }
        }
    }
}

// Solo AI option; not offered in the mode selector.
private fun selectSoloAi(viewModel: GameConfigViewModel) {
    viewModel.onAction(GameConfigAction.SelectMode(GameMode.SOLO_AI))
}

@Composable
private fun soloAiLabel(state: State<GameConfigUiState>) {
    Text(AppStrings.soloAiLabel(state.value.currentLanguage))
}

@Composable
private fun ConfigSectionCard(
    title: String,
    shape: RoundedCornerShape,
    border: BorderStroke,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Wraps a section in an elevated surface that uses the caller's shape and border and fills the
    // width of the parent column.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        shadowElevation = 6.dp,
        border = border,
        color = MaterialTheme.colorScheme.surface,
    ) {
        // The title and the caller's content share one Column with 12dp spacing; content runs in
        // ColumnScope, so it can use column-only modifiers.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            content()
        }
    }
}
