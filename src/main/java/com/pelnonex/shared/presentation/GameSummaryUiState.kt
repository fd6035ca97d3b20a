/*
 * Holds one immutable snapshot of a game summary screen: the session, per-team and neutral word
 * lists, scores, winner and language, plus solo timing, leaderboard, loading, error and navigation
 * fields.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.domain.SoloLeaderboardEntry

/**
 * The first nine fields have no defaults and must be given at construction; the rest start as
 * zero, empty, null or false, so a caller can set them later through the generated copy().
 */
data class GameSummaryUiState(
    val session: GameSession,
    val team1Words: List<WordSummary>,
    val team2Words: List<WordSummary>,
    val neutralWords: List<WordSummary>,
    val assassinWord: String?,
    val team1Score: TeamScore,
    val team2Score: TeamScore?,
    val winner: CardType?,
    val currentLanguage: Language,
    val soloElapsedMillis: Long = 0L,
    val soloLeaderboard: List<SoloLeaderboardEntry> = emptyList(),  // Saved leaderboard entries
    val leaderboardName: String? = null, // Name to save for leaderboard
    val showLeaderboardNamePrompt: Boolean = false,
    val isFirestoreLoading: Boolean = false,
    val firestoreErrorMessage: String? = null,
    val canStartNewGame: Boolean = false,
    val navigateToNewGame: Boolean = false,
    val reviewRequestId: Long = 0L
)
