/*
 * Shows the games list. `init` first builds the base column views with `initView`, then requests
 * the games. On success the list gets a new `WidgetGamesItemDiscoverAdapter` over the response
 * body, and the toolbar is hidden. On error nothing changes, so the list stays without this
 * adapter and the toolbar stays visible.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetGamesItemDiscoverAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverGameListItem
import com.melnevex.core.bnkcore.services.ClientService
import retrofit2.Response

class DiscoverGamesColumnItemView(context: Context?, widgetLiveInfo: BaseSectionInfo) :
  DiscoverColumnItemView(context, widgetLiveInfo) {
  init {
    initView()
    // Must follow `initView`, because the callback uses `binding`.
    setRecyclerViewAdapter()
  }

  private fun setRecyclerViewAdapter() {
    ClientService.instance.realPublicApi.getGames(object : IRequestListener<Response<List<DiscoverGameListItem>>> {
      override fun onComplete(result: Response<List<DiscoverGameListItem>>) {
        binding.listView.adapter = getAdapter(result.body()!!)
        // A new adapter is set on each success.
        binding.listView.adapter!!.notifyDataSetChanged()
        // The toolbar is hidden only once games have arrived.
        binding.toolbarLayout.visibility = View.GONE
      }

      override fun onError(errorInfo: ErrorInfo) {
      }
    })
  }

  fun getAdapter(listItem: List<DiscoverGameListItem>): RecyclerView.Adapter<*> {
    return WidgetGamesItemDiscoverAdapter(listItem)
  }


   /**
    * This column has no "see more" action.
    */
   override fun initialSeeMoreClick(listener: OnClickListener) {
    return
  }
 }
