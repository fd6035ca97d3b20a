/*
 * Routes each session operation to one of two backing repositories: SOLO_AI sessions go to the
 * local one and every other mode to the remote one. Ids created locally are recorded in
 * localSessionIds and repoFor checks that set, so an id routes locally only after createSession
 * for it ran on this instance, and any other id goes remote. The active session id is held here
 * and mirrored to the backend that owns it.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.SessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HybridSessionRepository(
    private val remoteRepository: SessionRepository,
    private val localRepository: SessionRepository = InMemorySessionRepository()
) : SessionRepository {

    private val _activeSessionId = MutableStateFlow<String?>(null)
    override val activeSessionId: Flow<String?> = _activeSessionId.asStateFlow()
    override suspend fun setActiveSessionId(sessionId: String?) {
        _activeSessionId.value = sessionId
        // A null id is only stored here and not forwarded, as there is no owning backend to route
        // it to.
        if (sessionId != null) repoFor(sessionId).setActiveSessionId(sessionId)
    }

    // Track which sessions are local (solo-AI) so subsequent operations use localRepository
    private val localSessionIds = mutableSetOf<String>()

    override suspend fun createSession(hostId: String, gameMode: GameMode, board: List<Card>): GameSession {
        val repo = if (gameMode == GameMode.SOLO_AI) localRepository else remoteRepository
        val session = repo.createSession(hostId, gameMode, board)
        // Only ids created by localRepository enter the set, so later calls with them route back
        // to it.
        if (repo === localRepository) {
            localSessionIds += session.sessionId
        }
        return session
    }

    override suspend fun joinSession(sessionId: String): GameSession? {
        return repoFor(sessionId).joinSession(sessionId)
    }

    override fun observeSession(sessionId: String): Flow<GameSession?> {
        return repoFor(sessionId).observeSession(sessionId)
    }

    override suspend fun updateCard(sessionId: String, cardId: String, newState: CardState) {
        repoFor(sessionId).updateCard(sessionId, cardId, newState)
    }

    override suspend fun resetSession(sessionId: String, board: List<Card>, currentTurn: CardType) {
        repoFor(sessionId).resetSession(sessionId, board, currentTurn)
    }

    override suspend fun setGameOver(sessionId: String, winner: CardType) {
        repoFor(sessionId).setGameOver(sessionId, winner)
    }

    override suspend fun deleteSession(sessionId: String) {
        repoFor(sessionId).deleteSession(sessionId)
        // With the id dropped, any later call using it falls through to remoteRepository.
        localSessionIds -= sessionId
        // The active id is cleared only when it names the deleted session.
        if (_activeSessionId.value == sessionId) _activeSessionId.value = null
    }

    private fun repoFor(sessionId: String) =
        if (sessionId in localSessionIds) localRepository else remoteRepository
}
