package com.pelnonex.android.presentation.game

// Default content type for grid items: every item has none.
object DefaultItemContentType : Function1<Any?, Any?> {
  /**
   * Returns null for every item, so all items share one content type.
   */
  override fun invoke(item: Any?): Any? = null
}
