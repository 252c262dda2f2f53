/*
 * Wraps a SimpleItemBinding root as a RecyclerView row. Its setInfo takes a RecentVideoItem and
 * changes no view.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.item.RecentVideoItem
import app.ui.binding.SimpleItemBinding

class RecentVideoItemViewHolder(val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(videoItem: RecentVideoItem) {

    }
}
