/*
 * Backs a pager with two pages that transfer one ticket, using the ticketId and ticketAmount given
 * to the constructor. Position 0 is a QR-based fragment and position 1 an ID-based fragment.
 * FragmentStatePagerAdapter calls setPrimaryItem as the visible page changes, and the adapter
 * keeps that page as mCurrentFragment. canScrollVertically and refresh forward to that page and
 * have no effect until one has been recorded.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melnevex.core.bnkcore.flow.collection.fragments.TransferPhotoByIdFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.TransferPhotoByQRFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.TransferTicketByQRFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

import app.res.SecondaryResIds

class TransferPhotoPagerAdapter(
        context: Context,
        fragmentManager: FragmentManager,
        private var ticketId: Long,
        private var ticketAmount: Long
) : FragmentStatePagerAdapter(fragmentManager) {

    private val PAGE_COUNT = 2
    private var mContext: Context = context
    private val mFragmentmanager: FragmentManager = fragmentManager
    var mCurrentFragment: BaseFragment? = null
    override fun getCount(): Int {
        return PAGE_COUNT
    }

    fun canScrollVertically(direction: Int): Boolean {
        // Returns false while no page has become primary yet.
        return mCurrentFragment != null && mCurrentFragment!!.canScrollVertically(direction)
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 ->
                return TransferPhotoByQRFragment.newInstance(ticketId, ticketAmount)
            1 ->
                return TransferPhotoByIdFragment.newInstance(ticketId, ticketAmount)
        }
        // Reached only for positions other than 0 or 1, which the pager does not request while
        // getCount returns PAGE_COUNT of 2.
        return TransferTicketByQRFragment.newInstance(ticketId, ticketAmount)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return mContext.getString(SecondaryResIds.transferByQrTitle)
            1 -> return mContext.getString(SecondaryResIds.transferByIdTitle)
        }
        return ""
    }

    fun refresh() {
        if (mCurrentFragment != null) {
            mCurrentFragment!!.refresh()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        // The cast assumes every page is a BaseFragment and throws ClassCastException for any
        // other fragment.
        mCurrentFragment = obj as BaseFragment
    }
}
