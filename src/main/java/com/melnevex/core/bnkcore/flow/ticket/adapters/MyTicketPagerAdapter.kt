/*
 * Drives a two-page ViewPager showing the user's current tickets and ticket history.
 * FragmentPagerAdapter creates the page fragments through getItem. setPrimaryItem records
 * whichever page is shown, so canScrollVertically and refresh can delegate to that fragment.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.ticket.fragments.MyTicketsFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.MyTicketsHistoryFragment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import app.res.SecondaryResIds

class MyTicketPagerAdapter(context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private var mContext: Context = context
    private val PAGE_COUNT = 2
    private val mFragmentmanager: FragmentManager = fragmentManager
    /**
     * This is null until setPrimaryItem first runs. Until then, canScrollVertically returns false
     * and refresh does nothing.
     */
    private var mCurrentFragment: BaseFragment? = null

    fun canScrollVertically(direction: Int): Boolean {
        return mCurrentFragment?.canScrollVertically(direction) ?: false
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MyTicketsFragment.newInstance()
            // Any position other than 0 or 1 falls back to a new tickets fragment, although
            // getCount limits positions to 0 and 1.
            1 -> MyTicketsHistoryFragment.newInstance()
            else -> MyTicketsFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Tickets"
            1 -> mContext.getString(SecondaryResIds.my_ticket_history)
            else -> {
                ""
            }
        }
    }

    fun refresh() {
        when (val fragment = mCurrentFragment) {
            null -> {
            }
            else -> fragment.refresh()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // This cast succeeds only when every page fragment extends BaseFragment, which the two
        // fragments from getItem must do.
        mCurrentFragment = obj as BaseFragment
    }
}
