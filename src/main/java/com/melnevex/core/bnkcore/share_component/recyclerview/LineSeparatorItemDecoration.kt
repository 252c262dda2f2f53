/*
 * Draws the divider after each list item and reserves room for it. getItemOffsets makes a gap as
 * tall (vertical) or wide (horizontal) as the drawable's own size, and onDraw paints the drawable
 * into that gap. Both use hasLine and isVertical, so the space and the drawing always match. A
 * null divider gives no space and no drawing.
 */
package com.melnevex.core.bnkcore.share_component.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between the items of a list: below each item in a vertical list, right of it in
 * a horizontal one, inset by [marginLeftOrTop] and [marginRightOrBottom] along the line. The last
 * item gets a line too only when [addLineToBottomOrRightOfLastItem] is set.
 */
class LineSeparatorItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    var marginLeftOrTop: Int = 0
    var marginRightOrBottom: Int = 0
    var addLineToBottomOrRightOfLastItem: Boolean = false
    /**
     * The same flag under an is-name; its setter gets its own JVM name so it does not clash with
     * the other property's setter.
     */
    var isAddLineToBottomOrRightOfLastItem: Boolean
        get() = addLineToBottomOrRightOfLastItem
        @JvmName("assignAddLineToBottomOrRightOfLastItem") set(value) { addLineToBottomOrRightOfLastItem = value }

    /**
     * Any layout manager that is not a horizontal LinearLayoutManager, including none, counts as
     * vertical.
     */
    private fun isVertical(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    private fun hasLine(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no line.
        if (position == RecyclerView.NO_POSITION) return false
        // With 5 items, last is 4: positions 0 to 3 get a line, and position 4 gets one only when
        // the flag is set.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        return position < last || addLineToBottomOrRightOfLastItem
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (!hasLine(parent, view)) return
        // Only one side of outRect is set.
        if (isVertical(parent)) outRect.bottom = drawable.intrinsicHeight else outRect.right = drawable.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(parent, child)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (vertical) {
                // The line starts where the child's bottom margin ends.
                val top = child.bottom + params.bottomMargin
                // With width 400, padding 16 on each side and margins 8, the line runs from 24 to
                // 376.
                drawable.setBounds(parent.paddingLeft + marginLeftOrTop, top,
                    parent.width - parent.paddingRight - marginRightOrBottom, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin
                drawable.setBounds(left, parent.paddingTop + marginLeftOrTop,
                    left + drawable.intrinsicWidth, parent.height - parent.paddingBottom - marginRightOrBottom)
            }
            // The one drawable is shared by every child, so its bounds are set again before each
            // draw.
            drawable.draw(canvas)
        }
    }
}
