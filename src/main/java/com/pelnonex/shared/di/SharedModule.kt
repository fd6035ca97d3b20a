/*
 * Serves as a hand-written service locator: one object builds each repository, use case and engine
 * lazily on first read, then hands ViewModel factories the shared instances. Data flows from
 * repositories into use cases and then into ViewModels, so reading any ViewModel factory can build
 * that whole chain at once. The context and analytics tracker are mutable state held here, and
 * some lazy values capture them when they are built. Call init, and setAnalyticsTracker if it is
 * used, before any repository, use case or factory is first read.
 */
package com.pelnonex.shared.di

import com.pelnonex.shared.ai.SoloAiBoardGenerator
import com.pelnonex.shared.ai.SoloAiEngine
import com.pelnonex.shared.ai.SoloTurnResolver
import com.pelnonex.shared.analytics.AnalyticsTracker
import com.pelnonex.shared.analytics.NoOpAnalyticsTracker
import com.pelnonex.shared.data.FakePlayerRepository
import com.pelnonex.shared.data.FakeWordLibraryRepository
import com.pelnonex.shared.data.FirebaseLeaderboardRepository
import com.pelnonex.shared.data.FirebaseSessionRepository
import com.pelnonex.shared.data.HybridSessionRepository
import com.pelnonex.shared.data.InMemorySessionRepository
import com.pelnonex.shared.data.createSettingsRepository
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.LeaderboardRepository
import com.pelnonex.shared.domain.PlayerRepository
import com.pelnonex.shared.domain.PlayerRole
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.domain.WordLibraryRepository
import com.pelnonex.shared.presentation.GameConfigViewModel
import com.pelnonex.shared.presentation.GameSummaryViewModel
import com.pelnonex.shared.presentation.GameViewModel
import com.pelnonex.shared.presentation.OnboardingViewModel
import com.pelnonex.shared.presentation.PlayMenuViewModel
import com.pelnonex.shared.presentation.QrGameConfigViewModel
import com.pelnonex.shared.presentation.RootViewModel
import com.pelnonex.shared.presentation.SettingsViewModel
import com.pelnonex.shared.usecase.CreateSessionUseCase
import com.pelnonex.shared.usecase.EndSessionUseCase
import com.pelnonex.shared.usecase.GenerateBoardUseCase
import com.pelnonex.shared.usecase.JoinSessionUseCase
import com.pelnonex.shared.usecase.LeaveSessionUseCase
import com.pelnonex.shared.usecase.ObserveSessionUpdatesUseCase
import com.pelnonex.shared.usecase.ObserveSoloLeaderboardUseCase
import com.pelnonex.shared.usecase.RestartSessionUseCase
import com.pelnonex.shared.usecase.ReviewPromptUseCase
import com.pelnonex.shared.usecase.ScanQrConfigUseCase
import com.pelnonex.shared.usecase.SetGameOverUseCase
import com.pelnonex.shared.usecase.SubmitSoloScoreUseCase
import com.pelnonex.shared.usecase.ToggleCardStateUseCase
import com.pelnonex.shared.utils.FirestoreErrorTracker
import com.pelnonex.shared.utils.LoadingTracker

/**
 * Simple dependency injection module for the shared KMP code.
 * In a real app, you might use Koin, Kodein, or another DI framework.
 */
object SharedModule {
    /**
     * Read only once, when settingsRepository is first built; changing it afterwards does not
     * reach that repository.
     */
    private var appContext: Any? = null // Platform-specific context storage
    /**
     * createSessionUseCase keeps whichever tracker this field holds when it is first built, while
     * the ViewModel factories read the field again on every call. A tracker set after the first
     * session is created therefore reaches new ViewModels but not session creation.
     */
    private var analyticsTracker: AnalyticsTracker = NoOpAnalyticsTracker // Platform-specific analytics
    
    /**
     * Must run before anything touches settingsRepository, any ViewModel factory, or the create
     * and restart use cases. Those build settingsRepository on first use with the context held at
     * that time, which is null if init has not been called.
     */
    fun init(context: Any? = null) {
        // A second call after settingsRepository exists only changes the stored value, since the
        // repository is never rebuilt.
        appContext = context
    }
    
