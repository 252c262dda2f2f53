/*
 * Serves exactly two fixed views to a ViewPager: page 1 is swaptedView and every other position is
 * chatView. Each page object is the view itself, so identity comparison matches pages to views.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class TheaterChatPagerAdapter(val context: Context, val chatView: View, val swaptedView: View) : PagerAdapter() {

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }


    /**
     * The view is added on instantiation and removed in destroyItem. Each view can be attached
     * only once at a time.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (position) {
            1 -> swaptedView
            else -> chatView
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
