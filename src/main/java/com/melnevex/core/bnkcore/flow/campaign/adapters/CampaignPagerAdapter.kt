/*
 * Drives a two-page pager: page 0 shows support amounts and page 1 the support ranking, with
 * titles from string resources. It tracks the instantiated fragments and the primary one so the
 * host can refresh them, clear them or ask about scrolling. mFragments grows in instantiateItem
 * and shrinks in destroyItem, and mCurrentFragment follows setPrimaryItem.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignSupportAmountFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignSupportRankingFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

class CampaignPagerAdapter(context: Context, fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Null until the pager picks its first primary page; until then refresh does nothing and
     * canScrollVertically returns false.
     */
    private var mCurrentFragment: BaseFragment? = null
    private var mFragments: List<BaseFragment> = emptyList()
    var mContext: Context = context
    private val mFragmentmanager: FragmentManager = fragmentManager

    override fun getItem(position: Int): Fragment {
        return if (position == 0) CampaignSupportAmountFragment.newInstance()
        else CampaignSupportRankingFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) mContext.getString(SecondaryResIds.supportAmountTitle)
        else mContext.getString(SecondaryResIds.supportRankingTitle)
    }

    override fun getCount(): Int = 2

    fun refreshAll() {
        for (fragment in mFragments) {
            fragment.refresh()
        }
    }

    fun refresh() {
        if (mCurrentFragment != null) {
            mCurrentFragment!!.refresh()
        }
    }

    fun canScrollVertically(direction: Int): Boolean {
        return mCurrentFragment != null && mCurrentFragment!!.canScrollVertically(direction)
    }

    /**
     * Commits one removal transaction per tracked fragment; mFragments itself is not emptied here.
     */
    fun clearFragment() {
        for (fragment in mFragments) {
            mFragmentmanager.beginTransaction().remove(fragment).commit()
        }
    }

    fun clearInfo() {
        for (fragment in mFragments) {
            fragment.clearInfo()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // A page object that is not a BaseFragment makes this cast throw.
        mCurrentFragment = `object` as BaseFragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // The identity check keeps one entry per fragment instance, because the base class returns
        // the existing fragment for a position it already holds.
        if (item is BaseFragment && mFragments.none { it === item }) mFragments = mFragments + item
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed by identity before the base class destroys it, so refreshAll and clearInfo reach
        // only live pages.
        mFragments = mFragments.filter { it !== `object` }
        super.destroyItem(container, position, `object`)
    }
}
