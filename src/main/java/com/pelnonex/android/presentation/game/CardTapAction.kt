/*
 * Wraps a card tap as a no-argument function that sends the view model a CardTapped action with
 * the card's id.
 */
package com.pelnonex.android.presentation.game

import com.pelnonex.shared.domain.Card
import com.pelnonex.shared.presentation.GameAction
import com.pelnonex.shared.presentation.GameViewModel

internal class CardTapAction(
  private val viewModel: GameViewModel,
  private val card: Card,
) : Function0<Unit> {
  override fun invoke() {
    viewModel.onAction(GameAction.CardTapped(card.id))
  }
}
