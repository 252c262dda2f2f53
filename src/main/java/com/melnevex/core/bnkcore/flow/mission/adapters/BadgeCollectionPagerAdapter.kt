/*
 * Builds one pager page per entry in badgeList, and each page is made from its badge plus the
 * shared achievement and checked-in province lists. The page count, page contents and page titles
 * all index the same badgeList. The pager reports the page now shown through setPrimaryItem, which
 * keeps it in mCurrentFragment for callers.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.mission.fragments.BaseBadgeCollectionFragment
import com.melnevex.core.bnkcore.models.ttt.BadgeInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class BadgeCollectionPagerAdapter(
    fragmentManager: FragmentManager,
    val badgeList: List<BadgeInfo>,
    val myAcheivement: ArrayList<MyAcheivementInfo>,
    val checkinProvinceList: ArrayList<MyProvinceInfo>
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Null until the pager first calls setPrimaryItem, and then it holds the page now shown.
     */
    var mCurrentFragment: BNKFragment? = null

    /**
     * Comes from badgeList.size, so an empty list gives a pager with no pages.
     */
    override fun getCount(): Int {
        return badgeList.size
    }

    /**
     * Every branch, the else branch included, builds the same kind of page, and the position only
     * picks the badge. For example, position 2 gets badgeList[2] and the same two shared lists as
     * every other page. A position past the end of badgeList throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            1 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            2 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            3 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            4 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            5 -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
            else -> {
                BaseBadgeCollectionFragment.newInstance(
                    badgeList[position] ?: BadgeInfo(),
                    myAcheivement,
                    checkinProvinceList
                )
            }
        }
    }

    /**
     * Positions 0 to 6 show their badge's name. Position 7 and above get an empty title, even when
     * badgeList has more entries.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> badgeList[position].name
            1 -> badgeList[position].name
            2 -> badgeList[position].name
            3 -> badgeList[position].name
            4 -> badgeList[position].name
            5 -> badgeList[position].name
            6 -> badgeList[position].name
            else -> ""
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast throws ClassCastException if the primary object is not a BNKFragment. The super
        // call then lets the base adapter handle the primary item as usual.
        mCurrentFragment = obj as BNKFragment
        super.setPrimaryItem(container, position, obj)
    }


}
