/*
 * Drives the live section's tabs: the brand app shows only the on-live tab, other apps show
 * on-live, theater and video tabs, and the fragment currently in front is kept in mCurrentFragment
 * for outside reads.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.TheaterListFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import app.res.SecondaryResIds

class LiveModePagerAdapter(var context: Context, val supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {
    /**
     * Anyone can read this, but only setPrimaryItem sets it; it stays null until the pager first
     * calls that method.
     */
    var mCurrentFragment: BNKFragment? = null
        private set

    override fun getCount(): Int {
        // With a count of 1 in the brand app, getItem and getPageTitle are only asked for position
        // 0.
        return if (AppInfoUtils.getInstance().IS_BRAND_APP) 1 else 3
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                OnLiveFragment()
            }
            1 -> {
                TheaterListFragment()
            }
            2 -> {
                VideoListFragment()
            }
            else -> {
                VideoListFragment()
            }
        }
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                context.getString(SecondaryResIds.bnkcore_text_onlive)
            }
            1 -> {
                context.getString(SecondaryResIds.bnkcore_text_theater)
            }
            2 -> {
                "Video"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The cast requires every page fragment to be a BNKFragment.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        mCurrentFragment = `object` as BNKFragment?
        super.setPrimaryItem(container, position, `object`)
    }

}
