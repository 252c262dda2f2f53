/*
 * Drives a two-page pager for transferring one ticket: page 0 transfers by QR code and page 1 by
 * username, and both fragments are built from the ticketId and ticketAmount given at construction.
 * The pager calls setPrimaryItem whenever the visible page changes, and the adapter keeps that
 * fragment in mCurrentFragment. refresh and canScrollVertically forward to that fragment, so they
 * only affect the page on screen. Before the first setPrimaryItem call, refresh does nothing and
 * canScrollVertically returns false.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.flow.ticket.fragments.TransferTicketByIdFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.TransferTicketByQRFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

class TransferTicketPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    ticketId: Long,
    ticketAmount : Long
    ) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Must stay in step with the when branches in getItem and getPageTitle, which only handle
     * positions 0 and 1.
     */
    private val PAGE_COUNT = 2
    private var mContext: Context
    var mCurrentFragment: BaseFragment? = null
    private val mFragmentmanager: FragmentManager
    private var ticketId: Long = 0
    private var ticketAmount: Long = 0

    init {
        mContext = context
        mFragmentmanager = fragmentManager
        this.ticketId = ticketId
        this.ticketAmount = ticketAmount
    }

    fun refresh() {
        mCurrentFragment?.refresh()
    }

    /**
     * Answers for the page currently shown, and returns false while no page has become primary.
     */
    fun canScrollVertically(direction: Int): Boolean {
        mCurrentFragment?.let {
            return it.canScrollVertically(direction)
        }
        return false
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Called when the pager needs a new fragment for a position; any position other than 1 gets
     * the QR page.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return TransferTicketByQRFragment.newInstance(this.ticketId,this.ticketAmount)
            1 -> return TransferTicketByIdFragment.newInstance(this.ticketId,this.ticketAmount)
            else -> return TransferTicketByQRFragment.newInstance(this.ticketId,this.ticketAmount)
        }
    }

    /**
     * Titles come from string resources for the two known pages; any other position gets an empty
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return mContext.getString(SecondaryResIds.transfer_ticket_by_qr_title)
            1 -> return mContext.getString(SecondaryResIds.transfer_ticket_by_username_title)
            else -> return ""
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // The cast throws ClassCastException if a page fragment is not a BaseFragment.
        mCurrentFragment = `object` as BaseFragment
    }
}
