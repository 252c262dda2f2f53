/*
 * Feeds IntroActivity's ViewPager exactly three pages, each a new IntroFragment made by
 * newInstance with its index, 0 to 2.
 */
package com.melnevex.core.bnkcore.flow.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class IntroItemAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return IntroFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return 3
    }
}
