package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

/**
 * PlayerInSession — Rol y vista de un jugador dentro de una sesión.
 *
 * El campo [canSeeSpyBoard] indica si el jugador puede ver la clave
 * completa del tablero; por defecto es false.
 */
@Serializable
data class PlayerInSession(
    val playerId: String,
    val sessionId: String,
    val role: PlayerRole,
    /**
     * true si este jugador puede ver la clave completa del tablero.
     */
    val canSeeSpyBoard: Boolean = false,
)
