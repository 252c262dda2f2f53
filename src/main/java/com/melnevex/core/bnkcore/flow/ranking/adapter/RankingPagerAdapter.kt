/*
 * Serves three ranking pages from a list of fragments, with fixed English tab titles chosen by
 * position.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RankingPagerAdapter(context: Context, fragmentManager: FragmentManager, arrayFragment: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    var mArrayFragment: ArrayList<Fragment> = arrayFragment
    var mContext: Context = context

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Gifts"
            // Position 0 is titled Gifts, position 1 is Cookies, and every other position is
            // Likes.
            1 -> "Cookies"
            else -> "Likes"
        }
    }

    /**
     * getCount is fixed at 3, so the fragment list must hold at least three fragments, or this
     * index throws.
     */
    override fun getItem(position: Int): Fragment {
        return mArrayFragment.get(position)
    }

    override fun getCount(): Int {
        return 3
    }

}
