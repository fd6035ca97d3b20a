/*
 * Hosts the app's single Compose tree. The activity initializes SharedModule and analytics before
 * setContent, so the view model factories that call SharedModule run after it is ready, and it
 * feeds each incoming intent URI into a state that MainApp watches. MainApp shows onboarding until
 * the shared onboarding view model turns it off, then composes a NavHost that links the play menu,
 * game creation, settings, QR scanning and the game screen. A join link either navigates to the
 * game as GUEST, or, when a game route is already showing, is passed to GameScreen through a
 * saveable pending session ID that GameScreen clears through its consumed callback.
 */
package com.pelnonex.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.pelnonex.android.analytics.FirebaseAnalyticsTracker
import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.android.presentation.game.CreateGameScreen
import com.pelnonex.android.presentation.game.GameScreen
import com.pelnonex.android.presentation.onboarding.OnboardingScreen
import com.pelnonex.android.presentation.play.PlayScreen
import com.pelnonex.android.presentation.play.QrScanScreen
import com.pelnonex.android.presentation.settings.SettingsScreen
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.presentation.OnboardingAction
import com.pelnonex.shared.presentation.OnboardingViewModel
import com.pelnonex.shared.presentation.SettingsAction
import com.pelnonex.shared.presentation.SettingsViewModel
import com.pelnonex.shared.presentation.theme.AppLinks