    fun setAnalyticsTracker(tracker: AnalyticsTracker?) {
        // Passing null resets to the no-op tracker, so the field never holds null and every
        // consumer can call it without a check.
        analyticsTracker = tracker ?: NoOpAnalyticsTracker
    }
    
    /**
     * Created once and handed to both Firebase repositories and to GameSummaryViewModel, so
     * loading state from all of them lands in one tracker.
     */
    val loadingTracker: LoadingTracker by lazy { LoadingTracker() }
    /**
     * Shared by both Firebase repositories and several ViewModels, so an error recorded by a
     * repository is visible to whichever screen reads this tracker.
     */
    val firestoreErrorTracker: FirestoreErrorTracker by lazy { FirestoreErrorTracker() }
    
    /**
     * Every session use case and PlayMenuViewModel get this one instance, so they all work on the
     * same remote and local pair.
     */
    val sessionRepository: SessionRepository by lazy {
        // Use Hybrid repository: Real Firebase + In-Memory Fallback
        HybridSessionRepository(
            remoteRepository = FirebaseSessionRepository(loadingTracker, firestoreErrorTracker),
            localRepository = InMemorySessionRepository()
        )
    }
    
    /**
     * Kotlin lazy runs this block once, on first read, so the context passed to
     * createSettingsRepository is whatever init stored by then.
     */
    val settingsRepository: SettingsRepository by lazy { createSettingsRepository(appContext) }
    val wordLibraryRepository: WordLibraryRepository by lazy { FakeWordLibraryRepository() }
    val playerRepository: PlayerRepository by lazy { FakePlayerRepository() }
    /**
     * Uses the same loading and error trackers as the session repository.
     */
    val leaderboardRepository: LeaderboardRepository by lazy {
        FirebaseLeaderboardRepository(loadingTracker, firestoreErrorTracker)
    }
    
    /**
     * One instance is shared by createSessionUseCase and restartSessionUseCase.
     */
    val generateBoardUseCase: GenerateBoardUseCase by lazy { GenerateBoardUseCase() }
    /**
     * These three solo helpers are singletons, so every GameViewModel from provideGameViewModel
     * gets the same instances.
     */
    val soloAiEngine: SoloAiEngine by lazy { SoloAiEngine() }
    val soloAiBoardGenerator: SoloAiBoardGenerator by lazy { SoloAiBoardGenerator() }
    val soloTurnResolver: SoloTurnResolver by lazy { SoloTurnResolver() }
    
    /**
     * The first read also builds the session, player, word library and settings repositories, and
     * it captures the current analyticsTracker.
     */
    val createSessionUseCase: CreateSessionUseCase by lazy {
        CreateSessionUseCase(
            sessionRepository = sessionRepository,
            playerRepository = playerRepository,
            wordLibraryRepository = wordLibraryRepository,
            settingsRepository = settingsRepository,
            generateBoardUseCase = generateBoardUseCase,
            analyticsTracker = analyticsTracker
        )
    }

    /**
     * Builds the board with the same generator and repositories as creation, but takes no
     * analytics tracker.
     */
    val restartSessionUseCase: RestartSessionUseCase by lazy {
        RestartSessionUseCase(
            sessionRepository = sessionRepository,
            wordLibraryRepository = wordLibraryRepository,
            settingsRepository = settingsRepository,
            generateBoardUseCase = generateBoardUseCase
        )
    }

    val joinSessionUseCase: JoinSessionUseCase by lazy {
        JoinSessionUseCase(sessionRepository, playerRepository)
    }
    
    /**
     * This and the card, end, game over and leave use cases all wrap the same sessionRepository,
     * so their reads and writes reach one store.
     */
    val observeSessionUpdatesUseCase: ObserveSessionUpdatesUseCase by lazy {
        ObserveSessionUpdatesUseCase(sessionRepository)
    }

    val toggleCardStateUseCase: ToggleCardStateUseCase by lazy {
        ToggleCardStateUseCase(sessionRepository)
    }

    val scanQrConfigUseCase: ScanQrConfigUseCase by lazy {
        ScanQrConfigUseCase()
    }
    
