/*
 * Spaces grid cells in a RecyclerView from each child's layout position and the column count; a
 * margin of zero adds nothing.
 */
package com.melnevex.core.bnkcore.share_component.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(var column: Int, var margin: Int = 0) :
  RecyclerView.ItemDecoration() {
  var includeEdge = true

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    if (margin > 0) {
      val position = parent.getChildLayoutPosition(view)
      if (includeEdge) {
        outRect.top = if (position < column) margin else 0
        // With column 3 and margin 12, row-start position 3 gets left 12 and right 6.
        outRect.left = if (position % column != 0) margin / 2 else margin
        outRect.right = if ((position + 1) % column != 0) margin / 2 else margin
        outRect.bottom = margin
      } else {
        val spanPos = position % column
        // With column 3, margin 12 and span 1, this gives left 4 and right 4; every span totals 8,
        // so cell widths stay equal.
        outRect.left = margin * spanPos / column
        outRect.right = margin - (spanPos + 1) * margin / column
        if (position >= column) {
          outRect.top = margin
        }
      }
    }
  }
}
