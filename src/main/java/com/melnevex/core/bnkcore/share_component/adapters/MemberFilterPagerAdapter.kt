/*
 * Supplies a fixed two-page fragment pager, one page per brand. Each page fragment is handed that
 * brand's list of selected member ids. The lists come from the constructor and are passed along by
 * reference, so a page and the creator of this adapter work on the same ArrayList.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.share_component.fragment.MemberFilterPagerBNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.MemberFilterPagerCGMFragment


class MemberFilterPagerAdapter(context: Context,
                               fragmentManager: FragmentManager,
                               val selectedMemberBNKIdList: ArrayList<Int>,
                               val selectedMemberCGMIdList: ArrayList<Int>) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * getCount returns this constant, so the pager asks getItem and getPageTitle only for
     * positions 0 and 1.
     */
    private val PAGE_COUNT = 2

    private var mCurrentFragment: BaseFragment? = null
    private var mContext: Context = context
    private val mFragmentmanager: FragmentManager = fragmentManager

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * FragmentStatePagerAdapter calls this whenever it needs a fresh fragment for a page. A new
     * instance is built each time from the current list. Any position other than 0 or 1 gets a
     * BNK48 fragment with no id list.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MemberFilterPagerBNKFragment.newInstance(selectedMemberBNKIdList)
            1 -> MemberFilterPagerCGMFragment.newInstance(selectedMemberCGMIdList)
            else -> {
                MemberFilterPagerBNKFragment.newInstance()
            }
        }
    }

    /**
     * Titles follow the same position order as getItem; any other position gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "BNK48"
            1 -> return "CGM48"
        }
        return ""
    }
}
