package com.melnevex.core.bnkcore.share_component.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list: a margin between items along the list, margins on both sides across
 * it, and optionally before the first and after the last item. Works for vertical and horizontal
 * lists.
 */
class MarginItemDecoration : RecyclerView.ItemDecoration() {
    private var between = 0
    private var leftOrTop = 0
    private var rightOrBottom = 0
    private var beforeFirst = true
    private var afterLast = false
    private var orientation: Int? = null
    val marginLeftOrTop: Int get() = leftOrTop

    fun setMarginBetweenItems(margin: Int) { between = margin }
    fun setMarginLeftOrTop(margin: Int) { leftOrTop = margin }
    fun setMarginRightOrBottom(margin: Int) { rightOrBottom = margin }
    fun setMarginTopOrLeftOfFirstItem(enabled: Boolean) { beforeFirst = enabled }
    fun setMarginBottomOrRightOfLastItem(enabled: Boolean) { afterLast = enabled }
    /** Fixes the list's direction; unset, it is read from the list's LinearLayoutManager. */
    fun setOrientation(orientation: Int) { this.orientation = orientation }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val before = if (position > 0 || beforeFirst) between else 0
        val after = if (position == count - 1 && afterLast) between else 0
        val horizontal = orientation?.let { it == RecyclerView.HORIZONTAL } ?: (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before, leftOrTop, after, rightOrBottom)
        else outRect.set(leftOrTop, before, rightOrBottom, after)
    }
}
