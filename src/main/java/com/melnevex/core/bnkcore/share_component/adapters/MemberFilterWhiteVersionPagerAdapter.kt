/*
 * Builds the brand-filter pager with one or two pages, depending on singleBrand. Exactly "BNK48"
 * or "CGM48" collapses it to that brand's single page. Any other value, including the default
 * null, keeps both pages. Unlike the selected-list pager, its fragments are created without any id
 * list.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.share_component.fragment.MemberFilterPagerBNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.MemberFilterPagerCGMFragment

class MemberFilterWhiteVersionPagerAdapter(context: Context, fragmentManager: FragmentManager, private val singleBrand: String? = null) : FragmentStatePagerAdapter(fragmentManager) {

    private var pageCount = 2

    private var mCurrentFragment: BaseFragment? = null
    private var mContext: Context = context
    private val mFragmentmanager: FragmentManager = fragmentManager

    init {
        // Only these two exact strings collapse the pager. For example, singleBrand = "X" still
        // gives two pages.
        if (singleBrand == "BNK48" || singleBrand == "CGM48") {
            pageCount = 1
        }

        Log.e("MemberFilterAdapter", "pageCount: $pageCount")
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        // With one page, the position is ignored. "CGM48" builds a CGM48 fragment and any other
        // value builds a BNK48 fragment, both through newInstance(false).
        return if (pageCount == 1) {
            if (singleBrand == "CGM48") {
                MemberFilterPagerCGMFragment.newInstance(false)
            } else {
                MemberFilterPagerBNKFragment.newInstance(false)
            }
        } else {
            // With two pages, position 0 is BNK48 and position 1 is CGM48. Positions past 1 fall
            // back to a BNK48 fragment.
            when (position) {
                0 -> MemberFilterPagerBNKFragment.newInstance()
                1 -> MemberFilterPagerCGMFragment.newInstance()
                else -> {
                    MemberFilterPagerBNKFragment.newInstance()
                }
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // In single-brand mode the title comes from singleBrand, whatever the position. For
        // example, "CGM48" titles page 0 as "CGM48". Otherwise the title follows the two-page
        // order.
        if (pageCount == 1) {
            if (singleBrand == "BNK48") {
                return "BNK48"
            } else if (singleBrand == "CGM48") {
                return "CGM48"
            }
        }

        return when (position) {
            0 -> "BNK48"
            1 -> "CGM48"
            else -> {
                ""
            }
        }
    }
}