    val endSessionUseCase: EndSessionUseCase by lazy {
        EndSessionUseCase(sessionRepository)
    }

    val setGameOverUseCase: SetGameOverUseCase by lazy {
        SetGameOverUseCase(sessionRepository)
    }

    val leaveSessionUseCase: LeaveSessionUseCase by lazy {
        LeaveSessionUseCase(sessionRepository)
    }

    /**
     * Only the settings repository is passed in, so any review prompt state it keeps must live
     * there.
     */
    val reviewPromptUseCase: ReviewPromptUseCase by lazy {
        ReviewPromptUseCase(settingsRepository)
    }

    /**
     * The observe and submit use cases share leaderboardRepository, so a submitted score goes to
     * the same store the observer reads.
     */
    val observeSoloLeaderboardUseCase: ObserveSoloLeaderboardUseCase by lazy {
        ObserveSoloLeaderboardUseCase(leaderboardRepository)
    }

    val submitSoloScoreUseCase: SubmitSoloScoreUseCase by lazy {
        SubmitSoloScoreUseCase(leaderboardRepository)
    }

    // ViewModel factories
    fun provideRootViewModel(): RootViewModel {
        // Takes no dependencies, so it is the only factory that builds no repository.
        return RootViewModel()
    }
    
    fun provideOnboardingViewModel(): OnboardingViewModel {
        // Each factory returns a new ViewModel on every call, but the dependencies passed in are
        // the shared lazy instances.
        return OnboardingViewModel(settingsRepository)
    }
    
    fun providePlayMenuViewModel(): PlayMenuViewModel {
        return PlayMenuViewModel(
            sessionRepository,
            settingsRepository,
            firestoreErrorTracker,
            analyticsTracker
        )
    }
    
    fun provideGameConfigViewModel(): GameConfigViewModel {
        return GameConfigViewModel(
            createSessionUseCase,
            settingsRepository,
            firestoreErrorTracker
        )
    }
    
    fun provideGameViewModel(): GameViewModel {
        // Reading restartSessionUseCase here also builds settingsRepository, so init must already
        // have run.
        return GameViewModel(
            observeSessionUpdatesUseCase = observeSessionUpdatesUseCase,
            toggleCardStateUseCase = toggleCardStateUseCase,
            endSessionUseCase = endSessionUseCase,
            setGameOverUseCase = setGameOverUseCase,
            restartSessionUseCase = restartSessionUseCase,
            leaveSessionUseCase = leaveSessionUseCase,
            settingsRepository = settingsRepository,
            firestoreErrorTracker = firestoreErrorTracker,
            soloAiEngine = soloAiEngine,
            soloAiBoardGenerator = soloAiBoardGenerator,
            soloTurnResolver = soloTurnResolver
        )
    }

    fun provideQrGameConfigViewModel(): QrGameConfigViewModel {
        return QrGameConfigViewModel(
            scanQrConfigUseCase,
            joinSessionUseCase
        )
    }
    
    fun provideSettingsViewModel(): SettingsViewModel {
        return SettingsViewModel(settingsRepository, analyticsTracker)
    }
    
    /**
     * Only session, playerRole and soloElapsedMillis vary per call; callers that omit
     * soloElapsedMillis pass 0.
     */
    fun provideGameSummaryViewModel(
        session: GameSession,
        playerRole: PlayerRole,
        soloElapsedMillis: Long = 0L
    ): GameSummaryViewModel {
        // Gets both the restart and the leaderboard use cases, plus analyticsTracker as it stands
        // at the moment of this call.
        return GameSummaryViewModel(
            session = session,
            settingsRepository = settingsRepository,
            restartSessionUseCase = restartSessionUseCase,
            observeSoloLeaderboardUseCase = observeSoloLeaderboardUseCase,
            submitSoloScoreUseCase = submitSoloScoreUseCase,
            reviewPromptUseCase = reviewPromptUseCase,
            loadingTracker = loadingTracker,
            firestoreErrorTracker = firestoreErrorTracker,
            analyticsTracker = analyticsTracker,
            playerRole = playerRole,
            soloElapsedMillis = soloElapsedMillis
        )
    }
}
