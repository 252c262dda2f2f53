/*
 * Pages through live player fragments, one per model given to setInfo, and sets the adapter's
 * stand-alone flag on each model before creating its fragment.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.flow.live.fragments.LivePlayerFragment
import com.melnevex.core.bnkcore.models.LivePlayerModel

class LiveListPagerAdapter(fragmentManager: FragmentManager, val isStanAlone:Boolean) : FragmentPagerAdapter(fragmentManager) {

    var items: List<LivePlayerModel> = emptyList()
    var isOpenFromUrl : Boolean = false

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        val model = items.get(position)
        // The flag is written onto the model held in items, so the list entry itself changes.
        model.standAlone = isStanAlone
        return LivePlayerFragment.newInstance(model ,isOpenFromUrl)
    }

    fun setInfo(info: List<LivePlayerModel>, isOpenFromUrl:Boolean) {
        // No change is notified here, so the caller must refresh the pager itself.
        this.items=info
        this.isOpenFromUrl=isOpenFromUrl
    }
}
