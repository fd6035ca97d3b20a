/*
 * Renders a running game session from shared game and settings view models, wrapped by
 * AndroidKmmViewModel so Compose's ViewModel store holds them. Game UI state is collected once,
 * and every branch reads its current value, so any state change recomposes the dialogs, board
 * grid, floating top bar and bottom controls. User input goes back as GameAction or SettingsAction
 * values, while LaunchedEffect blocks react to state transitions: loading the session, leaving
 * when it ends, and reporting game over. Once the session is over, the summary screen takes the
 * place of the board and the function returns early. Two private helpers format the solo timer and
 * draw the solo failure dots.
 */
package com.pelnonex.android.presentation.game

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.android.presentation.components.ScoreCapsule
import com.pelnonex.android.presentation.summary.GameSummaryScreen
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.BoardRole
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.presentation.GameAction
import com.pelnonex.shared.presentation.GameViewModel
import com.pelnonex.shared.presentation.SettingsAction
import com.pelnonex.shared.presentation.SettingsViewModel
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Pantalla principal del juego durante una partida.
 * Muestra el tablero, las puntuaciones de equipos (o el estado de la partida en solitario)
 * y los controles del juego.
 * Permite cambiar de idioma, compartir la sesión y finalizar el juego.
 * Cuando la partida termina, muestra el resumen.
 */
