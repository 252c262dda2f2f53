/*
 * Adds the same gap around every RecyclerView item: a leading gap (top or left) and a trailing gap
 * (bottom or right), chosen by mode. The gap is either the pixel count passed in or
 * NumberUtils.toPixcel(context, 3f). With the ignore flag set, the item at adapter position 0 gets
 * no leading gap. Any mode other than VERTICAL is laid out as horizontal.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration {

    private var mSpace: Int = 0
    private var mIgnoreFirstComment: Boolean = false
    private var mode = VERTICAL

    constructor(context: Context, ignoreFirstComment: Boolean) {
        mSpace = NumberUtils.toPixcel(context, 3f)
        mIgnoreFirstComment = ignoreFirstComment
    }

    constructor(space: Int, ignoreFirstComment: Boolean) {
        mSpace = space
        mIgnoreFirstComment = ignoreFirstComment
    }

    constructor(context: Context) {
        mSpace = NumberUtils.toPixcel(context, 3f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (mIgnoreFirstComment) {
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            if (mode == VERTICAL) {
                if (itemPosition > 0)
                    outRect.top = mSpace
            } else
            if (itemPosition > 0)
                outRect.left = mSpace
        } else {
            if (mode == VERTICAL)
                outRect.top = mSpace
            else
                outRect.left = mSpace
        }

        // Example: space 6, vertical, ignore flag on: item 0 gets top 0 and bottom 6, and item 1
        // gets top 6 and bottom 6, so neighbouring items sit 12 apart.
        if (mode == VERTICAL)
            outRect.bottom = mSpace
        else
            outRect.right = mSpace
    }

    fun setOrientation(mode: Int) {
        this.mode = mode
    }

    companion object {
        val HORIZONTAL = 0
        val VERTICAL = 1
    }
}