class MainActivity : ComponentActivity() {
    /**
     * A Compose state, not a plain field, so a URI set later from onNewIntent re-keys MainApp's
     * LaunchedEffect. MainApp resets it to null once the URI is handled.
     */
    private val deepLinkUriState = mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedModule.init(applicationContext)
        SharedModule.setAnalyticsTracker(FirebaseAnalyticsTracker(applicationContext))
        // The launch intent's URI, or null when the activity was opened without one. This includes
        // a normal launcher start.
        deepLinkUriState.value = intent?.data
        setContent {
            MaterialTheme {
                MainApp(deepLinkUriState)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of getIntent see this link rather than the
        // launch intent.
        setIntent(intent)
        deepLinkUriState.value = intent.data
    }
}

@Composable
fun MainApp(deepLinkUriState: MutableState<Uri?>) {
    // Ignores modelClass and always builds the onboarding wrapper. The unchecked cast holds only
    // because this factory is passed to the single viewModel call below.
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AndroidKmmViewModel(SharedModule.provideOnboardingViewModel()) as T
        }
    }
    
    // The fixed key makes every recomposition, and every configuration change within the
    // activity's ViewModelStore, get back the same wrapper instead of calling the factory again.
    val viewModel: AndroidKmmViewModel<OnboardingViewModel> = viewModel(
        key = OnboardingViewModel::class.simpleName,
        factory = viewModelFactory
    )
    val kmmViewModel = viewModel.kmmVm
    val onboardingState by kmmViewModel.uiState.collectAsState()

    val navController = rememberNavController()
    // rememberSaveable keeps a session ID that is not yet consumed across configuration changes
    // and saved-state restoration. A String fits in the saved Bundle.
    val pendingDeepLinkSessionId = rememberSaveable { mutableStateOf<String?>(null) }
    
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the destination's route pattern, for example "game/{sessionId}/{role}", not the
    // filled-in path. The "game/" prefix check below works on either.
    val currentRoute = navBackStackEntry?.destination?.route

    val deepLinkUri = deepLinkUriState.value
    // The effect re-runs when a new URI arrives or when onboarding ends. A link that arrives
    // during onboarding returns early without being cleared, so it is handled as soon as
    // shouldShowOnboarding turns false.
    LaunchedEffect(deepLinkUri, onboardingState.shouldShowOnboarding) {
        if (deepLinkUri == null || onboardingState.shouldShowOnboarding) return@LaunchedEffect
        // Two link forms are accepted: AppLinks' custom-scheme link and its https link. Any other
        // URI is ignored but still cleared.
        val link = deepLinkUri.toString()
        // Example: a link of either form carrying "?sessionId=abc", received while on "play",
        // leads to navigate("game/abc/GUEST").
        if (link.startsWith(AppLinks.joinSessionSchemeBaseUrl) || link.startsWith(AppLinks.joinSessionBaseUrl)) {
            // A matching link without a sessionId query parameter navigates nowhere but is still
            // cleared below.
            val sessionId = deepLinkUri.getQueryParameter("sessionId")
            if (sessionId != null) {
                // Solo navegamos a la pantalla de juego si NO estamos ya dentro del juego.
                if (currentRoute != null && currentRoute.startsWith("game/")) {
                    // Si ya estamos en la partida, pasamos la sesión pendiente vía el estado compartido
                    pendingDeepLinkSessionId.value = sessionId
                } else {
                    // Si estamos en el menú o QR, navegamos a la partida como invitado
                    navController.navigate("game/$sessionId/GUEST")
                }
            }
        }
        // Limpiamos el deep link después de procesarlo
        deepLinkUriState.value = null
    }

    // While onboarding is shown the NavHost is not composed, so a deep link waits for it to end.
    if (onboardingState.shouldShowOnboarding) {
        // Completing onboarding goes through the view model. When the collected state turns false,
        // the NavHost is composed and the pending deep-link effect is re-keyed.
        OnboardingScreen(
            currentLanguage = onboardingState.currentLanguage,
            onCompleted = { kmmViewModel.onAction(OnboardingAction.Completed) }
        )
    } else {
        // The NavHost is rebuilt from scratch each time onboarding ends, so "play" is always the
        // first screen after it.
        NavHost(navController = navController, startDestination = "play", modifier = Modifier.fillMaxSize()) {
            composable("play") {
                PlayScreen(
                    onCreateGame = { navController.navigate("create_game") },
                    onSoloGame = { navController.navigate("create_game?mode=SOLO_AI") },
                    onJoinGame = { navController.navigate("scan_qr") },
                    onResumeGame = { sid -> 
                        navController.navigate("game/$sid/HOST") 
                    },
                    onSettings = { navController.navigate("language") }
                )
            }
            // The mode argument is an optional query parameter with a default of "". This way
            // plain "create_game" matches the same destination as "create_game?mode=SOLO_AI".
            composable(
                route = "create_game?mode={mode}",
                arguments = listOf(
                    navArgument("mode") {
                        type = NavType.StringType
                        defaultValue = ""
                    }
                )
            ) { backStackEntry ->
                val modeStr = backStackEntry.arguments?.getString("mode") ?: ""
                // Only the exact string "SOLO_AI" preselects a mode. "" or any other value passes
                // null and leaves the choice to CreateGameScreen.
                val preselectedMode = if (modeStr == "SOLO_AI") GameMode.SOLO_AI else null
                
                // popUpTo("play") is not inclusive, so it removes create_game but keeps play.
                // Backing out of the game then returns to the menu rather than to the creation
                // form.
                CreateGameScreen(
                    onGameCreated = { sid, role ->
                        navController.navigate("game/$sid/${role.name}") { popUpTo("play") }
                    },
                    onBack = { navController.popBackStack() },
                    initialMode = preselectedMode
                )
            }
            // The "language" route, which the play menu's onSettings opens, renders
            // SettingsScreen.
            composable("language") {
                // Inside a NavHost destination, viewModel is scoped to this back stack entry. The
                // settings view model is created when the route is entered and is released when
                // the route is popped.
                val settingsViewModel = viewModel<AndroidKmmViewModel<SettingsViewModel>> {
                    AndroidKmmViewModel(SharedModule.provideSettingsViewModel())
                }
                val vm = settingsViewModel.kmmVm
                // The language shown comes only from the view model's collected state.
                // UpdateLanguage changes the screen only through a new uiState emission.
                val state by vm.uiState.collectAsState()
                SettingsScreen(
                    language = state.settings.language,
                    onLanguageChanged = { vm.onAction(SettingsAction.UpdateLanguage(it)) }
                )
            }
            composable(
                route = "game/{sessionId}/{role}",
                arguments = listOf(
                    navArgument("sessionId") { type = NavType.StringType },
                    navArgument("role") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val sid = backStackEntry.arguments?.getString("sessionId") ?: ""
                // A missing role falls back to "GUEST", so the guest role is the default for any
                // argument that cannot be read.
                val roleStr = backStackEntry.arguments?.getString("role") ?: "GUEST"
                // valueOf is case-sensitive and throws on any name that is not a PlayerRole
                // constant. Such a value is treated as GUEST instead of crashing the destination.
                val role = try { PlayerRole.valueOf(roleStr) } catch (_: Exception) { PlayerRole.GUEST }
                
                // Reading pendingDeepLinkSessionId.value here makes this destination recompose
                // when the deep-link effect stores a session ID while a game is already showing.
                GameScreen(
                    sessionId = sid, 
                    initialRole = role,
                    onExitGame = { navController.popBackStack() },
                    pendingDeepLinkSessionId = pendingDeepLinkSessionId.value,
                    onDeepLinkConsumed = { pendingDeepLinkSessionId.value = null }
                )
            }
            // After a scan, popUpTo("play") drops scan_qr from the stack, so Back from the joined
            // game returns to the menu and not to the camera.
            composable(route = "scan_qr") {
                QrScanScreen(
                    onSessionScanned = { sid ->
                        navController.navigate("game/$sid/GUEST") { popUpTo("play") }
                    }
                )
            }
        }
    }
}
