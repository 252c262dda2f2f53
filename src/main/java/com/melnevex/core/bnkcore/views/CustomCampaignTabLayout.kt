/*
 * Replaces the default tab views of a TabLayout bound to a ViewPager with inflated TextViews that
 * copy each tab's text and colors and can carry an icon drawn beside, above or below the text. The
 * icons come from an IPagerTabIcon, given through setTabIcons or taken from a pager adapter that
 * implements it, and the side is set by a Gravity value. After setupWithViewPager, this class
 * listens to the pager and rebuilds every tab view when a page is selected or the adapter changes,
 * so the current page shows its selected icon. wrapTabIndicatorToTitle separately shrinks the tabs
 * to their content and sets their margins.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.res.Constants
import app.res.LayoutIds

import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.interfaces.IPagerTabIcon
import com.melnevex.core.bnkcore.utils.toPX

class CustomCampaignTabLayout : TabLayout, ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private var mViewPager: ViewPager? = null
    private var mPagerTabIcon: IPagerTabIcon? = null
    /**
     * Defaults to 0, which matches no branch in addTabIcon, so no icon is drawn until setTabIcons
     * sets a Gravity side.
     */
    private var mGravityPosition: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        // Listeners are removed from the previous pager first, so an old pager stops triggering
        // rebuilds and repeated calls with the same pager do not register it twice.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager?.removeOnAdapterChangeListener(this)
        mViewPager = viewPager
        if (mViewPager != null) {
            mViewPager!!.addOnPageChangeListener(this)
            mViewPager!!.addOnAdapterChangeListener(this)
        }
        setCustomTabView()
    }

    /**
     * Only delegates: calling this overload directly skips the listener setup and the custom tab
     * views.
     */
    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    private fun setCustomTabView() {

        val count = tabCount
        for (i in 0 until count) {
            val tabAt = getTabAt(i)
            if (tabAt != null) {
                val tabTextView: TextView
                // An existing custom view is reused, so any custom view set on these tabs must be
                // a TextView or the cast throws.
                if (tabAt.customView != null) {
                    tabTextView = tabAt.customView as TextView
                } else {
                    tabTextView = getTabTextView()
                }
                tabTextView.bringToFront()
                tabTextView.invalidate()
                bringChildToFront(tabTextView)
                // Copies the tab's text and the layout's color state list, so selected and
                // unselected tabs keep the default text colors.
                tabTextView.text = tabAt.text
                tabTextView.setTextColor(tabTextColors)

                addTabIcon(tabTextView, i)
                // Once stored, the next rebuild takes the reuse branch above and only refreshes
                // text, color and icon.
                tabAt.customView = tabTextView
                (tabAt.customView as TextView).bringToFront()
            }
        }
        val tabTextView = getTabTextView()
        tabTextView.bringToFront()
    }

    private fun addTabIcon(textView: TextView, position: Int) {
        if (mPagerTabIcon != null) {
            // Only these six sides draw an icon; any other value leaves the text view's drawables
            // unchanged.
            when (mGravityPosition) {
                Gravity.LEFT -> textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null)
                Gravity.RIGHT -> textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null)
                Gravity.TOP -> textView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(position), null, null)
                Gravity.START -> textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null)
                Gravity.END -> textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null)
                Gravity.BOTTOM -> textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(position))
            }
        }
    }


    /**
     * Requires mViewPager and mPagerTabIcon to be set, and the icon resource must be a
     * BitmapDrawable or the cast throws. If the pager is on item 2, tab 2 gets
     * getSelectedTabIcon(2) and every other tab i gets getTabIcon(i). Both are scaled to a square
     * whose side is toPX(50, context) cut to an Int.
     */
    private fun getDrawable(position: Int): Drawable {
        if (position == mViewPager!!.currentItem) {
            val redrawable = ContextCompat.getDrawable(getContext(), mPagerTabIcon!!.getSelectedTabIcon(position)) as BitmapDrawable
            val b = redrawable.bitmap
            val bitmapResize = Bitmap.createScaledBitmap(b, toPX(50, context).toInt(), toPX(50, context).toInt(), true)
            var drawable = BitmapDrawable(resources, bitmapResize)
            drawable = BitmapDrawable(resources, Bitmap.createScaledBitmap(b, toPX(50, context).toInt(), toPX(50, context).toInt(), true))
            return drawable
        } else {
            val redrawable = ContextCompat.getDrawable(getContext(), mPagerTabIcon!!.getTabIcon(position)) as BitmapDrawable
            val b = redrawable.bitmap
            val bitmapResize = Bitmap.createScaledBitmap(b, toPX(50, context).toInt(), toPX(50, context).toInt(), true)
            var drawable = BitmapDrawable(resources, bitmapResize)
            drawable = BitmapDrawable(resources, Bitmap.createScaledBitmap(b, toPX(50, context).toInt(), toPX(50, context).toInt(), true))
            return drawable
        }
    }

    private fun getTabTextView(): TextView {
        val view = View.inflate(context, LayoutIds.tabTextItem, null) as LinearLayout
        return view.findViewById(Constants.tabText)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Rebuilds all tabs so the icon for the new current item switches to its selected form.
     */
    override fun onPageSelected(position: Int) {
        setCustomTabView()
    }

    /**
     * The new adapter replaces any provider set through setTabIcons, even with null when it does
     * not implement IPagerTabIcon; the gravity is kept.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        if (newAdapter is IPagerTabIcon) {
            mPagerTabIcon = newAdapter
        } else {
            mPagerTabIcon = null
        }
        setCustomTabView()
    }

    override fun setSelectedTabIndicatorColor(color: Int) {
        super.setSelectedTabIndicatorColor(color)
    }

    override fun setSelectedTabIndicatorHeight(height: Int) {
        super.setSelectedTabIndicatorHeight(height)
    }

    /**
     * Does not rebuild the tabs, so call it before setupWithViewPager or before the next page
     * change for the icons to appear.
     */
    fun setTabIcons(pagerTabIcon: IPagerTabIcon, gravityPosition: Int) {
        mPagerTabIcon = pagerTabIcon
        mGravityPosition = gravityPosition
    }

    /**
     * Child 0 is taken as the tab strip. With three tabs, external 16 and internal 8, the margins
     * become (16,8), (8,8) and (8,16); a single tab takes the first branch and gets (16,8).
     */
    fun wrapTabIndicatorToTitle(externalMargin: Int, internalMargin: Int) {
        val tabStrip = getChildAt(0)
        if (tabStrip is ViewGroup) {
            val tabStripGroup = tabStrip

            val childCount = tabStripGroup.childCount
            for (i in 0 until childCount) {
                val tabView = tabStripGroup.getChildAt(i)
                // Zero minimum width and zero side padding make each tab only as wide as its
                // content, so the indicator fits the title.
                tabView.minimumWidth = 0
                tabView.setPadding(0, tabView.paddingTop, 0, tabView.paddingBottom)
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    if (i == 0) {
                        settingMargin(layoutParams, externalMargin, internalMargin)
                    } else if (i == childCount - 1) {
                        settingMargin(layoutParams, internalMargin, externalMargin)
                    } else {
                        settingMargin(layoutParams, internalMargin, internalMargin)
                    }
                }
            }

            // Margin changes only take effect on the next layout pass, which this requests.
            requestLayout()
        }
    }

    /**
     * Sets both the relative and the absolute pairs so start/left and end/right hold the same
     * pixel values.
     */
    private fun settingMargin(layoutParams: ViewGroup.MarginLayoutParams, start: Int, end: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart = start
        layoutParams.marginEnd = end
        layoutParams.leftMargin = start
        layoutParams.rightMargin = end
    }
}
