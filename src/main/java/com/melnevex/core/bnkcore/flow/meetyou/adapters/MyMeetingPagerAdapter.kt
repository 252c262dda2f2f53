package com.melnevex.core.bnkcore.flow.meetyou.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.fragments.MyMeetingFragment

/**
 * With this behavior only the visible page reaches RESUMED, and the other page stops at STARTED.
 */
class MyMeetingPagerAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Both fragments are created once and returned on every getItem. Their order must match the
     * titles in getPageTitle.
     */
    private val myMeetingScreens: List<MyMeetingFragment> = listOf(
            MyMeetingFragment.newInstance("Schedule"),
            MyMeetingFragment.newInstance("History")
    )

    override fun getCount(): Int {
        return myMeetingScreens.size
    }

    override fun getItem(position: Int): Fragment {
        return myMeetingScreens[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Schedule"
            1 -> "History"
            else -> ""
        }
    }

    /**
     * Reloads both pages, including the one not on screen: the ones the fragment manager holds,
     * which after the activity is recreated are the restored ones, not those of the list above.
     */
    fun refreshScreen(){
        fm.fragments.filterIsInstance<MyMeetingFragment>().forEach {
            it.initService()
        }
    }
}
