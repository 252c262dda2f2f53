/*
 * Shows a discover section as a horizontally scrolling list with a tappable header. The
 * constructor stores the section info, inflates and binds the profile_list layout, and then
 * installs the adapter. Each raw item is converted to a DiscoverSectionLiveListItem through a JSON
 * round trip before being handed to WidgetItemDiscoverAdapter. Tapping the toolbar plays a bounce
 * animation and then posts TabChangeEvent(1). The order of these calls matters: widgetLiveInfo
 * must be set before initView reads its see-all link, and binding must exist before the adapter is
 * installed.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.binding.ProfileListBinding
import com.google.gson.Gson
import com.melnevex.core.bnkcore.event.TabChangeEvent
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetItemDiscoverAdapter
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toJsonObject
import org.greenrobot.eventbus.EventBus

open class DiscoverColumnItemView : BaseDiscoverItemView {
    var widgetLiveInfo: BaseSectionInfo? = null
    lateinit var binding: ProfileListBinding

    constructor(context: Context?, widgetLiveInfo: BaseSectionInfo?) : super(context) {
        this.widgetLiveInfo = widgetLiveInfo
        initView()
        setRecyclerViewAdapter()
    }

    private fun getAdapter(): RecyclerView.Adapter<*> {
        // A null section or a null item list gives an empty adapter instead of failing.
        val itemInfoList = widgetLiveInfo?.run {
            items?.map { Gson().fromJson(it.toJsonObject(), DiscoverSectionLiveListItem::class.java) }
        } ?: listOf()
        return WidgetItemDiscoverAdapter(
            itemInfoList,
            true
        )
    }

    private fun setRecyclerViewAdapter() {
        this.binding.listView.adapter = getAdapter()
        // Disabling nested scrolling keeps the horizontal list from taking part in a surrounding
        // scroll.
        binding.listView.isNestedScrollingEnabled = false
        binding.toolbarLayout?.setOnClickListener { view ->
            val animationController = BounceAnimationController()
            animationController.playAnimation(view, 1.1f, 0, 250) {
                // The tab change is posted only from the animation's completion callback, not at
                // the moment of the tap.
                EventBus.getDefault().post(TabChangeEvent(1))
            }
        }
    }

    fun initView() {
        inflate(context, LayoutIds.profile_list, this)
        binding = ProfileListBinding.bind(this)
        binding.listView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // INVISIBLE rather than GONE keeps the body layout's space when there is no see-all link.
        binding.bodyLayout.visibility = if (widgetLiveInfo?.links?.seeAll == null) INVISIBLE else VISIBLE
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {

    }
}
