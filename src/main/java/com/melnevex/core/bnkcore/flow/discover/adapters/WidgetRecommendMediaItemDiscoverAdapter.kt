/*
 * Shows one recommended-media row per ContentRecommendInfo in contentRecommendList, handing each
 * holder the entry at its position; this adapter attaches no click handling.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDiscoverRecommendMediaBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetRecommendMediaItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.ContentRecommendInfo

class WidgetRecommendMediaItemDiscoverAdapter constructor(var contentRecommendList: List<ContentRecommendInfo>) : RecyclerView.Adapter<WidgetRecommendMediaItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        // Reassigning contentRecommendList alone does not redraw the list; RecyclerView only
        // rereads this count after a notify call.
        return contentRecommendList.size
    }

    override fun onBindViewHolder(holder: WidgetRecommendMediaItemDiscoverViewHolder, position: Int) {
        holder.setInfo(contentRecommendList[position])
        // Non-recyclable holders keep their bound views instead of being reused for other
        // positions.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetRecommendMediaItemDiscoverViewHolder {
        return WidgetRecommendMediaItemDiscoverViewHolder(ItemDiscoverRecommendMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
