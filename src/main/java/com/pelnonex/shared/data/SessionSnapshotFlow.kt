/*
 * Adapts a stream of Firestore document snapshots into decoded GameSession values, emitting null
 * when the document does not exist.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.GameSession

import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal class SessionSnapshotFlow(
    private val flow: Flow<DocumentSnapshot>
) : Flow<GameSession?> {
    override suspend fun collect(collector: FlowCollector<GameSession?>) {
        flow.map { snapshot ->
            if (snapshot.exists) {
                try {
                    // Under NONE, server timestamps the server has not yet set decode as null.
                    snapshot.data<GameSession>(ServerTimestampBehavior.NONE)
                } catch (e: Exception) {
                    // Passed on, so the collector's error handler reports it.
                    println("Error parsing session update: $e")
                    throw e
                }
            } else {
                null
            }
        }.collect(collector)
    }
}