@Composable
fun GameScreen(
  sessionId: String,
  initialRole: PlayerRole,
  onExitGame: () -> Unit,
  onGameOver: (GameSession) -> Unit = {},
  pendingDeepLinkSessionId: String? = null,
  onDeepLinkConsumed: () -> Unit = {},
) {
    // The key ties this entry to the caller's ViewModelStoreOwner, so the factory runs only when
    // no instance exists yet for that key; later recompositions get the same wrapper back, and
    // kmmVm unwraps the shared view model.
    val gameViewModel = viewModel<AndroidKmmViewModel<GameViewModel>>(
        key = GameViewModel::class.simpleName,
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an AndroidKmmViewModel, so the cast
            // to T cannot be checked by the compiler.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AndroidKmmViewModel(SharedModule.provideGameViewModel()) as T
            }
        }
    ).kmmVm
    
    // Reading uiState.value inside composition or effect keys subscribes this composable, so each
    // new state emission recomposes it.
    val uiState = gameViewModel.uiState.collectAsState()
    // A separate key keeps this wrapper from sharing a store slot with the game view model; here
    // it is used only to change the language.
    val settingsViewModel = viewModel<AndroidKmmViewModel<SettingsViewModel>>(
      key = "game_settings",
      factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return AndroidKmmViewModel(SharedModule.provideSettingsViewModel()) as T
        }
      }
    ).kmmVm
    // Estados de diálogos
    var showEndGameDialog by remember { mutableStateOf(false) }
    // These dialog flags are held with remember, so they reset whenever GameScreen leaves the
    // composition.
    var showExitDialog by remember { mutableStateOf(false) }
    var showLanguageDialog by remember { mutableStateOf(false) }
    var showQrDialog by remember { mutableStateOf(false) }
    var showSoloLanguageWarning by remember { mutableStateOf(false) }
    // Evaluates to false while the session is still null, so the screen shows the team layout
    // until loading finishes.
    val isSoloGame = uiState.value.session?.gameMode == GameMode.SOLO_AI
    // Only ES and EN count as supported for solo games; any other language triggers the warning
    // dialog further down.
    val isSoloLanguageSupported = uiState.value.currentLanguage == Language.ES ||
      uiState.value.currentLanguage == Language.EN
    // Solo games reserve 90dp instead of 70dp at the top because their header holds a two-line
    // clue column, and the first grid row must not sit under it.
    val headerPadding = if (isSoloGame) 90.dp else 70.dp
    
    // Manejar errores de Firebase
    if (uiState.value.firestoreErrorMessage != null) {
        // The dialog appears whenever firestoreErrorMessage is non-null; both dismissal paths only
        // dispatch ErrorConsumed, so it stays visible until the view model clears the message.
        AlertDialog(
            onDismissRequest = { gameViewModel.onAction(GameAction.ErrorConsumed) },
            confirmButton = {
                TextButton(onClick = { gameViewModel.onAction(GameAction.ErrorConsumed) }) {
                  Text(AppStrings.close(uiState.value.currentLanguage))
                }
            },
            title = { Text(AppStrings.errorTitle(uiState.value.currentLanguage)) },
            text = { Text(uiState.value.firestoreErrorMessage ?: "") }
        )
    }

    // Cargar juego al entrar
    LaunchedEffect(sessionId) {
      // Keyed on sessionId alone, so the session reloads when the id changes, but a change to
      // initialRole by itself does not reload it.
      gameViewModel.onAction(GameAction.LoadGame(sessionId, initialRole))
    }

    // The screen never uses the deep link id itself; it only reports each new non-null value as
    // consumed.
    LaunchedEffect(pendingDeepLinkSessionId) {
      if (pendingDeepLinkSessionId != null) {
        onDeepLinkConsumed()
      }
    }

    // Keyed on the flag, so onExitGame fires once each time sessionEnded turns true, not on every
    // recomposition.
    LaunchedEffect(uiState.value.sessionEnded) {
      if (uiState.value.sessionEnded) {
        onExitGame()
      }
    }

    // The effect reruns when the mode or the language changes, so switching a solo game to ES or
    // EN hides the warning again.
    LaunchedEffect(isSoloGame, uiState.value.currentLanguage) {
      showSoloLanguageWarning = isSoloGame && !isSoloLanguageSupported
    }

    // The key is a nullable Boolean, so moving from null to false does nothing, and onGameOver
    // fires when it turns true.
    LaunchedEffect(uiState.value.session?.isGameOver) {
      uiState.value.session?.let { session ->
        if (session.isGameOver) {
          onGameOver(session)
        }
      }
    }

    // Only a host gets a confirmation before leaving, and confirming dispatches EndGame; other
    // roles leave at once without sending any game action.
    BackHandler {
        if (uiState.value.playerRole == PlayerRole.HOST) {
            showExitDialog = true
        } else {
            onExitGame()
        }
    }

    // Opened from the host's close button in the top bar; confirming ends the game through the
    // view model.
    if (showEndGameDialog) {
        AlertDialog(
            onDismissRequest = { showEndGameDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showEndGameDialog = false
                    gameViewModel.onAction(GameAction.EndGame)
                }) {
                  Text(AppStrings.confirm(uiState.value.currentLanguage))
                }
            },
            dismissButton = {
                TextButton(onClick = { showEndGameDialog = false }) {
                  Text(AppStrings.cancel(uiState.value.currentLanguage))
                }
            },
            title = { Text(AppStrings.endGameTitle(uiState.value.currentLanguage)) },
            text = { Text(AppStrings.endGameMessage(uiState.value.currentLanguage)) }
        )
    }

    // Opened by the back handler for hosts; it sends the same EndGame action as the end-game
    // dialog and differs only in its texts.
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    gameViewModel.onAction(GameAction.EndGame)
                }) {
                  Text(AppStrings.confirm(uiState.value.currentLanguage))
                }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) {
                  Text(AppStrings.cancel(uiState.value.currentLanguage))
                }
            },
            title = { Text(AppStrings.exitGameTitle(uiState.value.currentLanguage)) },
            text = { Text(AppStrings.exitGameMessage(uiState.value.currentLanguage)) }
        )
    }

    // Modal QR
    if (uiState.value.shareLink != null && showQrDialog) {
        // The double-bang is covered by the null check in the condition. The share button sets
        // showQrDialog right after dispatching ShareSession, so the dialog appears once the link
        // reaches the state.
        QrShareDialog(
            link = uiState.value.shareLink!!,
            language = uiState.value.currentLanguage,
            onDismiss = { showQrDialog = false }
        )
    }

    // Selector de idioma
    if (showLanguageDialog) {
        AlertDialog(
            onDismissRequest = { showLanguageDialog = false },
            confirmButton = {
                TextButton(onClick = { showLanguageDialog = false }) {
                  Text(AppStrings.cancel(uiState.value.currentLanguage))
                }
            },
          title = { Text(AppStrings.selectLanguageTitle(uiState.value.currentLanguage)) },
            text = {
                Column {
                  // Every Language entry is offered here, including ones the solo check above
                  // treats as unsupported.
                  Language.entries.forEach { language ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                  // The language change goes through the settings view model,
                                  // while the labels on this screen read currentLanguage from the
                                  // game state.
                                  settingsViewModel.onAction(SettingsAction.UpdateLanguage(language))
                                    showLanguageDialog = false
                                }
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                          Text(text = language.flagEmoji, style = MaterialTheme.typography.titleLarge)
                            Spacer(modifier = Modifier.width(16.dp))
                          Text(language.name)
                        }
                    }
                }
            }
        )
    }

    // Confirming this warning swaps it for the language picker, so the player can go straight to a
    // supported language.
    if (showSoloLanguageWarning) {
      AlertDialog(
        onDismissRequest = { showSoloLanguageWarning = false },
        confirmButton = {
          TextButton(
            onClick = {
              showSoloLanguageWarning = false
              showLanguageDialog = true
            },
          ) {
            Text(AppStrings.changeLanguageAction(uiState.value.currentLanguage))
          }
        },
        dismissButton = {
          TextButton(onClick = { showSoloLanguageWarning = false }) {
            Text(AppStrings.close(uiState.value.currentLanguage))
          }
        },
        title = { Text(AppStrings.soloLanguageWarningTitle(uiState.value.currentLanguage)) },
        text = { Text(AppStrings.soloLanguageWarningMessage(uiState.value.currentLanguage)) },
      )
    }

    // Si el juego terminó, mostrar resumen
  if (uiState.value.session?.isGameOver == true) {
    // The non-null assertion is backed by the isGameOver == true check just above.
    val session = uiState.value.session!!
    // The summary takes the place of the board. Elapsed time is passed only in solo mode, and a
    // new game is loaded into the same game view model instead of going through navigation.
    GameSummaryScreen(
      session = session,
      playerRole = uiState.value.playerRole,
      elapsedMillis = if (isSoloGame) uiState.value.soloAiState.elapsedMillis else 0L,
      onNewGame = { newSessionId, role ->
        gameViewModel.onAction(GameAction.LoadGame(newSessionId, role))
      },
      onClose = {
        gameViewModel.onAction(GameAction.LeaveSession)
        onExitGame()
      },
    )
        // Returning early skips the board and controls, but the dialogs above were already emitted
        // in this composition and can still show over the summary.
        return
    }

    // Color de fondo según rol (Spy mode o normal)
    val backgroundColor = if (uiState.value.boardRole == BoardRole.SPY)
        // The spy board uses the dedicated dark background; every other board role uses the theme
        // background.
        Color(AppColors.BackgroundSpy) // Dark for spy
    else
        MaterialTheme.colorScheme.background

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // While the session is null a spinner takes the place of the grid, but the top bar and
        // bottom controls below are still drawn over it.
        if (uiState.value.session == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Tablero: grid de 3 columnas con espaciado
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = headerPadding, end = 16.dp, bottom = 90.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each card gets the whole view model and the current state snapshot, so card taps
                // dispatch their own actions.
                items(uiState.value.cards) { card ->
                    GameCardContent(
                        card = card,
                        viewModel = gameViewModel,
                        uiState = uiState.value
                    )
                }
            }
        }

        // Top Bar flotante sobre el tablero
        Column(
          modifier = Modifier
            .align(Alignment.TopCenter)
            .fillMaxWidth()
            .statusBarsPadding()
        ) {
          // The top bar floats over the grid; the grid's top content padding keeps the first row
          // clear of it.
          Box(
          modifier = Modifier
              .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
          ) {
          // Izquierda: una sola X para salir del juego (player/spy)
          if (uiState.value.playerRole != PlayerRole.HOST) {
            // Non-host players leave without a confirmation dialog, through the same callback the
            // back handler uses for them.
            IconButton(
              onClick = onExitGame,
              modifier = Modifier
              .align(Alignment.CenterStart)
                .size(40.dp)
            ) {
              Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
              )
            }
          }

          Row(
          modifier = Modifier.align(Alignment.Center),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
          ) {
          if (isSoloGame) {
            val state = uiState.value.soloAiState
            val soloClue = state.currentClue
            // Clamping keeps the label within range after the last round: with 3 of 3 rounds
            // completed, min(4, 3) shows 3/3 instead of 4/3.
            val roundNumber = kotlin.math.min(state.roundsCompleted + 1, state.totalRounds)
                // No clue shows "-"; a clue with word "river" and count 2 shows "river (2)".
                val clueText = if (soloClue == null) "-" else "${soloClue.word} (${soloClue.count})"
            val clueLabel = "${AppStrings.clueLabel(uiState.value.currentLanguage)}:"
            val elapsedText = formatElapsed(state.elapsedMillis)

                Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                ) {
                Surface(
              shape = RoundedCornerShape(999.dp),
                  color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
              Text(
              text = "${AppStrings.roundLabel(uiState.value.currentLanguage)} $roundNumber/${state.totalRounds}",
              modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.labelLarge,
            )
                }

              Spacer(modifier = Modifier.width(6.dp))

                // weight(1f) gives the clue capsule all the width left between the round pill and
                // the timer column, so long clues ellipsize on one line instead of pushing the
                // timer off screen.
                Surface(
                modifier = Modifier.weight(1f),
              shape = RoundedCornerShape(999.dp),
                  color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
              Column(
              modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
              verticalArrangement = Arrangement.spacedBy(2.dp),
              ) {
              Text(
              text = clueLabel,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
                Text(
                  text = clueText,
              style = MaterialTheme.typography.labelLarge,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              maxLines = 1,
                  overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            )
              }
                }

              Spacer(modifier = Modifier.width(6.dp))

                Column(
                modifier = Modifier.widthIn(min = 52.dp, max = 64.dp),
                horizontalAlignment = Alignment.End,
              verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                  // The tnum feature gives each digit the same width, so the ticking timer does
                  // not shift sideways.
                  Text(
                text = elapsedText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.labelSmall.copy(fontFeatureSettings = "tnum"),
            )
              SoloFailDots(remaining = state.remainingFails, total = state.totalFails)
                }
              }
            } else {
              // The second team's capsule is shown only when team2Score is non-null.
              ScoreCapsule(score = uiState.value.team1Score, color = Color(AppColors.CardTeam1Spy))
              uiState.value.team2Score?.let { score ->
                ScoreCapsule(score = score, color = Color(AppColors.CardTeam2Spy))
              }
            }
          }

          // Derecha: una sola X para finalizar juego (solo host)
          if (uiState.value.playerRole == PlayerRole.HOST) {
            // The host's close button only opens the confirmation dialog; nothing is ended until
            // that dialog is confirmed.
            IconButton(
            onClick = { showEndGameDialog = true },
            modifier = Modifier
              .align(Alignment.CenterEnd)
              .size(40.dp)
            ) {
              endGameIcon()
            }
          }
        }
        }

      // Controles horizontales: un solo grupo de iconos centrado.
      val controlsContainerColor = if (uiState.value.boardRole == BoardRole.SPY) {
        // In spy mode the control bar turns translucent black with white content and border, so it
        // stays readable on the dark background.
        Color.Black.copy(alpha = 0.7f)
      } else {
        MaterialTheme.colorScheme.surface.copy(alpha = 0.95f)
      }
      val controlsContentColor = if (uiState.value.boardRole == BoardRole.SPY) {
        Color.White
      } else {
        MaterialTheme.colorScheme.onSurface
      }
      val controlsBorderColor = if (uiState.value.boardRole == BoardRole.SPY) {
        Color.White.copy(alpha = 0.3f)
      } else {
        Color.LightGray
      }

      // The bar floats 16dp above the bottom edge; the grid's 90dp bottom padding lets the last
      // row scroll clear of it.
      Surface(
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(bottom = 16.dp),
        shape = CircleShape,
        color = controlsContainerColor,
        contentColor = controlsContentColor,
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, controlsBorderColor)
      ) {
        Row(
          modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
          horizontalArrangement = Arrangement.spacedBy(24.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Switching between spy and player boards is a host-only control and is hidden in solo
          // games.
          if (uiState.value.playerRole == PlayerRole.HOST && !isSoloGame) {
            IconButton(
              onClick = { gameViewModel.onAction(GameAction.ToggleSpyMode) },
              modifier = Modifier.size(48.dp)
            ) {
              // The icon shows the mode a tap switches to: on the spy board it shows the player
              // icon, and the reverse.
              Image(
                painter = painterResource(
                  id = if (uiState.value.boardRole == BoardRole.SPY) {
                    com.pelnonex.android.R.drawable.ic_player_mode
                  } else {
                    com.pelnonex.android.R.drawable.ic_spy_mode
                  }
                ),
                contentDescription = "Toggle Mode",
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(Color(AppColors.IconPrimary))
              )
            }
          }

          // Sharing is host-only and not offered in solo games; the tap both asks the view model
          // for a link and opens the QR dialog flag.
          if (uiState.value.playerRole == PlayerRole.HOST && !isSoloGame) {
            IconButton(
              onClick = {
                gameViewModel.onAction(GameAction.ShareSession)
                showQrDialog = true
              },
              modifier = Modifier.size(48.dp)
            ) {
              shareIcon()
            }
          }

          // Every role and mode gets the language button, which shows the current language's flag.
          IconButton(
            onClick = { showLanguageDialog = true },
            modifier = Modifier.size(48.dp)
          ) {
              Text(
                text = uiState.value.currentLanguage.flagEmoji,
                style = MaterialTheme.typography.headlineMedium
              )
            }
          }
      }
    }
}

