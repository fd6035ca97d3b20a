/*
 * Declares storage for shared game sessions: suspend calls change one session picked by its id,
 * while flows stream a single session and the currently active session id.
 */
package com.pelnonex.shared.domain

import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    suspend fun createSession(hostId: String, gameMode: GameMode, board: List<Card>): GameSession
    suspend fun joinSession(sessionId: String): GameSession?
    suspend fun updateCard(sessionId: String, cardId: String, newState: CardState)
    suspend fun setGameOver(sessionId: String, winner: CardType)
    suspend fun resetSession(sessionId: String, board: List<Card>, currentTurn: CardType)
    suspend fun deleteSession(sessionId: String)
    /**
     * Elements are nullable, so collectors must handle a null session as well as a present one.
     */
    fun observeSession(sessionId: String): Flow<GameSession?>
    val activeSessionId: Flow<String?>
    /**
     * Accepts null, matching the nullable value activeSessionId emits.
     */
    suspend fun setActiveSessionId(sessionId: String?)
}
