/*
 * Serves four ranking-type pages from a list of fragments, with tab titles read from string
 * resources by position.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.res.SecondaryResIds

class RankingTypePagerAdapter(val context: Context, fragmentManager: FragmentManager, type: Int, arrayFragment: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    var mArrayFragment: ArrayList<Fragment> = arrayFragment
    var mContext: Context = context

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions 0 to 2 each get their own title, and any other position, such as 3, gets the
        // default title.
        return when (position) {
            0 -> context.getString(SecondaryResIds.pageTitleFirst)
            1 -> context.getString(SecondaryResIds.pageTitleSecond)
            2 -> context.getString(SecondaryResIds.pageTitleThird)
            else -> context.getString(SecondaryResIds.pageTitleDefault)
        }
    }

    /**
     * Since getCount is fixed at 4, the fragment list must hold at least four fragments, or get
     * throws an IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return mArrayFragment.get(position)
    }

    override fun getCount(): Int {
        return 4
    }

}
