/*
 * Two-page pager adapter for the music card tutorial. The first page is TutorialInfoFirstFragment,
 * and every other position gets TutorialInfoSecondFragment.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.redeemmusiccard.fragments.TutorialInfoFirstFragment
import com.melnevex.core.bnkcore.flow.redeemmusiccard.fragments.TutorialInfoSecondFragment

class TutorialPagerAdapter(var context: Context, val supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

	/**
	 * Any position other than 0 maps to the second fragment. With a count of 2, that means only
	 * position 1.
	 */
	override fun getItem(position: Int): Fragment {
		return if (position == 0) {
			TutorialInfoFirstFragment()
		} else {
			TutorialInfoSecondFragment()
		}
	}

    /**
     * This count must match the pages handled in getItem.
     */
    override fun getCount(): Int {
        return 2
    }
}
