/*
 * Renders one card cell of a lazy grid: invoke looks up the card by index, takes the board role
 * and language from the current UI state, and passes CardView a tap handler. The handler is kept
 * across recompositions and rebuilt only when the view model or card changes.
 */
package com.pelnonex.android.presentation.game

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pelnonex.android.presentation.components.CardView
import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.presentation.GameUiState
import com.pelnonex.shared.presentation.GameViewModel

class CardGridItemContent(
  private val items: List<Card>,
  private val viewModel: GameViewModel,
  private val state: State<GameUiState>,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // The index must lie within items, or List.get throws.
    val card = items[index]
    // Reading state.value during composition makes this cell recompose when the role or language
    // changes.
    CardView(
      card,
      state.value.boardRole,
      state.value.currentLanguage,
      remember(
        viewModel,
        card,
      ) {
        CardTapAction(
          viewModel = viewModel,
          card = card,
        )
      },
    )
  }
}
