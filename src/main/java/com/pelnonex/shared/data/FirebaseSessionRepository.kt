/*
 * Keeps multiplayer game sessions in Firestore, spread over a current "sessions_v2" collection and
 * a legacy "sessions" collection, and signs the user in anonymously when no Firebase user exists.
 * New sessions are always written to the V2 collection. Lookups try V2 first and fall back to
 * legacy, and the collection where an id was found is cached in memory so later writes go straight
 * there. Joining and observing add the caller's auth uid to the document's "participants" array
 * before reading or streaming it. Every public call reports failures to the error tracker with a
 * Spanish context label, and each one rethrows coroutine cancellation instead of swallowing it.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameMode
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.SessionRepository
import com.pelnonex.shared.utils.FirestoreErrorTracker
import com.pelnonex.shared.utils.LoadingTracker
import com.pelnonex.shared.utils.currentTimeMillis
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.firestore.CollectionReference
import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FieldValue
import dev.gitlive.firebase.firestore.firestore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FirebaseSessionRepository(
    private val loadingTracker: LoadingTracker,
    private val errorTracker: FirestoreErrorTracker
) : SessionRepository {
    private val auth = Firebase.auth
    private val db = Firebase.firestore
    private val sessionsLegacyCollection = db.collection("sessions")
    private val sessionsV2Collection = db.collection("sessions_v2")
    /**
     * Cache of session id to the collection it was found or created in, filled by
     * setSessionCollection and read by resolveSession and resolveSessionDocument; it lives only as
     * long as this repository instance.
     */
    private val sessionCollections = MutableStateFlow<Map<String, SessionCollection>>(emptyMap())

    /**
     * Held only in memory; nothing here writes the active id to Firestore.
     */
    private val _activeSessionId = MutableStateFlow<String?>(null)
    override val activeSessionId: Flow<String?> = _activeSessionId

    override suspend fun setActiveSessionId(sessionId: String?) {
        _activeSessionId.value = sessionId
    }

    /**
     * Unlike the other writers, a failure here is reported and then rethrown to the caller rather
     * than turned into a null or a silent return.
     */
    override suspend fun createSession(hostId: String, gameMode: GameMode, board: List<Card>): GameSession {
        return loadingTracker.track {
            try {
                val sessionId = generateSessionId()
                // The auth uid, not the caller's hostId, becomes hostUid and the sole initial
                // participant, so the host passes the participant check in tryJoinSession.
                val hostUid = requireAuthUid()
                val session =
                    GameSession(
                        sessionId = sessionId,
                        hostId = hostId,
                        hostUid = hostUid,
                        gameMode = gameMode,
                        participants = listOf(hostUid),
                        board = board,
                        createdAt = currentTimeMillis(),
                        currentTurn = CardType.TEAM_1
                    )
                val docRef = sessionsV2Collection.document(sessionId)
                docRef.set(session)
                // Cached so later updates on this id skip the V2-then-legacy existence reads.
                setSessionCollection(sessionId, SessionCollection.V2)
                session
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                reportError("Error al crear partida", e)
                throw e
            }
        }
    }

    override suspend fun joinSession(sessionId: String): GameSession? {
        return loadingTracker.track {
            try {
                val authUid = requireAuthUid()
                // V2 is tried first; legacy is consulted only when the V2 attempt returns null,
                // which happens when the document is missing or could not be read.
                val lookup =
                    tryJoinSession(
                        collection = sessionsV2Collection,
                        sessionId = sessionId,
                        authUid = authUid,
                        collectionType = SessionCollection.V2
                    ) ?: tryJoinSession(
                        collection = sessionsLegacyCollection,
                        sessionId = sessionId,
                        authUid = authUid,
                        collectionType = SessionCollection.LEGACY
                    )
                // Null both when no collection holds the id and when the document exists but
                // failed to decode.
                lookup?.session
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error joining session: $e")
                reportError("Error al unirse a partida", e)
                null
            }
        }
    }

    override fun observeSession(sessionId: String): Flow<GameSession?> {
        return flow {
            try {
                val authUid = requireAuthUid()
                // On failure this returns null and the flow emits a single null and completes.
                val lookup = resolveSession(sessionId, authUid)
                if (lookup == null) {
                    emit(null)
                } else {
                    val docRef = lookup.docRef
                    val session = lookup.session
                    // tryJoinSession already retries the participant add for a decoded session, so
                    // in practice this mainly covers a document that exists but did not decode.
                    if (session == null || !session.participants.contains(authUid)) {
                        ensureParticipant(docRef, authUid)
                    }
                    val snapshotFlow =
                        docRef.snapshots.map { snapshot ->
                            parseSession(snapshot)
                        }
                    // catch emits one null after a stream error and then the flow completes, so
                    // collectors stop receiving updates until they observe again.
                    emitAll(
                        snapshotFlow.catch { error ->
                            rethrowIfCancelled(error)
                            println("Error observing session: $error")
                            reportError("Error al observar partida", error)
                            emit(null)
                        }
                    )
                }
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error setting up session observer: $e")
                reportError("Error al observar partida", e)
                emit(null)
            }
        }
    }

    override suspend fun updateCard(sessionId: String, cardId: String, newState: CardState) {
        // Read-modify-write of the whole board: if no card has cardId, the board is written back
        // unchanged, and an unresolved id does nothing without reporting.
        loadingTracker.track(false) {
            try {
                requireAuthUid()
                val docRef = resolveSessionDocument(sessionId)
                if (docRef != null) {
                    val session = docRef.get().data<GameSession>()
                    val updatedBoard = session.board.map { card ->
                        if (card.id == cardId) card.copy(state = newState) else card
                    }
                    docRef.updateFields("board" to updatedBoard)
                }
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error updating card: $e")
                reportError("Error al actualizar carta", e)
            }
        }
    }

    override suspend fun resetSession(sessionId: String, board: List<Card>, currentTurn: CardType) {
        loadingTracker.track(false) {
            try {
                requireAuthUid()
                val docRef = resolveSessionDocument(sessionId)
                if (docRef != null) {
                    // Clears the game-over flag and winner together so a reset board is never
                    // shown with the previous result.
                    docRef.updateFields(
                        "board" to board,
                        "isGameOver" to false,
                        "winner" to null,
                        "currentTurn" to currentTurn
                    )
                }
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error resetting session: $e")
                reportError("Error al reiniciar partida", e)
            }
        }
    }

    override suspend fun setGameOver(sessionId: String, winner: CardType) {
        loadingTracker.track(false) {
            try {
                requireAuthUid()
                val docRef = resolveSessionDocument(sessionId)
                if (docRef != null) {
                    docRef.updateFields(
                        "isGameOver" to true,
                        "winner" to winner
                    )
                }
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error setting game over: $e")
                reportError("Error al marcar fin de partida", e)
            }
        }
    }

    override suspend fun deleteSession(sessionId: String) {
        loadingTracker.track {
            try {
                requireAuthUid()
                val docRef = resolveSessionDocument(sessionId)
                // An id found in no collection is silently ignored; the cache entry for it is left
                // in place.
                docRef?.delete()
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error deleting session: $e")
                reportError("Error al terminar partida", e)
            }
        }
    }

    private suspend fun requireAuthUid(): String {
        // Reuses an existing signed-in user and signs in anonymously only when there is none.
        auth.currentUser?.uid?.let { return it }
        try {
            auth.signInAnonymously()
            // signInAnonymously can return without a current user being set, which is turned into
            // an explicit error here.
            return auth.currentUser?.uid ?: throw IllegalStateException("Missing Firebase Auth user")
        } catch (e: Exception) {
            rethrowIfCancelled(e)
            println("Error signing in anonymously: $e")
            throw e
        }
    }

    private suspend fun ensureParticipant(docRef: DocumentReference, uid: String) {
        try {
            // arrayUnion adds the uid only if absent, so repeated calls leave a single entry.
            docRef.updateFields("participants" to FieldValue.arrayUnion(uid))
        } catch (e: Exception) {
            rethrowIfCancelled(e)
            println("Error adding participant: $e")
            reportError("Error al agregar participante", e)
        }
    }

    /**
     * Returns null when the document is missing or unreadable; otherwise it records the collection
     * in the cache and returns the reference with the decoded session, or with null when decoding
     * fails.
     */
    private suspend fun tryJoinSession(
        collection: CollectionReference,
        sessionId: String,
        authUid: String,
        collectionType: SessionCollection
    ): SessionLookup? {
        val docRef = collection.document(sessionId)
        var updateError: Exception? = null
        // The participant add is attempted before the read, and its error is held back, because it
        // may fail simply because the document does not exist in this collection.
        try {
            docRef.updateFields("participants" to FieldValue.arrayUnion(authUid))
        } catch (e: Exception) {
            rethrowIfCancelled(e)
            updateError = e
        }

        val snapshot =
            try {
                docRef.get()
            } catch (e: Exception) {
                rethrowIfCancelled(e)
                println("Error reading session: $e")
                reportError("Error al leer partida", e)
                // The held update error is surfaced only when the read also fails; for a missing
                // document it is dropped.
                updateError?.let { reportError("Error al unirse a partida", it) }
                return null
            }

        if (!snapshot.exists) return null
        val session =
            try {
                snapshot.data<GameSession>()
            } catch (e: Exception) {
                println("Error parsing session: $e")
                reportError("Error al leer partida", e)
                null
            }

        // If the first add did not take effect, its error is reported now and the add is retried
        // once; a retry failure is reported inside ensureParticipant and does not stop the join.
        if (session != null && !session.participants.contains(authUid)) {
            updateError?.let { reportError("Error al unirse a partida", it) }
            ensureParticipant(docRef, authUid)
        }

        setSessionCollection(sessionId, collectionType)
        return SessionLookup(docRef, session)
    }

    private suspend fun resolveSession(sessionId: String, authUid: String): SessionLookup? {
        // A cached collection is used directly with no fallback to the other one, so a cached id
        // whose document is gone resolves to null.
        val existing = sessionCollections.value[sessionId]
        if (existing != null) {
            return tryJoinSession(
                collection = collectionRef(existing),
                sessionId = sessionId,
                authUid = authUid,
                collectionType = existing
            )
        }
        return tryJoinSession(
            collection = sessionsV2Collection,
            sessionId = sessionId,
            authUid = authUid,
            collectionType = SessionCollection.V2
        ) ?: tryJoinSession(
            collection = sessionsLegacyCollection,
            sessionId = sessionId,
            authUid = authUid,
            collectionType = SessionCollection.LEGACY
        )
    }

    private suspend fun resolveSessionDocument(sessionId: String): DocumentReference? {
        val existing = sessionCollections.value[sessionId]
        if (existing != null) {
            // A cache hit returns a reference without checking that the document still exists; the
            // later update or delete call then decides what happens.
            return collectionRef(existing).document(sessionId)
        }

        val v2Doc = sessionsV2Collection.document(sessionId)
        // Each uncached lookup costs up to two document reads, V2 then legacy.
        if (v2Doc.get().exists) {
            setSessionCollection(sessionId, SessionCollection.V2)
            return v2Doc
        }
        val legacyDoc = sessionsLegacyCollection.document(sessionId)
        if (legacyDoc.get().exists) {
            setSessionCollection(sessionId, SessionCollection.LEGACY)
            return legacyDoc
        }
        return null
    }

    private fun parseSession(doc: DocumentSnapshot): GameSession? {
        return try {
            doc.data<GameSession>()
        } catch (e: Exception) {
            println("Error parsing session update: $e")
            // A deleted session reads as null with no error; one that exists but did not decode is
            // reported.
            if (doc.exists) reportError("Error al observar partida", e)
            null
        }
    }

    private fun collectionRef(collection: SessionCollection) =
        when (collection) {
            SessionCollection.V2 -> sessionsV2Collection
            SessionCollection.LEGACY -> sessionsLegacyCollection
        }

    private fun setSessionCollection(sessionId: String, collection: SessionCollection) {
        // Builds a new map rather than mutating the old one, so the StateFlow sees a new value; a
        // repeated id overwrites its earlier entry.
        sessionCollections.value = sessionCollections.value + (sessionId to collection)
    }

    /**
     * Six characters drawn from 36 give 36^6 = 2,176,782,336 possible ids.
     */
    private fun generateSessionId(): String {
        val charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        return (1..6).map { charset.random() }.joinToString("")
    }

    /**
     * Needed because every catch here takes Exception or Throwable, which would otherwise capture
     * cancellation and keep a cancelled coroutine running.
     */
    private fun rethrowIfCancelled(error: Throwable) {
        if (error is CancellationException) {
            throw error
        }
    }

    internal fun reportError(context: String, error: Throwable) {
        if (error is CancellationException) return
        // Falls back to toString when there is no message, giving text such as "Error al crear
        // partida: java.lang.IllegalStateException".
        val detail = error.message ?: error.toString()
        errorTracker.report("$context: $detail")
    }

    private enum class SessionCollection {
        V2,
        LEGACY
    }

    /**
     * session is null when the document exists but failed to decode, so callers can still reach
     * the document through docRef.
     */
    private data class SessionLookup(
        val docRef: DocumentReference,
        val session: GameSession?
    )
}
