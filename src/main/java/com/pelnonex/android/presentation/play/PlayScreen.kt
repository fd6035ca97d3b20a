/*
 * Shows the play menu over a faint matrix-rain background and a banner that fades out toward its
 * bottom edge. A shared PlayMenuViewModel, wrapped in AndroidKmmViewModel, supplies uiState, which
 * the screen collects and redraws on each change. The resume button sends an action to the view
 * model, and navigation happens only once uiState.navigateToGame is set. The create, join and
 * settings buttons call their callbacks directly. Firestore errors show in a dialog until the
 * screen sends ErrorConsumed.
 */
package com.pelnonex.android.presentation.play

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelnonex.android.R
import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.android.presentation.components.PlayMenuButton
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.presentation.PlayMenuAction
import com.pelnonex.shared.presentation.PlayMenuViewModel
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

@Composable
fun PlayScreen(
    onCreateGame: () -> Unit,
    onSoloGame: () -> Unit,
    onJoinGame: () -> Unit,
    onResumeGame: (sessionId: String) -> Unit,
    onSettings: () -> Unit,
) {
    // ViewModelProvider calls this factory only when the owner's store has no entry for the key,
    // so the wrapped view model is built once and then reused across recompositions.
    val factory = object : ViewModelProvider.Factory {
        // The cast is unchecked because the wrapper is returned whatever class T is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AndroidKmmViewModel(SharedModule.providePlayMenuViewModel()) as T
        }
    }
    // The class's simple name is the store key, and kmmVm unwraps the shared view model.
    val viewModel: PlayMenuViewModel = viewModel<AndroidKmmViewModel<PlayMenuViewModel>>(
        key = PlayMenuViewModel::class.simpleName,
        factory = factory
    ).kmmVm
    val uiState by viewModel.uiState.collectAsState()

    // Navegar para a partida indicada pelo estado e consumir o evento
    LaunchedEffect(uiState.navigateToGame) {
        // Sending NavigationConsumed lets the view model clear navigateToGame. While the value
        // stays set, the effect would run again if the screen re-entered composition, and it would
        // navigate a second time.
        uiState.navigateToGame?.let { result ->
            onResumeGame(result.sessionId)
            viewModel.onAction(PlayMenuAction.NavigationConsumed)
        }
    }

    // Diálogo de erro do Firestore
    if (uiState.firestoreErrorMessage != null) {
        // Dismissing the dialog and pressing its close button both send ErrorConsumed.
        AlertDialog(
            onDismissRequest = { viewModel.onAction(PlayMenuAction.ErrorConsumed) },
            confirmButton = {
                TextButton(onClick = { viewModel.onAction(PlayMenuAction.ErrorConsumed) }) {
                    Text(AppStrings.close(uiState.currentLanguage))
                }
            },
            title = { Text(AppStrings.errorTitle(uiState.currentLanguage)) },
            text = { Text(uiState.firestoreErrorMessage ?: "") }
        )
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Black at 15% alpha keeps the rain faint behind the menu.
        MatrixRainBackground(modifier = Modifier.fillMaxSize(), color = Color.Black.copy(alpha = 0.15f))
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.banner),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent {
                        // Offscreen compositing puts the banner in its own layer. Drawing it first
                        // makes it the destination that DstIn masks, so the gradient does not cut
                        // through the rain underneath.
                        drawContent()
                        // DstIn keeps the banner's pixels scaled by the brush alpha. On the 240dp
                        // banner, the top 70% (168dp) stays opaque and the last 72dp fade to
                        // transparent.
                        drawRect(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.7f to Color.Black,
                                    1.0f to Color.Transparent,
                                ),
                            ),
                            blendMode = BlendMode.DstIn
                        )
                    },
                contentScale = ContentScale.Crop
            )

            // weight(1f) gives this column all the height left under the banner, and the buttons
            // are centered vertically in that space.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 15.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val buttonModifier = Modifier.fillMaxWidth().height(56.dp)
                // Resume appears only while a session is active. It goes through the view model,
                // and onResumeGame is called later by the effect once navigateToGame is set.
                if (uiState.activeSessionId != null) {
                    PlayMenuButton(
                        text = AppStrings.resumeGame(uiState.currentLanguage),
                        icon = Icons.Filled.PlayArrow,
                        onClick = { viewModel.onAction(PlayMenuAction.ResumeGame) },
                        modifier = buttonModifier,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(AppColors.ButtonTertiary),
                            contentColor = Color.White
                        ),
                        testTag = "play_resume_button"
                    )
                    Spacer(Modifier.height(16.dp))
                }
                // Unlike resume, these buttons skip the view model and call the screen's callbacks
                // directly.
                PlayMenuButton(AppStrings.createGameButton(uiState.currentLanguage), Icons.Filled.Add, onCreateGame, buttonModifier, testTag = "play_create_button")
                Spacer(Modifier.height(16.dp))
                PlayMenuButton(AppStrings.joinGameButton(uiState.currentLanguage), Icons.Filled.PersonAdd, onJoinGame, buttonModifier, testTag = "play_join_button")
                Spacer(Modifier.height(16.dp))
                PlayMenuButton(AppStrings.settingsTitle(uiState.currentLanguage), Icons.Filled.Settings, onSettings, buttonModifier, testTag = "play_settings_button")
            }
        }
    }
}
