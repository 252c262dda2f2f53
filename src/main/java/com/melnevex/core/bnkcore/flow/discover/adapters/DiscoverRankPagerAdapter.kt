/*
 * Serves three fixed pages to a ViewPager, using views passed in: position 0 shows giftView, 1
 * shows likeView and any other position shows coinView. The first two titles come from string
 * resources and the third is a fixed literal.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.res.SecondaryResIds

class DiscoverRankPagerAdapter(
    val context: Context,
    private val giftView: View,
    private val likeView: View,
    private val coinView: View
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are the views themselves, so the object returned by instantiateItem is compared
        // with the view.
        return obj == view
    }

    override fun getCount(): Int {
        return 3
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The same view instances are added again when a page is recreated, and Android refuses to
        // add a view that still has a parent.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = when (position) {
            0 -> {
                giftView
            }
            1 -> {
                likeView
            }
            else -> {
                coinView
            }
        }
        container.addView(itemView)
        return itemView
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(SecondaryResIds.tabTitleOne)
            }
            1 -> {
                context.getString(SecondaryResIds.tabTitleTwo)
            }
            else -> {
                "คุกกี้"
            }
        }
    }
}
