package com.pelnonex.android.presentation.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pelnonex.android.presentation.components.CardView
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.presentation.GameUiState
import com.pelnonex.shared.presentation.GameViewModel

/**
 * One cell of the board: the card as the current role and language show it, tapping through the
 * view model.
 */
@Composable
fun GameCardContent(
    card: Card,
    viewModel: GameViewModel,
    uiState: GameUiState,
) {
    // The arguments go by position: card, role, language, then the tap callback. Reordering
    // CardView's parameters would silently change this call.
    CardView(
        card,
        uiState.boardRole,
        uiState.currentLanguage,
        // Remembered per view model and card, as CardGridItemContent does, so CardView gets the
        // same callback across recompositions.
        remember(viewModel, card) { CardTapAction(viewModel = viewModel, card = card) },
    )
}
