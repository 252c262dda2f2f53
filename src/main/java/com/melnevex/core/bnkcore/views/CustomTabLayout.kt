/*
 * Material tab layout bound to a ViewPager that gives each tab a custom text view, coloured by
 * position and optionally carrying an icon. The three-argument setupWithViewPager stores the pager
 * and colours, registers for page and adapter changes, and builds the tab views. Page selection,
 * adapter changes and attaching to the window rebuild them so colour and icon follow the current
 * item. Icons come from an IPagerTabIcon set directly or taken from the adapter, on the side given
 * by a Gravity constant.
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
import app.res.ColorRes
import app.res.Constants
import app.res.LayoutIds
import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.interfaces.IPagerTabIcon
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toPX

class CustomTabLayout : TabLayout, ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Its current item decides which tab gets the selected colour and icon; null until the
     * three-argument setupWithViewPager is called.
     */
    private var mViewPager: ViewPager? = null
    /**
     * While null, no icons are added; an adapter change replaces it with the new adapter or clears
     * it.
     */
    private var mPagerTabIcon: IPagerTabIcon? = null
    /**
     * The default 0 matches no branch in addTabIcon, so no icon appears until setTabIcons gives a
     * side.
     */
    private var mGravityPosition = 0

    /**
     * Selected-tab text colours indexed by tab position; when null, text colours of the tab views
     * are left untouched.
     */
    private var tabColor: List<Int>? = null
    private var normalColor: Int? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * LEFT and START both fill the left drawable slot, RIGHT and END the right one; any other
     * gravity leaves the text view's drawables as they were.
     */
    private fun addTabIcon(textView: TextView, position: Int) {
        if (mPagerTabIcon != null) {
            when (mGravityPosition) {
                Gravity.LEFT -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(position), null, null, null
                ))
                Gravity.TOP -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, getDrawable(position), null, null
                ))
                Gravity.RIGHT -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getDrawable(position), null
                ))
                Gravity.BOTTOM -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, getDrawable(position)
                ))
                Gravity.START -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(position), null, null, null
                ))
                Gravity.END -> (textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getDrawable(position), null
                ))
            }
        }
    }

    /**
     * Needs mViewPager and mPagerTabIcon set and the icon resource to be a BitmapDrawable, or the
     * !! or cast throws. The current pager item gets the selected icon, other tabs the normal
     * icon, each scaled to a square of 50 passed through toPX.
     */
    private fun getDrawable(position: Int): Drawable {
        return if (position == mViewPager!!.currentItem) {
            val bitmap =
                (ContextCompat.getDrawable(context, mPagerTabIcon!!.getSelectedTabIcon(position)) as BitmapDrawable).bitmap
            val normalScaledImageSize = Bitmap.createScaledBitmap(
                bitmap,
                50.toPX(context).toInt(),
                50.toPX(context).toInt(),
                true
            )

            val selectedScaledImageSize = Bitmap.createScaledBitmap(
                bitmap,
                50.toPX(context).toInt(),
                50.toPX(context).toInt(),
                true
            )
            BitmapDrawable(
                resources,
                selectedScaledImageSize
            )
        } else {
            val bitmap =
                (ContextCompat.getDrawable(context, mPagerTabIcon!!.getTabIcon(position)) as BitmapDrawable).bitmap
            val normalScaledImageSize = Bitmap.createScaledBitmap(
                bitmap,
                50.toPX(context).toInt(),
                50.toPX(context).toInt(),
                true
            )

            val selectedScaledImageSize = Bitmap.createScaledBitmap(
                bitmap,
                50.toPX(context).toInt(),
                50.toPX(context).toInt(),
                true
            )
            BitmapDrawable(
                resources,
                selectedScaledImageSize
            )
        }
    }

    private fun getTabTextView(): TextView {
        val tabTextView = View.inflate(context, LayoutIds.customTabView, null) as LinearLayout
        return tabTextView.findViewById(Constants.tabTextViewId) as TextView
    }

    /**
     * Brand apps fall back to the brand tab colour and others to the default colour wherever a
     * specific colour is missing.
     */
    private fun setCustomTabView() {
        val defaultTabColor = if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            getColor(ColorRes.brandTabColor)
        } else {
            getColor(ColorRes.defaultTabColor)
        }

        for (i in 0 until this.tabCount) {
            val tab = this.getTabAt(i)
            tab?.let {
                val tabTextView =
                    if (tab.customView != null) {
                        // Reuses the view from an earlier pass so rebuilds do not inflate again;
                        // it must be a TextView or the cast fails.
                        tab.customView as TextView
                    } else {
                        getTabTextView()
                    }

                tabTextView.bringToFront()
                tabTextView.invalidate()
                this.bringChildToFront(tabTextView)
                tabTextView.text = tab.text

                tabColor?.let { tabColor ->
                    tabTextView.setTextColor(
                        if (this.selectedTabPosition == i) {
                            // Example: with two entries in tabColor and tab 2 selected, getOrNull
                            // returns null and the default colour is used.
                            tabColor.getOrNull(i) ?: defaultTabColor
                        } else {
                            normalColor ?: defaultTabColor
                        }
                    )
                }
                addTabIcon(tabTextView, i)
                tab.customView = tabTextView
                (tab.customView as TextView).bringToFront()
            }
        }
        getTabTextView().bringToFront()
    }

    override fun setSelectedTabIndicatorHeight(height: Int) {
        super.setSelectedTabIndicatorHeight(height)
    }

    override fun setSelectedTabIndicatorColor(color: Int) {
        super.setSelectedTabIndicatorColor(color)
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    /**
     * Removing before adding keeps a single registration per listener when the view is re-attached
     * to the same pager.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewPager?.let {
            it.removeOnPageChangeListener(this)
            it.removeOnAdapterChangeListener(this)
            it.addOnPageChangeListener(this)
            it.addOnAdapterChangeListener(this)
            setCustomTabView()
        }
    }

    /**
     * mViewPager itself is kept, so a later attach registers again and rebuilds the tabs.
     */
    override fun onDetachedFromWindow() {
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager?.removeOnAdapterChangeListener(this)
        super.onDetachedFromWindow()
    }

    fun setupWithViewPager(viewPager: ViewPager?, normalColor: Int, tabColor: List<Int>?) {
        // Unregisters from the previous pager before the new one is stored, so switching pagers
        // leaves no stale callbacks.
        this.mViewPager?.removeOnPageChangeListener(this)
        this.mViewPager?.removeOnAdapterChangeListener(this)
        // The base call builds the tabs from the pager's adapter before the custom views are made
        // for them below.
        super.setupWithViewPager(viewPager)
        this.mViewPager = viewPager
        this.tabColor = tabColor
        this.normalColor = normalColor
        if (this.mViewPager != null) {
            // These listeners are removed from the previous pager first and again on detach.
            this.mViewPager!!.addOnPageChangeListener(this)
            this.mViewPager!!.addOnAdapterChangeListener(this)
        }
        setCustomTabView()
    }

    /**
     * Works on the TabLayout passed in, not necessarily this one; its first child is taken as the
     * strip with one view per tab, and each gets the same left and right margin.
     */
    fun reduceMarginsInTabs(tabLayout: TabLayout, marginOffset: Int) {
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            var i = 0
            val tabCount = tabStrip.childCount
            while (i < tabCount) {
                val tabView = tabStrip.getChildAt(i)
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = marginOffset
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = marginOffset
                }
                i++
            }
            tabLayout.requestLayout()
        }
    }

    /*
        Decorate TabIndicator with Margin
     */
    fun wrapTabIndicatorToTitle(externalMargin: Int, internalMargin: Int) {
        // Example with three tabs, external 16 and internal 4: margins become 16/4, 4/4 and 4/16.
        // With a single tab the first branch wins, giving external on the left and internal on the
        // right.
        val tabStrip = getChildAt(0)
        if (tabStrip is ViewGroup) {
            val tabStripCount = tabStrip.childCount
            for (tabPosition in 0 until tabStripCount) {
                val tabView = tabStrip.getChildAt(tabPosition)
                // Zero minimum width and horizontal padding let each tab shrink to its title,
                // leaving the margins as the only spacing.
                tabView.minimumWidth = 0
                tabView.setPadding(0, tabView.paddingTop, 0, tabView.paddingBottom)

                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    when (tabPosition) {
                        0 -> settingMargin(layoutParams, externalMargin, internalMargin)
                        tabStripCount - 1 -> settingMargin(
                            layoutParams,
                            internalMargin,
                            externalMargin
                        )

                        else -> settingMargin(layoutParams, internalMargin, internalMargin)
                    }
                }
            }
            requestLayout()
        }
    }

    private fun settingMargin(
        layoutParams: ViewGroup.MarginLayoutParams,
        left: Int,
        right: Int
    ) {
        layoutParams.marginStart = left
        layoutParams.marginEnd = right
        layoutParams.leftMargin = left
        layoutParams.rightMargin = right
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Rebuilds every tab so the newly selected one takes its selected colour and icon.
     */
    override fun onPageSelected(position: Int) {
        this.setCustomTabView()
    }

    fun setTextSelectedColor(normalColor: Int, selectedColor: Int) {
        super.setTabTextColors(normalColor, selectedColor)
    }

    /**
     * Does not rebuild the tabs, so icons appear on the next rebuild; a later adapter change
     * replaces this provider.
     */
    fun setTabIcons(pagerTabIcon: IPagerTabIcon, gravityPosition: Int) {
        this.mPagerTabIcon = pagerTabIcon
        this.mGravityPosition = gravityPosition
    }

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        // Only an adapter implementing IPagerTabIcon supplies icons; any other adapter, or none,
        // clears the provider.
        if (newAdapter is IPagerTabIcon) {
            this.mPagerTabIcon = newAdapter as? IPagerTabIcon
        } else {
            this.mPagerTabIcon = null
        }
        this.setCustomTabView()
    }
}
