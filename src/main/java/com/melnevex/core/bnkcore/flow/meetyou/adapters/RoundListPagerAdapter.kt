/*
 * Holds two fixed pages, "Normal Round" and "Special Round". Each page is a RoundListFragment
 * built with its own tab title, so the title text is also the round value that fragment receives.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.fragments.RoundListFragment

class RoundListPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, 1) {

    override fun getItem(position: Int): Fragment {
        return RoundListFragment.newInstance(getPageTitle(position).toString())
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Only positions 0 and 1 exist because getCount returns 2; any other position gives an
        // empty title.
        return if (position == 0)
            "Normal Round" else
            if (position == 1)
                "Special Round"
            else
                ""
    }

    override fun getCount(): Int {
        return 2
    }
}
