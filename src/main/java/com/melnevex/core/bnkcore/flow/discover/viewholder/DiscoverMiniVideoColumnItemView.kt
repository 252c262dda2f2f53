/*
 * Builds a Discover column of mini-video items whose toolbar, when tapped, posts a tab-change
 * event on the default EventBus. The init block builds the inherited view before installing the
 * adapter, so the binding exists before listView and toolbarLayout are used.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetMiniVideoItemDiscoverAdapter
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toJsonObject
import org.greenrobot.eventbus.EventBus

class DiscoverMiniVideoColumnItemView(context: Context?, widgetLiveInfo: BaseSectionInfo) :
    DiscoverColumnItemView(context, widgetLiveInfo) {
    init {
        initView()
        setRecyclerViewAdapter()
    }

    private fun setRecyclerViewAdapter() {
        binding.listView.adapter = getAdapter()
        // The event is posted from the bounce animation's callback, not directly from the click.
        binding.toolbarLayout.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.1f, 0L, 250L) {
                EventBus.getDefault().post(TabChangeEvent(2))
            }
        }
    }

    /**
     * Each raw section item is turned into a JSON object and parsed by Gson into a
     * DiscoverSectionLiveListItem. If widgetLiveInfo or its items is null, the adapter gets an
     * empty list.
     */
    fun getAdapter(): RecyclerView.Adapter<*> {
        val sectionListItems = ArrayList<DiscoverSectionLiveListItem>()
        widgetLiveInfo?.items?.forEach {
            val jsonElement = it.toJsonObject()
            sectionListItems.add(
                Gson().fromJson(jsonElement, DiscoverSectionLiveListItem::class.java)
            )
        }
        return WidgetMiniVideoItemDiscoverAdapter(sectionListItems)
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}
}
