/*
 * Reads and writes a solo leaderboard in the Firestore collection solo_leaderboard, ranked by
 * ascending timeMs so the lowest time is best. observeSoloTop turns live query snapshots into
 * SoloLeaderboardEntry lists. submitSoloEntry signs in anonymously if needed, checks whether the
 * time makes the top limit, adds a document, then deletes whatever falls past position limit.
 * Failures other than cancellation go to the error tracker as the context text plus the error
 * detail.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.LeaderboardRepository
import com.pelnonex.shared.domain.SoloLeaderboardEntry
import com.pelnonex.shared.utils.FirestoreErrorTracker
import com.pelnonex.shared.utils.LoadingTracker
import com.pelnonex.shared.utils.currentTimeMillis
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.auth
import dev.gitlive.firebase.firestore.ServerTimestampBehavior
import dev.gitlive.firebase.firestore.firestore
import dev.gitlive.firebase.firestore.orderBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import java.util.concurrent.CancellationException

class FirebaseLeaderboardRepository(
    private val loadingTracker: LoadingTracker,
    private val errorTracker: FirestoreErrorTracker,
) : LeaderboardRepository {
    /**
     * Each field has a default, so a document missing a field still decodes, with an empty name or
     * a zero time.
     */
    @Serializable
    private data class LeaderboardDocument(
        val name: String = "",
        val timeMs: Long = 0,
        val createdAt: Long = 0,
    )

    private val auth = Firebase.auth
    private val db = Firebase.firestore
    private val soloCollection = db.collection("solo_leaderboard")

    override fun observeSoloTop(limit: Int): Flow<List<SoloLeaderboardEntry>> = flow {
        // Sends an empty list first, so collectors get a value before the first snapshot arrives.
        emit(emptyList())
        emitAll(
            soloCollection.orderBy("timeMs").limit(limit.toLong())
                .snapshots.map { snapshot ->
                    snapshot.documents.map { document ->
                        val parsed = document.data<LeaderboardDocument>(ServerTimestampBehavior.NONE)
                        SoloLeaderboardEntry(
                            id = document.id,
                            name = parsed.name,
                            timeMs = parsed.timeMs,
                            createdAt = parsed.createdAt,
                        )
                    }
                }.catch { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // After an error the flow emits one empty list and then completes, because
                    // catch ends the upstream snapshot stream.
                    reportError("Error al observar ranking", throwable)
                    emit(emptyList())
                },
        )
    }

    /**
     * Returns true only when the entry was added; it returns false when the time did not qualify
     * or any step threw.
     */
    override suspend fun submitSoloEntry(name: String, timeMs: Long, limit: Int): Boolean =
        loadingTracker.track(showLoading = false) {
            @Suppress("TooGenericExceptionCaught")
            try {
            // Makes sure a user is signed in before any write; the returned uid is not used here.
            requireAuthUid()

            val existing = soloCollection.orderBy("timeMs")
                .limit(limit.toLong())
                .get()
                .documents
                .map { document ->
                    val parsed = document.data<LeaderboardDocument>(ServerTimestampBehavior.NONE)
                    SoloLeaderboardEntry(
                        id = document.id,
                        name = parsed.name,
                        timeMs = parsed.timeMs,
                        createdAt = parsed.createdAt,
                    )
                }
            val worst = existing.lastOrNull()?.timeMs
            // An entry qualifies when the board has room or its time is strictly faster than the
            // slowest one. For example, with limit 10, ten entries and a slowest time of 5000 ms,
            // 4999 qualifies but 5000 does not.
            val qualifies = existing.size < limit || (worst != null && timeMs < worst)
            if (!qualifies) return@track false

            soloCollection.add(
                LeaderboardDocument(
                    name = name,
                    timeMs = timeMs,
                    createdAt = currentTimeMillis(),
                ),
            )

            // Trim the collection back to the top `limit` entries.
            val overflow = soloCollection.orderBy("timeMs")
                .limit((limit + 1).toLong())
                .get()
                .documents
            // Reading limit+1 documents is enough to see the one extra entry the new add can
            // cause. Every document past index limit-1 is deleted.
            if (overflow.size > limit) {
                overflow.drop(limit).forEach { document ->
                    soloCollection.document(document.id).delete()
                }
            }
            true
            } catch (error: Exception) {
                // Rethrown so that coroutine cancellation is not turned into a false result.
                if (error is CancellationException) throw error
                reportError("Error al guardar ranking", error)
                false
            }
        }

    private suspend fun requireAuthUid(): String {
        val current = auth.currentUser?.uid
        if (current != null) return current
        // Falls back to an anonymous account when nobody is signed in, then reads the uid again.
        auth.signInAnonymously()
        return auth.currentUser?.uid
            ?: error("Missing Firebase Auth user")
    }

    private fun reportError(context: String, error: Throwable) {
        // Cancellation is never reported as an error.
        if (error is CancellationException) return
        val detail = error.message ?: error.toString()
        errorTracker.report("$context: $detail")
    }
}
