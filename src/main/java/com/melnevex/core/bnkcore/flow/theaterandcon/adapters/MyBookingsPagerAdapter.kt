/*
 * Supplies a three-tab pager of booking lists: position 0 holds current bookings, 1 cancelled
 * ones, and any other position past ones, with titles chosen the same way. FragmentPagerAdapter
 * calls setPrimaryItem as the visible page changes, and the adapter remembers that page. This lets
 * canScrollVertically and refresh go to whichever fragment is on screen. Before the first
 * setPrimaryItem, canScrollVertically returns false and refresh does nothing.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.MyCancelledBookingFragment
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.MyCurrentBookingsFragment
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.MyPastBookingFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

class MyBookingsPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    private val PAGE_COUNT = 3

    private var mContext: Context = context
    private val mFragmentmanager: FragmentManager = fragmentManager
    private var mCurrentFragment: BaseFragment? = null

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Builds a new fragment for the requested position. Any position above 1 falls to the
     * past-bookings tab, matching getPageTitle.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MyCurrentBookingsFragment.newInstance()
            }
            1 -> {
                MyCancelledBookingFragment.newInstance()
            }
            else -> {
                MyPastBookingFragment.newInstance()
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The cast requires every page object to be a BaseFragment, or null. Any other fragment
        // type would throw here.
        mCurrentFragment = `object` as BaseFragment?
    }

    fun canScrollVertically(direction: Int): Boolean {
        return if (mCurrentFragment != null) {
            mCurrentFragment!!.canScrollVertically(direction)
        } else false
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Current"
            1 -> "Cancelled"
            else -> "Past"
        }
    }

    fun refresh() {
        mCurrentFragment?.refresh()
    }
}
