/*
 * Supplies the pages of a collection pager: Music, Photo and Video, or only Music in the brand
 * app. getItem creates a new fragment for each position FragmentPagerAdapter asks for.
 * setPrimaryItem records the page on screen so callers can read it from mCurrentFragment.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.collection.fragments.MusicCollectionFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.PhotoCollectionFragment
import com.melnevex.core.bnkcore.flow.collection.fragments.VideoCollectionFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils

class MyCollectionPagerAdapter(context: Context, val supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    var mCurrentFragment: BNKFragment? = null
        private set
    var context: Context = context

    override fun getCount(): Int {
        // IS_BRAND_APP cuts the page count to one, which leaves only position 0, Music.
        return if (AppInfoUtils.getInstance().IS_BRAND_APP) 1 else 3
    }

    /**
     * Titles must stay in the same position order as getItem, otherwise tabs and pages would not
     * match.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return "Music"
            1 -> return "Photo"
            2 -> return "Video"
            else -> return ""
        }
    }

    /**
     * The else branch lies outside getCount, so the pager only requests positions 0 to 2.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return MusicCollectionFragment()
            1 -> return PhotoCollectionFragment()
            2 -> return VideoCollectionFragment()
            else -> return VideoCollectionFragment()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The reference is replaced each time the pager settles on a page, and the cast throws
        // unless that page is a BNKFragment.
        mCurrentFragment = obj as BNKFragment
        super.setPrimaryItem(container, position, obj)
    }
}
