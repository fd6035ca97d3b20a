/*
 * Serializable record of review-prompt counters, timing and pending request; every field defaults,
 * so an empty state needs no arguments.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
data class ReviewPromptState(
    val playMenuImpressions: Int = 0,
    val gameSummaryImpressions: Int = 0,
    val gamesCompleted: Int = 0,
    val lastPromptAtMillis: Long = 0L,
    val promptsShown: Int = 0,
    val pendingRequestId: Long = 0L,
    val lastCountedSessionId: String? = null,
)
