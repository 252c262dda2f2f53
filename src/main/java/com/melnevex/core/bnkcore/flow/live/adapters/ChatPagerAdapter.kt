/*
 * Gives a two-page fragment pager: page 0 is a blank fragment and page 1 the live player for the
 * model passed in.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.live.fragments.BlankFragment
import com.melnevex.core.bnkcore.flow.live.fragments.MainLivePlayerFragment
import com.melnevex.core.bnkcore.models.LivePlayerModel

class ChatPagerAdapter(fragmentManager: FragmentManager,
                       private var mlivePlayerModel: LivePlayerModel,
                       var isOpenFromUrl :Boolean) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // later changes to isOpenFromUrl do not reach a player already created.
        return if (position == 0) BlankFragment.newInstance(position) else MainLivePlayerFragment.newInstance(mlivePlayerModel, isOpenFromUrl)
    }

    override fun getCount(): Int {
        return 2
    }
}
