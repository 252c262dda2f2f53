/*
 * Pager adapter that makes one ProfileSpecialGiftFragment page for each inner list of
 * normalGiftList. Each page gets its index, the shared category and the mIsFromComment flag.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileSpecialGiftFragment
import com.melnevex.core.bnkcore.share_component.models.Category
import com.melnevex.core.bnkcore.share_component.models.Skus

class ProfileAllTabLayoutAdapter(
    supportFragmentManager: FragmentManager,
    var normalGiftList: List<List<Skus>>,
    var category: Category?,
    var mIsFromComment: Boolean
) :
    FragmentPagerAdapter(supportFragmentManager) {


    override fun getCount(): Int {
        return normalGiftList.size
    }

    override fun getItem(position: Int): Fragment {
        return ProfileSpecialGiftFragment.newInstance(
            normalGiftList[position],
            position,
            category,
            mIsFromComment
        )
    }

    /**
     * Every page title is empty, so a tab strip attached to this pager gets no text from this
     * adapter.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return ""

    }
}
