package com.pelnonex.android.presentation.game

// Maps a grid index to the key of the item at that index.
class ItemKeySelector(
  private val key: (Any) -> Any,
  private val items: List<Any>,
) : Function1<Int, Any> {
  /**
   * Throws if the index is outside the items list, so the list must match the grid's item count.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
