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
     * Set by init before the first read of settingsRepository. The lazy repository captures
     * whatever value is here at that moment, so a later init call does not reach an already-built
     * settings repository.
     */
    private var appContext: Any? = null // Platform-specific context storage
    private var analyticsTracker: AnalyticsTracker = NoOpAnalyticsTracker // Platform-specific analytics
    
    /**
     * Must run before anything touches getSettingsRepository, any ViewModel factory, or the create
     * and restart use cases. Those build settingsRepository on first use with the context held at
     * that time, which is null if init has not been called.
     */
    fun init(context: Any? = null) {
        appContext = context
    }
    
    /**
     * A null tracker falls back to NoOpAnalyticsTracker, so the field is never null.
     * createSessionUseCase copies the tracker when it is first built, so a call after that point
     * does not change that use case. The ViewModel factories read the field on every call, so they
     * do pick up the new tracker.
     */
    fun setAnalyticsTracker(tracker: AnalyticsTracker?) {
        analyticsTracker = tracker ?: NoOpAnalyticsTracker
    }
    
    /**
     * The loading and error trackers are single shared instances. Both Firebase repositories and
     * the ViewModels get the same objects, so loading and error state from either repository shows
     * up in every screen that observes them.
     */
    private val loadingTracker: LoadingTracker by lazy { LoadingTracker() }
    private val firestoreErrorTracker: FirestoreErrorTracker by lazy { FirestoreErrorTracker() }
    
    /**
     * Firebase is the primary store and the in-memory repository is the fallback. Every session
     * use case and PlayMenuViewModel share this one instance, so they all see the same sessions.
     */
    private val sessionRepository: SessionRepository by lazy {
        // Use Hybrid repository: Real Firebase + In-Memory Fallback
        HybridSessionRepository(
            remoteRepository = FirebaseSessionRepository(loadingTracker, firestoreErrorTracker),
            localRepository = InMemorySessionRepository()
        )
    }
    
    /**
     * Reads appContext when first accessed, and the instance stays fixed for the life of the
     * process after that.
     */
    private val settingsRepository: SettingsRepository by lazy { createSettingsRepository(appContext) }
    private val wordLibraryRepository: WordLibraryRepository by lazy { FakeWordLibraryRepository() }
    private val playerRepository: PlayerRepository by lazy { FakePlayerRepository() }
    private val leaderboardRepository: LeaderboardRepository by lazy {
        FirebaseLeaderboardRepository(loadingTracker, firestoreErrorTracker)
    }
    
    private val generateBoardUseCase: GenerateBoardUseCase by lazy { GenerateBoardUseCase() }
    private val soloAiEngine: SoloAiEngine by lazy { SoloAiEngine() }
    private val soloAiBoardGenerator: SoloAiBoardGenerator by lazy { SoloAiBoardGenerator() }
    private val soloTurnResolver: SoloTurnResolver by lazy { SoloTurnResolver() }
    
    /**
     * Built once and holds the analyticsTracker present on first access. Later calls to
     * setAnalyticsTracker do not reach this use case.
     */
    private val createSessionUseCase: CreateSessionUseCase by lazy {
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
     * Shares settingsRepository with the ViewModels. Calling it before init therefore fixes that
     * repository with a null context.
     */
    private val restartSessionUseCase: RestartSessionUseCase by lazy {
        RestartSessionUseCase(
            sessionRepository = sessionRepository,
            wordLibraryRepository = wordLibraryRepository,
            settingsRepository = settingsRepository,
            generateBoardUseCase = generateBoardUseCase
        )
    }

    private val joinSessionUseCase: JoinSessionUseCase by lazy {
        JoinSessionUseCase(sessionRepository, playerRepository)
    }
    
    private val observeSessionUpdatesUseCase: ObserveSessionUpdatesUseCase by lazy {
        ObserveSessionUpdatesUseCase(sessionRepository)
    }

    private val toggleCardStateUseCase: ToggleCardStateUseCase by lazy {
        ToggleCardStateUseCase(sessionRepository)
    }

    private val scanQrConfigUseCase: ScanQrConfigUseCase by lazy {
        ScanQrConfigUseCase()
    }
    
    private val endSessionUseCase: EndSessionUseCase by lazy {
        EndSessionUseCase(sessionRepository)
    }

    private val setGameOverUseCase: SetGameOverUseCase by lazy {
        SetGameOverUseCase(sessionRepository)
    }

    private val leaveSessionUseCase: LeaveSessionUseCase by lazy {
        LeaveSessionUseCase(sessionRepository)
    }

    private val reviewPromptUseCase: ReviewPromptUseCase by lazy {
        ReviewPromptUseCase(settingsRepository)
    }

    private val observeSoloLeaderboardUseCase: ObserveSoloLeaderboardUseCase by lazy {
        ObserveSoloLeaderboardUseCase(leaderboardRepository)
    }

    private val submitSoloScoreUseCase: SubmitSoloScoreUseCase by lazy {
        SubmitSoloScoreUseCase(leaderboardRepository)
    }

    // Getters for all dependencies
    @JvmName("sharedLoadingTracker")
    fun getLoadingTracker(): LoadingTracker = loadingTracker
    @JvmName("sharedFirestoreErrorTracker")
    fun getFirestoreErrorTracker(): FirestoreErrorTracker = firestoreErrorTracker
    @JvmName("sharedSessionRepository")
    fun getSessionRepository(): SessionRepository = sessionRepository
    @JvmName("sharedSettingsRepository")
    fun getSettingsRepository(): SettingsRepository = settingsRepository
    @JvmName("sharedWordLibraryRepository")
    fun getWordLibraryRepository(): WordLibraryRepository = wordLibraryRepository
    @JvmName("sharedPlayerRepository")
    fun getPlayerRepository(): PlayerRepository = playerRepository
    @JvmName("sharedLeaderboardRepository")
    fun getLeaderboardRepository(): LeaderboardRepository = leaderboardRepository
    @JvmName("sharedGenerateBoardUseCase")
    fun getGenerateBoardUseCase(): GenerateBoardUseCase = generateBoardUseCase
    
    @JvmName("sharedCreateSessionUseCase")
    fun getCreateSessionUseCase(): CreateSessionUseCase = createSessionUseCase
    @JvmName("sharedRestartSessionUseCase")
    fun getRestartSessionUseCase(): RestartSessionUseCase = restartSessionUseCase
    @JvmName("sharedJoinSessionUseCase")
    fun getJoinSessionUseCase(): JoinSessionUseCase = joinSessionUseCase
    @JvmName("sharedObserveSessionUpdatesUseCase")
    fun getObserveSessionUpdatesUseCase(): ObserveSessionUpdatesUseCase = observeSessionUpdatesUseCase
    @JvmName("sharedToggleCardStateUseCase")
    fun getToggleCardStateUseCase(): ToggleCardStateUseCase = toggleCardStateUseCase
    @JvmName("sharedScanQrConfigUseCase")
    fun getScanQrConfigUseCase(): ScanQrConfigUseCase = scanQrConfigUseCase
    @JvmName("sharedEndSessionUseCase")
    fun getEndSessionUseCase(): EndSessionUseCase = endSessionUseCase
    @JvmName("sharedSetGameOverUseCase")
    fun getSetGameOverUseCase(): SetGameOverUseCase = setGameOverUseCase
    @JvmName("sharedLeaveSessionUseCase")
    fun getLeaveSessionUseCase(): LeaveSessionUseCase = leaveSessionUseCase
    @JvmName("sharedReviewPromptUseCase")
    fun getReviewPromptUseCase(): ReviewPromptUseCase = reviewPromptUseCase
    @JvmName("sharedObserveSoloLeaderboardUseCase")
    fun getObserveSoloLeaderboardUseCase(): ObserveSoloLeaderboardUseCase = observeSoloLeaderboardUseCase
    @JvmName("sharedSubmitSoloScoreUseCase")
    fun getSubmitSoloScoreUseCase(): SubmitSoloScoreUseCase = submitSoloScoreUseCase

    @JvmName("sharedSoloAiEngine")
    fun getSoloAiEngine(): SoloAiEngine = soloAiEngine
    @JvmName("sharedSoloAiBoardGenerator")
    fun getSoloAiBoardGenerator(): SoloAiBoardGenerator = soloAiBoardGenerator
    @JvmName("sharedSoloTurnResolver")
    fun getSoloTurnResolver(): SoloTurnResolver = soloTurnResolver

    // ViewModel factories
    fun provideRootViewModel(): RootViewModel {
        // RootViewModel takes no dependencies, so it needs neither init nor setAnalyticsTracker to
        // have run.
        return RootViewModel()
    }
    
    fun provideOnboardingViewModel(): OnboardingViewModel {
        return OnboardingViewModel(getSettingsRepository())
    }
    
    /**
     * Each call returns a new ViewModel. The repositories and trackers passed in are shared
     * singletons, while analyticsTracker is whatever is set at the time of the call.
     */
    fun providePlayMenuViewModel(): PlayMenuViewModel {
        return PlayMenuViewModel(
            getSessionRepository(),
            getSettingsRepository(),
            getFirestoreErrorTracker(),
            analyticsTracker
        )
    }
    
    fun provideGameConfigViewModel(): GameConfigViewModel {
        return GameConfigViewModel(
            getCreateSessionUseCase(),
            getSettingsRepository(),
            getFirestoreErrorTracker()
        )
    }
    
    /**
     * This is the only consumer of the three solo AI components. They are shared single instances
     * across every GameViewModel that gets created.
     */
    fun provideGameViewModel(): GameViewModel {
        return GameViewModel(
            observeSessionUpdatesUseCase = getObserveSessionUpdatesUseCase(),
            toggleCardStateUseCase = getToggleCardStateUseCase(),
            endSessionUseCase = getEndSessionUseCase(),
            setGameOverUseCase = getSetGameOverUseCase(),
            restartSessionUseCase = getRestartSessionUseCase(),
            leaveSessionUseCase = getLeaveSessionUseCase(),
            settingsRepository = getSettingsRepository(),
            firestoreErrorTracker = getFirestoreErrorTracker(),
            soloAiEngine = getSoloAiEngine(),
            soloAiBoardGenerator = getSoloAiBoardGenerator(),
            soloTurnResolver = getSoloTurnResolver()
        )
    }

    fun provideQrGameConfigViewModel(): QrGameConfigViewModel {
        return QrGameConfigViewModel(
            getScanQrConfigUseCase(),
            getJoinSessionUseCase()
        )
    }
    
    fun provideSettingsViewModel(): SettingsViewModel {
        return SettingsViewModel(getSettingsRepository(), analyticsTracker)
    }
    
    /**
     * A new summary ViewModel is made for each finished game. soloElapsedMillis defaults to 0 for
     * callers that pass no elapsed time. The session and role are passed straight through to it.
     */
    fun provideGameSummaryViewModel(
        session: GameSession,
        playerRole: PlayerRole,
        soloElapsedMillis: Long = 0L
    ): GameSummaryViewModel {
        val viewModel = GameSummaryViewModel(
            session = session,
            settingsRepository = getSettingsRepository(),
            restartSessionUseCase = getRestartSessionUseCase(),
            observeSoloLeaderboardUseCase = getObserveSoloLeaderboardUseCase(),
            submitSoloScoreUseCase = getSubmitSoloScoreUseCase(),
            reviewPromptUseCase = getReviewPromptUseCase(),
            loadingTracker = getLoadingTracker(),
            firestoreErrorTracker = getFirestoreErrorTracker(),
            analyticsTracker = analyticsTracker,
            playerRole = playerRole,
            soloElapsedMillis = soloElapsedMillis
        )
        return viewModel
    }
}
