/*
 * Draws one board card as a tappable Material card whose background, alpha and text color depend
 * on the card's state, its type and the viewer's board role. The label is the translation for the
 * current language, or the card's own text if none exists. Taps reach onTap only while the card is
 * hidden and the viewer is not in the SPY role.
 */
package com.pelnonex.android.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card as MaterialCard
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.pelnonex.shared.domain.BoardRole
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.domain.CardState
import com.pelnonex.shared.domain.CardType
import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.presentation.theme.AppColors

@Composable
fun CardView(
    card: Card,
    boardRole: BoardRole,
    currentLanguage: Language,
    onTap: () -> Unit
) {
    val isRevealed = card.state == CardState.REVEALED
    // A missing translation for currentLanguage falls back to card.text instead of leaving the
    // face blank.
    val text = card.translations[currentLanguage] ?: card.text

    // Hidden cards show a plain face unless the viewer is the spymaster
    val bgColor = if (!isRevealed && boardRole != BoardRole.SPY) Color(AppColors.CardHidden) else when (card.type) {
        // A SPY viewer gets the spy color for each team and neutral type whether or not the card
        // is revealed; other viewers reach this branch only for revealed cards.
        CardType.TEAM_1 -> if (boardRole == BoardRole.SPY) Color(AppColors.CardTeam1Spy) else Color(AppColors.CardTeam1)
        CardType.TEAM_2 -> if (boardRole == BoardRole.SPY) Color(AppColors.CardTeam2Spy) else Color(AppColors.CardTeam2)
        CardType.NEUTRAL -> if (boardRole == BoardRole.SPY) Color(AppColors.CardNeutralSpy) else Color(AppColors.CardNeutral)
        // The assassin uses the same color for every role.
        CardType.ASSASSIN -> Color(AppColors.CardAssassin)
    }

    // Only the assassin changes text color; hidden cards seen by non-SPY viewers and every other
    // type use TextPrimary.
    val textColor = if (!isRevealed && boardRole != BoardRole.SPY) Color(AppColors.TextPrimary)
    else if (card.type == CardType.ASSASSIN) Color.White else Color(AppColors.TextPrimary)

    // For a SPY viewer a revealed card's container drops to 0.1 alpha; every other case keeps full
    // opacity.
    MaterialCard(
        modifier = Modifier
            .aspectRatio(1.8f)
            .clickable(enabled = !isRevealed && boardRole != BoardRole.SPY) {
                onTap()
            },
        colors = CardDefaults.cardColors(
            containerColor = bgColor.copy(alpha = if (boardRole == BoardRole.SPY && isRevealed) 0.1f else 1f)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Assassin text is white whenever the assassin color is showing, that is once revealed
            // or for a SPY viewer; otherwise textColor applies.
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                color = if (card.type == CardType.ASSASSIN && (isRevealed || boardRole == BoardRole.SPY)) Color.White
                else textColor,
                textAlign = TextAlign.Center
            )
        }
    }
}
