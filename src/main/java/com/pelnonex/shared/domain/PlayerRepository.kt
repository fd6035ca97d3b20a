package com.pelnonex.shared.domain

/**
 * PlayerRepository — Acceso al playerId local y al rol por sesión.
 */
interface PlayerRepository {

    /**
     * Obtiene el playerId local. Si no existe, lo crea.
     */
    fun getOrCreateLocalPlayerId(): String

    /**
     * Guarda el rol asignado al jugador en la sesión indicada.
     */
    suspend fun setRoleForSession(sessionId: String, role: PlayerRole)
}
