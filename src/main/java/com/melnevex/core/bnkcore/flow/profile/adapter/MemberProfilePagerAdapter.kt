/*
 * Supplies a one-page pager with a playback fragment and tracks which fragments are live, so
 * callers can refresh, clear or remove them. instantiateItem adds each BaseFragment returned by
 * FragmentPagerAdapter to mFragments, and destroyItem drops it again. setPrimaryItem records the
 * page on screen in mCurrentFragment. refresh and canScrollVertically act only on that page, while
 * refreshAll, clearInfo and clearFragment walk every tracked fragment.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.profile.fragment.ProfilePlaybackFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

import app.res.SecondaryResIds

class MemberProfilePagerAdapter(var mContext: Context, fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
    /**
     * Set only by setPrimaryItem, so it stays null until the pager reports a primary page. Until
     * then refresh does nothing and canScrollVertically returns false.
     */
    private var mCurrentFragment: BaseFragment? = null
    /**
     * Replaced with a new list on each change rather than changed in place, and holds each live
     * fragment once by identity.
     */
    private var mFragments: List<BaseFragment> = emptyList()
    private val mFragmentmanager: FragmentManager
    override fun getItem(i: Int): Fragment {
        return if (i == 0) {
            ProfilePlaybackFragment.Companion.newInstance()
        } else {
            ProfilePlaybackFragment.Companion.newInstance()
        }
    }

    fun refresh() {
        if (mCurrentFragment != null) {
            mCurrentFragment!!.refresh()
        }
    }

    fun refreshAll() {
        for (page in mFragments) {
            page.refresh()
        }
    }

    fun canScrollVertically(derection: Int): Boolean {
        return mCurrentFragment != null && mCurrentFragment!!.canScrollVertically(derection)
    }

    fun clearInfo() {
        for (page in mFragments) {
            page.clearInfo()
        }
    }

    fun clearFragment() {
        for (page in mFragments) {
            mFragmentmanager.beginTransaction().remove(page).commit()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        mCurrentFragment = `object` as BaseFragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // FragmentPagerAdapter can hand back an existing fragment for a position, so the identity
        // check keeps it from being listed twice.
        if (item is BaseFragment && mFragments.none { it === item }) mFragments = mFragments + item
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removed before super runs, so the list never holds a fragment the pager has already let
        // go.
        mFragments = mFragments.filter { it !== `object` }
        super.destroyItem(container, position, `object`)
    }

    /**
     * With a count of 1 the pager only asks for position 0.
     */
    override fun getCount(): Int {
        return 1
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            mContext.getString(SecondaryResIds.profile_collection_playback)
        } else {
            mContext.getString(SecondaryResIds.profile_collection_playback)
        }
    }

    init {
        mFragmentmanager = fragmentManager
    }
}
