/*
 * Shows discover-widget items from a list of live-list entries. On a tap, it opens
 * MiniVideoListActivity with the whole list converted to LiveVideoData plus the tapped index, so
 * the next screen receives every item along with which one was tapped.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDiscoverWidgetBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetMiniVideoItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.fragments.MiniVideoListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getLastSection

class WidgetMiniVideoItemDiscoverAdapter constructor(var widgetMiniVideoInfo: List<DiscoverSectionLiveListItem> = emptyList()) : RecyclerView.Adapter<WidgetMiniVideoItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        return widgetMiniVideoInfo.size
    }

    override fun onBindViewHolder(holder: WidgetMiniVideoItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetMiniVideoInfo[position])
        // Holders are marked non-recyclable, so RecyclerView does not reuse a bound row's views
        // for another position.
        holder.setIsRecyclable(false)
        holder.itemView.setOnClickListener { view ->
            view?.getActivity()?.let {
                val bundle = Bundle()
                // The list is rebuilt on every tap from the current widgetMiniVideoInfo, so a list
                // swapped after binding is the one that gets sent.
                val liveVideoData = widgetMiniVideoInfo.map { item ->
                    with(item) {
                        // A null linkUrl or a null last section gives id 0, and a null imageUrl
                        // gives an empty thumbnail URL.
                        LiveVideoData(id = linkUrl?.getLastSection()?.toLong() ?: 0, thumbnailImageUrl = imageUrl
                                ?: "")
                    }
                }
                bundle.putParcelableArrayList(VideoListActivity.INFO, ArrayList(liveVideoData))
                bundle.putLong(VideoListActivity.POS, holder.adapterPosition.toLong())
                val intent = Intent(it, MiniVideoListActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetMiniVideoItemDiscoverViewHolder {
        return WidgetMiniVideoItemDiscoverViewHolder(ItemDiscoverWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
