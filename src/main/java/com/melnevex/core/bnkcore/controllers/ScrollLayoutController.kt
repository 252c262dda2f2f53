/*
 * Drives a ScrollableLayout whose header collapses until only an optional bar remains. The maximum
 * scroll is the header height minus the bar height, set on onStart and recomputed on every layout
 * change until onStop removes the listener. setHeaderLayout must be called before onStart or any
 * layout change, because maxScrollY dereferences the header with !!. Scroll percent reporting,
 * over-scroll scaling and close-up mode are configured on the same layout.
 */
package com.melnevex.core.bnkcore.controllers

import android.view.View
import android.view.ViewGroup
import ru.noties.scrollable.CanScrollVerticallyDelegate
import ru.noties.scrollable.ScrollableLayout
import ru.noties.scrollable.DefaultCloseUpAlgorithm
import ru.noties.scrollable.OverScrollListenerBase

class ScrollLayoutController(private val mScrollableLayout: ScrollableLayout) : View.OnLayoutChangeListener {
    private var mHeaderLayout: ViewGroup? = null
    private var mBarLayout: View? = null
    private var mContentLayout: ViewGroup? = null

    /**
     * For example, a 600 px header with a 150 px bar gives 450. Without a bar the whole header can
     * scroll away.
     */
    private val maxScrollY: Int
        get() {
            val barLayoutHeight: Int = if (mBarLayout != null) mBarLayout!!.height else 0
            return mHeaderLayout!!.height - barLayoutHeight
        }

    fun expandHeader() {
        // Scrolling to 0 fully reveals the header again.
        mScrollableLayout.animateScroll(0).start()
    }

    val scrollY: Int
        get() = mScrollableLayout.scrollY

    /**
     * Re-applying the value after each layout pass picks up any change in the header or bar
     * height.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        mScrollableLayout.setMaxScrollY(maxScrollY)
    }

    /**
     * Sets the value right away, because the listener only reacts to later layout changes.
     */
    fun onStart() {
        mScrollableLayout.setMaxScrollY(maxScrollY)
        mScrollableLayout.addOnLayoutChangeListener(this)
    }

    fun onStop() {
        mScrollableLayout.removeOnLayoutChangeListener(this)
    }

    fun setAutoCloseUpMode() {
        mScrollableLayout.setCloseUpAlgorithm(DefaultCloseUpAlgorithm())
    }

    fun setBarView(barLayout: View) {
        mBarLayout = barLayout
    }

    fun setCanScrollVertically(delegate: CanScrollVerticallyDelegate) {
        mScrollableLayout.setCanScrollVerticallyDelegate(delegate)
    }

    fun setContentLayout(contentLayout: ViewGroup) {
        mContentLayout = contentLayout
    }

    fun setHeaderLayout(headerLayout: ViewGroup) {
        mHeaderLayout = headerLayout
    }

    fun setOnScrollChangedListener(onScrollChangedListener: OnScrollChangeListener) {
        // The percent is computed in floating point: y 225 of 450 gives 50.0, and y 1 of 450 gives
        // about 0.22. A maxScrollY of 0 reports 0.0.
        mScrollableLayout.addOnScrollChangedListener { y, oldY, maxY ->
            val max = maxScrollY
            // max is read from the current header and bar heights at each callback; the layout's
            // own maxY argument is not used.
            onScrollChangedListener.onScroll(y, max, if (max != 0) y * 100f / max else 0f)
        }
    }

    fun setOverScrollAnimation(overScrollView: View) {
        // Both axes are scaled equally, so at a ratio of 1 the view is drawn at 1.33x and at 0.5
        // at about 1.165x.
        mScrollableLayout.setOverScrollListener(object : OverScrollListenerBase() {
            override fun onRatioChanged(scrollableLayout: ScrollableLayout, v: Float) {
                val scale: Float = 1.0f + 0.33f * v //starts at 1x and grows by 0.33 per unit of ratio
                overScrollView.scaleX = scale
                overScrollView.scaleY = scale
            }
        })
    }

    /**
     * percentScrollY runs from 0 to 100 while y stays between 0 and maxScrollY.
     */
    interface OnScrollChangeListener {
        fun onScroll(scrollY: Int, maxScrollY: Int, percentScrollY: Float)
    }
}
