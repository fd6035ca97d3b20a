package com.pelnonex.android.presentation.game

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Maps a grid index to the span of the item at that index.
class ItemSpanSelector(
  private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
  private val items: List<Any>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * The span lambda gets the item at the index, not the index, so spans depend on item data alone.
   */
  override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
      span(scope, items[index])
}
