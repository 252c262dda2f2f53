/*
 * Shows upcoming lives in the list of the layout inherited from DiscoverColumnItemView and turns a
 * toolbar tap into a tab-change event. This init runs after the parent constructor, so it relies
 * on the parent's binding being ready. The list is fixed at construction; the adapter is built
 * once from widgetUpComingInfo.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetScheduleItemDiscoverAdapter
import com.melnevex.core.bnkcore.models.UpComingLiveInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus

class DiscoverScheduleColumnItemView(context: Context?, var widgetUpComingInfo: List<UpComingLiveInfo>?) : DiscoverColumnItemView(context, null) {

    init {
        initView()
        setRecyclerViewAdapter()
    }

    private fun getAdapter(): RecyclerView.Adapter<*> {
        // A null list gives an adapter with no items rather than failing.
        val discoverGiftListItem = widgetUpComingInfo ?: emptyList()
        return WidgetScheduleItemDiscoverAdapter(discoverGiftListItem)
    }

    override fun initialSeeMoreClick(listener: OnClickListener) {}

    private fun setRecyclerViewAdapter() {
        binding.listView.adapter = getAdapter()
        binding.toolbarLayout.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0,250) {
                // The event is posted from the lambda given to playAnimation, not straight from
                // the click.
                EventBus.getDefault().post(TabChangeEvent(3))
            }
        }
    }
}
