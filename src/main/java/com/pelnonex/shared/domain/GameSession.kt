/*
 * Holds one game session's state as an immutable serializable record: host, mode, participants,
 * card board, current turn and outcome.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded data and still yield a session.
 */
@Serializable
data class GameSession(
    val sessionId: String,
    val hostId: String,
    val hostUid: String = "",
    val gameMode: GameMode,
    val config: SessionConfig? = null, // Configuracion de la partida
    val participants: List<String> = emptyList(),
    val board: List<Card>,
    val createdAt: Long,
    val currentTurn: CardType? = null,
    val isGameOver: Boolean = false,
    val winner: CardType? = null
)
