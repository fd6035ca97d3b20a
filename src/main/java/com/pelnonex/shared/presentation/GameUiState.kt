package com.pelnonex.shared.presentation

import com.pelnonex.shared.ai.SoloAiState
import com.pelnonex.shared.domain.BoardRole
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.PlayerRole

/**
 * Representa el estado de la UI para la pantalla de juego.
 */
data class GameUiState(
    val session: GameSession? = null,
    val boardRole: BoardRole = BoardRole.PLAYER,
    val playerRole: PlayerRole = PlayerRole.GUEST,
    val cards: List<Card> = emptyList(),
    val shareLink: String? = null,

    // Idioma actual
    val currentLanguage: Language = Language.ES,

    // Estado de sesión terminada
    val sessionEnded: Boolean = false,

    // Puntuaciones
    val team1Score: TeamScore = TeamScore(0, 0),
    val team2Score: TeamScore? = null,

    // IA en modo solo
    val soloAiState: SoloAiState = SoloAiState(),

    // Estados generales
    val isLoading: Boolean = false,
    val isFirestoreLoading: Boolean = false,
    val firestoreErrorMessage: String? = null,

    // Deep link handling
    val pendingDeepLinkSessionId: String? = null,
    val deepLinkJoinErrorMessage: String? = null,

    // Navigation events
    val navigateToPlay: Boolean = false
)
