/*
 * Backs a view pager on the profile screen that has at most one page, the liked-videos fragment,
 * and no page at all when IS_BRAND_APP is set. setPrimaryItem records whichever page fragment is
 * current. refresh and canScrollVertically are then passed on to that fragment, so both do nothing
 * until the pager has made a page primary.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.core.bnkcore.flow.profile.activities.BaseProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileLikedVideoFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import app.res.SecondaryResIds

class MyProfilePagerAdapter : FragmentStatePagerAdapter {
    private val mFragmentmanager: FragmentManager
    private var mCurrentFragment: BaseFragment? = null
    var mContext: Context
    private var mProfileLiked: ProfileLikedVideoFragment? = null

    constructor(context: Context, fragmentManager: FragmentManager, type: Int) : super(fragmentManager) {
        mContext = context
        mFragmentmanager = fragmentManager
    }

    fun refresh() {
        mCurrentFragment?.refresh()
    }

    /**
     * Returns false while no fragment has been made primary, for example when the count is 0.
     */
    fun canScrollVertically(direction: Int): Boolean {
        mCurrentFragment?.let {
            return it.canScrollVertically(direction)
        }
        return false
    }

    override fun getCount(): Int {
        return if (AppInfoUtils.getInstance().IS_BRAND_APP) 0 else 1
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Every page must be a BaseFragment, or this cast throws.
        mCurrentFragment = `object` as BaseFragment
    }

    override fun getItem(position: Int): Fragment {
        // The context must be a BaseProfileActivity, or this cast throws. The position is ignored
        // because there is only one page.
        return ProfileLikedVideoFragment.newInstance((mContext as BaseProfileActivity).userIdOrZero, 1)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mContext.getString(SecondaryResIds.titleProfileLiked)
    }
}
