/*
 * Supplies the tabbed pages of the schedule screen to a ViewPager: getItem creates a fresh
 * fragment for a position, and getPageTitle gives that tab its label. The brand app shows only the
 * first page, and every other build shows four. setPrimaryItem records whichever page the pager
 * reports as current so callers can read it through mCurrentFragment, which stays null until the
 * pager first calls it.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleEventFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleHandshakeFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleStudioFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleTheaterFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleTwoShotFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils

class MenuAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    var mCurrentFragment: BNKFragment? = null
        private set

    private val PAGE_COUNT = 4

    override fun getCount(): Int {
        // With four pages, positions run from 0 to 3, so every shown tab gets one of the four
        // titles below.
        return if (AppInfoUtils.instance.IS_BRAND_APP) 1 else PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {

        return when (position) {
            0 -> ScheduleEventFragment.newInstance()
            1 -> ScheduleTheaterFragment.newInstance()
            2 -> ScheduleStudioFragment.newInstance()
            3 -> ScheduleHandshakeFragment.newInstance()
            4 -> ScheduleTwoShotFragment.newInstance()
            else -> ScheduleTheaterFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "All Events"
            1 -> return "Theater"
            2 -> return "Digital Live Studio"
            3 -> return "Handshake"
            else -> return ""
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // The cast requires every page fragment to be a BNKFragment, and any other type throws
        // ClassCastException.
        mCurrentFragment = item as BNKFragment
        super.setPrimaryItem(container, position, item)
    }

}
