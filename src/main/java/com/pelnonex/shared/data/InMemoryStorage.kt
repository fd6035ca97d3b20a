package com.pelnonex.shared.data

import com.pelnonex.shared.domain.GameSession
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory storage for game sessions.
 * Simple, reactive storage using StateFlow.
 */
object InMemoryStorage {
    /**
     * Process-wide map of session id to session; state is lost when the process ends.
     */
    val sessions = MutableStateFlow<Map<String, GameSession>>(emptyMap())
}
