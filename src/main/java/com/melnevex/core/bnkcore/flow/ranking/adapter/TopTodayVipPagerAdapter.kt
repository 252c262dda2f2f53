/*
 * Supplies a two-page pager of fan ranking fragments: page 0 is built from the BNK48 rank list and
 * page 1 from the CGM48 list, and both receive the same isTopTodayVip flag. FragmentPagerAdapter
 * drives it through getCount, getItem and getPageTitle. Any position other than 0 or 1 falls back
 * to the BNK48 page and an empty title.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanBNK48Fragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanCGM48Fragment
import com.melnevex.core.bnkcore.models.MemberRankStats
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

class TopTodayVipPagerAdapter(
        context: Context,
        fragmentManager: FragmentManager,
        private val isTopTodayVip: Boolean,
        private val bnkListRankStats: List<MemberRankStats>,
        private val cgmListRankStats: List<MemberRankStats>) : FragmentPagerAdapter(fragmentManager) {

    private var mCurrentFragment: BaseFragment? = null

    /**
     * This count must match the positions handled in getItem and getPageTitle; raising it without
     * adding cases would repeat the BNK48 page under an empty title.
     */
    private val PAGE_COUNT = 2

    private var mContext: Context

    private val mFragmentmanager: FragmentManager

    init {
        this.mContext = context
        this.mFragmentmanager = fragmentManager
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * A new fragment is built on each call, but FragmentPagerAdapter keeps fragments it has
     * already created, so lists passed to a new adapter reach only pages not yet created.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return TopTodayVipFanBNK48Fragment.newInstance(isTopTodayVip, bnkListRankStats)
            }
            1 -> {
                return TopTodayVipFanCGM48Fragment.newInstance(isTopTodayVip, cgmListRankStats)
            }
            else -> {
                return TopTodayVipFanBNK48Fragment.newInstance(isTopTodayVip, bnkListRankStats)
            }
        }
    }

    /**
     * Titles are fixed strings that follow the same position order as getItem.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "BNK48"
            1 -> return "CGM48"
            else -> return ""
        }
    }
}
