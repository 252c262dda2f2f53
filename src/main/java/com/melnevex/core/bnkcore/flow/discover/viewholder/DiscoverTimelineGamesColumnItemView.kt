/*
 * Timeline row variant that loads games from realPublicApi into the inherited list and hides the
 * toolbar once they arrive. The parent wires the toolbar tap and decides see-all visibility from
 * the widgetTimeline passed up. This class only adds the request and its handling. Until the
 * response comes, the row shows the parent's empty list and a tappable toolbar.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetGamesItemDiscoverAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverGameListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.services.ClientService
import retrofit2.Response

class DiscoverTimelineGamesColumnItemView(context: Context?, widgetTimeline: TimelineFeeds) : DiscoverTimelineColumnItemView(context, widgetTimeline) {

    /**
     * The parent constructor has already run initView and its own private setup before this block,
     * so the games fill the layout that it inflated (a second one would sit beside it, unseen).
     */
    init {
        setRecyclerViewAdapter()
    }

    /**
     * This is separate from the parent's private method of the same name; both run, the parent's
     * first.
     */
    private fun setRecyclerViewAdapter() {
        ClientService.getInstance().realPublicApi.getGames(object : IRequestListener<Response<List<DiscoverGameListItem>>> {
            override fun onComplete(result: Response<List<DiscoverGameListItem>>) {
                // The response body must be non-null, for example when the response has no body,
                // or the !! throws. Each success attaches a fresh adapter.
                binding.listView.adapter = getAdapter(result.body()!!)
                (binding.listView.adapter as RecyclerView.Adapter<WidgetGamesItemDiscoverViewHolder>).notifyDataSetChanged()

                // Hiding the toolbar also removes the parent's tab-change tap target.
                binding.toolbarLayout.visibility = View.GONE
            }

            // Left empty, so after an error the list stays without an adapter and the toolbar
            // stays visible.
            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    override fun initialSeeMoreClick(listener: OnClickListener) {

    }

    fun getAdapter(listItem: List<DiscoverGameListItem>): RecyclerView.Adapter<*> {
        return WidgetGamesItemDiscoverAdapter(listItem)
    }
}
