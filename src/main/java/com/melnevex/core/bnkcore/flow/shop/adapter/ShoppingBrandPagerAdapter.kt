/*
 * Supplies a view pager with a fixed list of fragments and titles each page. Page 0 gets the fixed
 * label "All", and each later page gets the brand name at one index lower.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ShoppingBrandPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    arrayFragment: ArrayList<Fragment>,
    brandList: List<String>
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    var mContext: Context = context
    /**
     * Must hold one more fragment than mBrandList has brands, because a page title reads the brand
     * at position - 1. For example, with brands ["A", "B"] there are three pages, and page 2 is
     * titled "B".
     */
    var mArrayFragment: ArrayList<Fragment> = arrayFragment
    var mBrandList: List<String> = brandList

    override fun getItem(position: Int): Fragment {
        return mArrayFragment.get(position)
    }

    override fun getCount(): Int {
        return mArrayFragment.size
    }

    // The first page lists every brand; the rest are one per brand.
    override fun getPageTitle(position: Int): CharSequence {
        return when (position != 0) {
            true -> mBrandList[position - 1]
            false -> "All"
        }

    }
}