/**
 * Turns milliseconds into MM:SS. For example, 125000 ms gives 125 seconds, or 2 minutes and 5
 * seconds, shown as "02:05".
 */
private fun formatElapsed(elapsedMillis: Long): String {
  // Negative input clamps to zero, so it shows "00:00".
  val totalSeconds = kotlin.math.max(elapsedMillis / 1000, 0L)
  // Minutes never roll over into hours: 3,600,000 ms shows "60:00", and 100 minutes shows
  // "100:00".
  val minutes = totalSeconds / 60
  val seconds = totalSeconds % 60
  // Values below ten get a leading zero, so both fields are at least two digits wide.
  val minutesText = if (minutes < 10) "0$minutes" else minutes.toString()
  val secondsText = if (seconds < 10) "0$seconds" else seconds.toString()
  return "$minutesText:$secondsText"
}

/**
 * Draws one ringed cross per allowed failure, with used failures in the error color and the rest
 * in outlineVariant.
 */
@Composable
private fun SoloFailDots(remaining: Int, total: Int) {
  // A negative total clamps to zero, so no dots are drawn.
  val safeTotal = kotlin.math.max(total, 0)
  // Used failures equal total minus remaining, kept within 0..total. For example, total 3 and
  // remaining 1 give 2, remaining 5 gives 0, and remaining -1 gives 3.
  val failures = kotlin.math.min(kotlin.math.max(safeTotal - remaining, 0), safeTotal)

  Row(
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // The used failures fill from the left, because the first `failures` indices are the completed
    // ones.
    repeat(safeTotal) { index ->
      val completed = index < failures
      val accent = if (completed) {
        MaterialTheme.colorScheme.error
      } else {
        MaterialTheme.colorScheme.outlineVariant
      }

      // The transparent surface with a 1dp border draws the ring, and the same accent tints the
      // cross inside it.
      Surface(
        modifier = Modifier.size(14.dp),
        shape = CircleShape,
        color = Color.Transparent,
        border = BorderStroke(1.dp, accent),
      ) {
        Box(contentAlignment = Alignment.Center) {
          Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(8.dp),
            tint = accent,
          )
        }
      }
    }
  }
}
