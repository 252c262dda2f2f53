package com.melnevex.core.bnkcore.flow.filter.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.filter.fragments.FillterFragment

/**
 * Shows two pages when showAllTabs is set, otherwise one page.
 */
class FilterPagerAdapter(
    supportFragmentManager: FragmentManager,
    val defaulTab: Int,
    val defaultIndex: Int,
    val showAllTabs: Boolean = false,
    val beautyStyle: Int,
    val filterStyle: Int,
    val listener: FillterListtHorizontalAdapter.OnClickItemFilterListener)
    : FragmentPagerAdapter(supportFragmentManager) {

    override fun getCount(): Int {
        return if (showAllTabs) {
            // 0 = Styles, 1 = Filters
            2
        } else {
            1
        }
    }

    override fun getItem(position: Int): Fragment {

        // With all tabs shown the page position doubles as the fragment's tab, otherwise the
        // default tab is used. Tab 0 shows styles starting at beautyStyle, and any other tab
        // shows filters starting at filterStyle.
        val tab = if (showAllTabs) position else defaulTab
        return if (tab == 0) {
            // Show style
            FillterFragment.newInstance(tab, beautyStyle).setOnClickListener(listener)
        } else {
            // Show filter
            FillterFragment.newInstance(tab, filterStyle).setOnClickListener(listener)
        }
    }

    // A page restored after recreation is reused without getItem, so it gets the listener here.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as FillterFragment).setOnClickListener(listener)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With all tabs shown the title follows the real position, otherwise the default tab
        val tabPosition = if (showAllTabs) {
            position
        } else {
            defaulTab
        }

        // Any tab other than 0 or 1 gets an empty title.
        return when (tabPosition) {
            0 -> "Styles"
            1 -> "Filters"
            else -> {
                ""
            }
        }
    }
}
