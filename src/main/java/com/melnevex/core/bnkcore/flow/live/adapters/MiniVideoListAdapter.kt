/*
 * Shows a list of LiveVideoData as cover cells and reports taps. The caller assigns items and
 * listener. onBindViewHolder passes each item to the holder's setInfo and wires a click that looks
 * the item up again at tap time, so the listener gets whatever entry is at that position then.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.viewholders.MiniVideoItemViewHolder
import com.melnevex.core.bnkcore.flow.live.viewholders.VideoCoverItemViewHolder
import com.melnevex.core.bnkcore.flow.live.views.VideoCoverItemView
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class MiniVideoListAdapter :
    RecyclerView.Adapter<VideoCoverItemViewHolder<LiveVideoData>>() {
    var items: List<LiveVideoData> = emptyList()
    var listener: OnItemClickListener<LiveVideoData>? = null

    override fun getItemCount(): Int = this.items.size

    // 0: video (.mp4), 1: gif, 2: anything else
    override fun getItemViewType(position: Int): Int {
        // Only the lowercased URL suffix counts: "clip.MP4" gives 0, "a.gif" gives 1, and a null
        // URL fails both null-safe checks and gives 2.
        return when {
            this.items[position].thumbnailImageUrl?.lowercase()
                ?.endsWith(".mp4") == true -> 0
            this.items[position].thumbnailImageUrl?.lowercase()?.endsWith(
                ".gif"
            ) == true -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoCoverItemViewHolder<LiveVideoData> {
        return MiniVideoItemViewHolder(
            VideoCoverItemView(parent.context)
        )
    }

    override fun onBindViewHolder(holder: VideoCoverItemViewHolder<LiveVideoData>, position: Int) {
        holder.setInfo(this.items[position])
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind. It is NO_POSITION once the
            // holder no longer maps to the data, and the tap is then dropped.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onClicked(items[clickedPosition], clickedPosition)
        }
    }
}
