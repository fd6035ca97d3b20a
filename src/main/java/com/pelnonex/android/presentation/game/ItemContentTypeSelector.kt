package com.pelnonex.android.presentation.game

// Maps a grid index to the content type of the item at that index.
class ItemContentTypeSelector(
  private val contentType: (Any) -> Any?,
  private val items: List<Any>,
) : Function1<Int, Any?> {
  /**
   * A null result from contentType leaves that item with no content type.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
