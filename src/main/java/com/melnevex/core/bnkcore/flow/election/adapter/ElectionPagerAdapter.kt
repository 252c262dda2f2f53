/*
 * Serves the two tabbed fragment pages titled Codes and History, taken in order from the supplied
 * fragment list.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ElectionPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    arrayFragment: ArrayList<Fragment>
) : FragmentStatePagerAdapter(fragmentManager) {
    var mContext: Context = context
    var mArrayFragment: ArrayList<Fragment> = arrayFragment



    /**
     * getCount is fixed at 2, so the list must hold at least two fragments or this index throws.
     */
    override fun getItem(position: Int): Fragment {
        return mArrayFragment[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Any position past 1 falls back to the Codes title.
        return when (position) {
            0 -> "Codes"
            1 -> "History"
            else -> "Codes"
        }

    }

    override fun getCount(): Int {
        return 2
    }
}
