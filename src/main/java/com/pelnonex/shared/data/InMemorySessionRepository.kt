/*
 * Keeps game sessions in the shared InMemoryStorage map flow and serves them through the
 * SessionRepository operations. Every write goes through update, replacing the whole map with a
 * copy that holds a changed GameSession, so observeSession collectors receive the new map. Updates
 * aimed at an unknown session id leave the map unchanged. The active session id lives in a
 * separate flow owned by each repository instance, not in the shared storage.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.utils.currentTimeMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Session repository implementation using in-memory storage.
 */
class InMemorySessionRepository : SessionRepository {

    private val _activeSessionId = MutableStateFlow<String?>(null)
    override val activeSessionId: Flow<String?> = _activeSessionId

    override suspend fun setActiveSessionId(sessionId: String?) {
        _activeSessionId.value = sessionId
    }

    override suspend fun createSession(
        hostId: String,
        gameMode: GameMode,
        board: List<Card>
    ): GameSession {
        // Six characters drawn from a 36-symbol alphabet; the id is not checked against existing
        // keys, so a repeated id replaces that entry in the map.
        val sessionId = generateSessionId()
        // The host starts as the only participant and TEAM_1 always takes the first turn.
        val session = GameSession(
            sessionId = sessionId,
            hostId = hostId,
            gameMode = gameMode,
            participants = listOf(hostId),
            board = board,
            createdAt = currentTimeMillis(),
            currentTurn = CardType.TEAM_1,
            isGameOver = false,
            winner = null
        )
        InMemoryStorage.sessions.update { sessions -> sessions + (sessionId to session) }
        return session
    }

    override suspend fun joinSession(sessionId: String): GameSession? {
        // Only a lookup: returns null for an unknown id and does not add anyone to participants.
        return InMemoryStorage.sessions.value[sessionId]
    }

    override fun observeSession(sessionId: String): Flow<GameSession?> =
        InMemoryStorage.sessions.map { it[sessionId] }

    override suspend fun updateCard(
        sessionId: String,
        cardId: String,
        newState: CardState
    ) {
        // Suspends for 100 ms before the board change is written.
        kotlinx.coroutines.delay(100)
        
        InMemoryStorage.sessions.update { sessions ->
            val session = sessions[sessionId] ?: return@update sessions
            // Every card with a matching id gets the new state; if no card matches, the board
            // stays equal to before.
            val updatedBoard = session.board.map { card ->
                if (card.id == cardId) card.copy(state = newState) else card
            }
            sessions + (sessionId to session.copy(board = updatedBoard))
        }
    }

    override suspend fun resetSession(
        sessionId: String,
        board: List<Card>,
        currentTurn: CardType
    ) {
        InMemoryStorage.sessions.update { sessions ->
            val session = sessions[sessionId] ?: return@update sessions
            // Clears the game-over flag and winner so a finished session can be played again with
            // the given board and turn.
            sessions + (sessionId to session.copy(
                board = board,
                currentTurn = currentTurn,
                isGameOver = false,
                winner = null
            ))
        }
    }

    override suspend fun setGameOver(sessionId: String, winner: CardType) {
        InMemoryStorage.sessions.update { sessions ->
            val session = sessions[sessionId] ?: return@update sessions
            sessions + (sessionId to session.copy(isGameOver = true, winner = winner))
        }
    }

    override suspend fun deleteSession(sessionId: String) {
        // Removing an id that is not present leaves the map as it was.
        InMemoryStorage.sessions.update { sessions ->
            sessions - sessionId
        }
    }

    private fun generateSessionId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        return (1..6).map { chars.random() }.joinToString("")
    }
}
