/*
 * Feeds a view pager two fixed pages, titled BNK48 and CGM48, with fragments taken by position
 * from the given list.
 */
package com.melnevex.core.bnkcore.flow.search

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SearchingPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    var mArrayFragment: ArrayList<Fragment>
) :
    FragmentStatePagerAdapter(fragmentManager) {

    var mContext: Context

    init {
        mContext = context
    }

    override fun getItem(position: Int): Fragment {
        return mArrayFragment[position]
    }

    /**
     * Count stays two whatever the list size, so getItem needs at least two fragments in the list.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "BNK48"
            else -> "CGM48"
        }
    }
}
