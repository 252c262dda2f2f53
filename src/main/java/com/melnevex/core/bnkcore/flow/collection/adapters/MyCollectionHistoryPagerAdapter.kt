/*
 * Supplies the pages of a history pager: a Redeem page and, except in the brand app, a Transfer
 * page. FragmentPagerAdapter calls getItem to create a fragment for a position. setPrimaryItem
 * records the page on screen in mCurrentFragment, so callers can reach the current page.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoHistoryRedeemFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoHistoryTransferFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils

class MyCollectionHistoryPagerAdapter(context: Context, val supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    var mCurrentFragment: BNKFragment? = null
        private set
    var context: Context = context

    override fun getCount(): Int {
        // When IS_BRAND_APP is set, the pager only has position 0, so only Redeem appears.
        return if (AppInfoUtils.getInstance().IS_BRAND_APP) 1 else 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "Redeem"
            1 -> return "Transfer"
            else -> return ""
        }
    }

    /**
     * The else branch lies beyond getCount, so the pager only asks for positions 0 and 1.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return PhotoHistoryRedeemFragment()
            1 -> return PhotoHistoryTransferFragment()
            else -> return PhotoHistoryTransferFragment()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // mCurrentFragment stays null until the pager first sets a primary item. The cast throws
        // unless the page on screen is a BNKFragment.
        mCurrentFragment = obj as BNKFragment
        super.setPrimaryItem(container, position, obj)
    }
}
