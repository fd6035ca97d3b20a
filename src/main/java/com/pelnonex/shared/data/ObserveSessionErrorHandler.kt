/*
 * Handles failures while observing a session. Cancellation is rethrown so coroutine cancellation
 * still works; other errors are logged, reported to the repository and turned into a null session.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.GameSession

import kotlinx.coroutines.flow.FlowCollector

import java.util.concurrent.CancellationException

internal class ObserveSessionErrorHandler(
    private val repository: FirebaseSessionRepository
) {
    suspend operator fun invoke(collector: FlowCollector<GameSession?>, e: Throwable) {
        if (e is CancellationException) {
            throw e
        }
        println("Error observing session updates: $e")
        repository.reportError("Error al observar partida", e)
        collector.emit(null)
    }
}
