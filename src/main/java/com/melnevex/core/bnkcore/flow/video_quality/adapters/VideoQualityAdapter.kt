/*
 * Shows the formats of one ExoPlayer track group as selectable rows. Position 0 is an extra "auto"
 * row, and the tracks follow in reverse index order. Rows whose format is larger than maxWidth or
 * maxHeight are collapsed to zero size and disabled. onCreateViewHolder records the row size from
 * the inflated item, and onBindViewHolder reapplies it. Clicks go to mListener with the format and
 * its track index, or with -1 for the auto row.
 */
package com.melnevex.core.bnkcore.flow.video_quality.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemVideoQualityBinding
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.isSameSize

class VideoQualityAdapter(val context: Context, val tracks: TrackGroup, val maxWidth: Int, val maxHeight: Int) : RecyclerView.Adapter<VideoQualityItemViewHolder>() {

    /**
     * Each row's format is compared with this through isSameSize to set its selected flag; while
     * null, no row is marked selected.
     */
    var current:Format? = null
    var mListener: OnItemClickListener<Format>? = null
    /**
     * A null here is bound as true.
     */
    var isAuto: Boolean? = true
    /**
     * These start as defaults until onCreateViewHolder stores the inflated root's size; reused
     * holders that were collapsed get their size back from these values.
     */
    private var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    // One extra row for the "auto" entry at position 0
    override fun getItemCount(): Int = tracks.length +1

    override fun onBindViewHolder(holder: VideoQualityItemViewHolder, position: Int) {

        if (position==0){
            holder.setAutoInfo(isAuto ?: true)
            val params = holder.itemView.layoutParams
            params.height = itemHeight
            params.width = itemWidth
            holder.itemView.layoutParams = params
            holder.itemView.setOnClickListener {
                mListener?.let {
                    // The auto row reports the format at the last index, which is also the first
                    // track row, and passes -1 instead of an index.
                    val item = tracks.getFormat(tracks.length- 1)
                    it.onClicked(item , -1)
                }
            }
        }else{

            // Tracks are listed in reverse order, formats larger than the max size are hidden
            var enable: Boolean  = true
            // A maxHeight of -1 turns size filtering off, and the row's layout params are then
            // left unchanged.
            if (maxHeight!=-1){
                // Example: with 4 tracks, position 1 maps to index 3 and position 4 maps to index
                // 0.
                if (tracks.getFormat(tracks.length - position).height > maxHeight ||
                    tracks.getFormat(tracks.length - position).width > maxWidth){
                    enable = false

                    // The size is zeroed as well as set to GONE; the else branch restores both
                    // because holders are reused across positions.
                    holder.itemView.visibility = View.GONE
                    val params = holder.itemView.layoutParams
                    params.height = 0
                    params.width = 0
                    holder.itemView.layoutParams = params

                }else{
                    enable = true
                    holder.itemView.visibility = View.VISIBLE
                    val params = holder.itemView.layoutParams
                    params.height = itemHeight
                    params.width = itemWidth
                    holder.itemView.layoutParams = params
                }
            }

            val item = tracks.getFormat(tracks.length - position)

            val selected = current?.let { it.isSameSize(item) } ?: false
            holder.setInfo(item, selected, enable)
            holder.itemView.setOnClickListener {
                mListener?.let {
                    val item = tracks.getFormat(tracks.length - position)
                    // The reported value is the TrackGroup index, not the adapter position.
                    it.onClicked(item, tracks.length - position)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoQualityItemViewHolder {
        val view = ItemVideoQualityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Inflating against the parent gives the root layout params from the item layout, and
        // every row then uses that size.
        view.root.layoutParams?.let {
            itemWidth = it.width
            itemHeight = it.height
        }
        return VideoQualityItemViewHolder(view)
    }
}
