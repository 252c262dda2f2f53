/*
 * Supplies three fixed tabs, quota, sent and replied, as fragments created on demand with matching
 * titles, and records which page fragment is currently shown. mCurrentFragment stays null until
 * the pager first calls setPrimaryItem.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingQuotaFragment
import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingRepliedFragment
import com.melnevex.core.bnkcore.flow.greeting.fragment.MyGreetingSentFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class MyGreetingPagerAdapter(var context: Context,val supportFragmentManager: FragmentManager, ) :
    FragmentPagerAdapter(supportFragmentManager) {

    var mCurrentFragment: BNKFragment? = null
        private set

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 to 2 fall back to the quota fragment and an empty title, though
        // getCount limits the pager to three pages.
        return when (position) {
            0 -> MyGreetingQuotaFragment()
            1 -> MyGreetingSentFragment()
            2 -> MyGreetingRepliedFragment()
            else -> MyGreetingQuotaFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> "Quota"
            1 -> "Sent"
            2 -> "Replied"
            else -> ""
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast assumes every page fragment is a BNKFragment; any other type throws
        // ClassCastException here.
        mCurrentFragment = `object` as BNKFragment
        super.setPrimaryItem(container, position, `object`)
    }
}
