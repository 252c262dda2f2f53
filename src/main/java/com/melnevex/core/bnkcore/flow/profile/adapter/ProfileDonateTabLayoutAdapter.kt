/*
 * Pager adapter with one ProfileAllGiftFragment per gift category. Every page gets the whole gifts
 * object plus its own index, and its tab title is that category's name, or empty when there is
 * none.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileAllGiftFragment
import com.melnevex.core.bnkcore.share_component.models.ProductGift

class ProfileDonateTabLayoutAdapter(
    supportFragmentManager: FragmentManager,
    var gifts: ProductGift?,
    var isFromComment: Boolean
) :
    FragmentPagerAdapter(supportFragmentManager) {



    /**
     * Requires both gifts and its categories to be non-null; otherwise this throws.
     */
    override fun getCount(): Int {
        return gifts?.categories?.size!!
    }

    override fun getItem(position: Int): Fragment {
        return ProfileAllGiftFragment.newInstance(gifts, position, isFromComment)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return gifts?.categories?.get(position)?.name ?: ""

    }
}
