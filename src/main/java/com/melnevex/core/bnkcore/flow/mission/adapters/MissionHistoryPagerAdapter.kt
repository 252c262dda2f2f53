/*
 * A two-page fragment pager: achievement history at position 0 and rewards history at position 1.
 * The page titles come from string resources through the stored context. The pager reports the
 * page now shown through setPrimaryItem, which keeps it in mCurrentFragment.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionAchievementHistoryFragment
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionRewardsHistoryFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class MissionHistoryPagerAdapter(var context: Context, val supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    override fun getCount(): Int = 2
    var mCurrentFragment: BNKFragment? = null

    override fun getItem(position: Int): Fragment {
        return when(position) {
            // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
            // position yet, so each call creates a new instance.
            0 -> { MissionAchievementHistoryFragment() }
            1 -> { MissionRewardsHistoryFragment() }
            else -> { MissionAchievementHistoryFragment() }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            // An empty title is returned for any position other than 0 or 1.
            0 -> context.getString(SecondaryResIds.achievementHistoryTitle)
            1 -> context.getString(SecondaryResIds.rewardsHistoryTitle)
            else -> ""
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // Throws ClassCastException if the primary object is not a BNKFragment. Before the first
        // call the field is null.
        mCurrentFragment = obj as BNKFragment
        super.setPrimaryItem(container, position, obj)
    }
}
