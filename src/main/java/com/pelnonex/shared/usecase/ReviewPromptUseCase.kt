/*
 * Counts play menu and game summary views and distinct finished games in the settings' review
 * prompt state, and decides when to ask for a review. onScreenViewed reads settings, drops a
 * pending request older than a day, bumps counters, and may issue a request id equal to the
 * current time. markPromptConsumed then clears that id and records the prompt time and count. A
 * request id of zero means none is pending.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.ReviewPromptState
import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.domain.SettingsRepository
import com.pelnonex.shared.utils.currentTimeMillis
import kotlinx.coroutines.flow.first

class ReviewPromptUseCase(
    private val settingsRepository: SettingsRepository,
) {

    suspend fun onScreenViewed(
        entryPoint: ReviewPromptEntryPoint,
        sessionId: String? = null,
    ): Long? {
        val now = currentTimeMillis()
        val settings = settingsRepository.getSettings().first()
        // Pending ids are issue timestamps, so one never consumed expires after a day and a new
        // request becomes possible.
        val current = settings.reviewPrompt.clearStalePendingRequest(now)

        val updated = when (entryPoint) {
            ReviewPromptEntryPoint.PLAY_MENU -> {
                current.copy(playMenuImpressions = current.playMenuImpressions + 1)
            }

            ReviewPromptEntryPoint.GAME_SUMMARY -> {
                // A game only counts when it has a session id not counted before
                val sessionAlreadyCounted = sessionId == null ||
                    sessionId == current.lastCountedSessionId
                val incrementedGames = if (sessionAlreadyCounted) {
                    current.gamesCompleted
                } else {
                    current.gamesCompleted + 1
                }
                current.copy(
                    gameSummaryImpressions = current.gameSummaryImpressions + 1,
                    gamesCompleted = incrementedGames,
                    lastCountedSessionId = if (sessionAlreadyCounted) {
                        current.lastCountedSessionId
                    } else {
                        sessionId
                    },
                )
            }
        }

        // A non-null id is stored as pending and must later be passed to markPromptConsumed.
        val requestId = decideRequestId(updated, now)
        val withRequest = if (requestId != null) {
            updated.copy(pendingRequestId = requestId)
        } else {
            updated
        }

        // Compares against the state as read, so a view that changes nothing skips the write.
        if (withRequest != settings.reviewPrompt) {
            settingsRepository.updateSettings(
                settings.copy(reviewPrompt = withRequest),
            )
        }

        return requestId
    }

    suspend fun markPromptConsumed(requestId: Long) {
        // Zero is the "nothing pending" marker, so it can never match a real request.
        if (requestId == 0L) return

        val now = currentTimeMillis()
        val settings = settingsRepository.getSettings().first()
        val current = settings.reviewPrompt
        // Ignores an id that is no longer the pending one.
        if (current.pendingRequestId != requestId) return

        settingsRepository.updateSettings(
            settings.copy(
                reviewPrompt = current.copy(
                    pendingRequestId = 0L,
                    lastPromptAtMillis = now,
                    promptsShown = current.promptsShown + 1,
                ),
            ),
        )
    }

    private fun decideRequestId(review: ReviewPromptState, now: Long): Long? {
        if (review.pendingRequestId != 0L) return null
        if (review.promptsShown >= MAX_PROMPTS) return null
        if (review.gamesCompleted < MIN_GAMES_COMPLETED) return null

        // A zero lastPromptAtMillis means no prompt yet, so the cooldown does not apply.
        if (review.lastPromptAtMillis != 0L && now - review.lastPromptAtMillis < COOLDOWN_MILLIS) {
            return null
        }

        // For example 3, 10 or 20 completed games qualify, while 4 or 11 do not.
        val shouldRequest = review.gamesCompleted == FIRST_PROMPT_AT_GAMES ||
            review.gamesCompleted % REPEAT_PROMPT_EVERY_GAMES == 0

        return now.takeIf { shouldRequest }
    }

    private fun ReviewPromptState.clearStalePendingRequest(now: Long): ReviewPromptState {
        if (pendingRequestId == 0L) return this
        // The id is the time it was issued, so this measures its age.
        if (now - pendingRequestId <= PENDING_REQUEST_STALE_AFTER_MILLIS) return this

        return copy(pendingRequestId = 0L)
    }

    private companion object {
        const val MIN_GAMES_COMPLETED = 3
        const val FIRST_PROMPT_AT_GAMES = 3
        const val REPEAT_PROMPT_EVERY_GAMES = 10
        const val COOLDOWN_MILLIS = 14L * 24 * 60 * 60 * 1000
        const val PENDING_REQUEST_STALE_AFTER_MILLIS = 24L * 60 * 60 * 1000
        const val MAX_PROMPTS = 3
    }
}
