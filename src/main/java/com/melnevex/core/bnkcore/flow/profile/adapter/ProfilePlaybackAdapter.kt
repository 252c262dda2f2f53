/*
 * Feeds LiveVideoData playback items to a RecyclerView, with replace and append methods that both
 * redraw the whole list. The isMiniVideo flag given at construction is passed to every
 * ProfilePlaybackItemViewHolder. Row clicks go to the listener set through setOnitemClickListener.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPlaybackBinding
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.view_holder.ProfilePlaybackItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class ProfilePlaybackAdapter(
    context: Context,
    val isMiniVideo: Boolean
) : RecyclerView.Adapter<ProfilePlaybackItemViewHolder>() {
    private var listener: OnItemClickListener<LiveVideoData>? = null
    private var mContext: Context? = context
    var mListPlayback: ArrayList<LiveVideoData> = arrayListOf()

    override fun getItemCount(): Int {
        return mListPlayback.size
    }

    fun addInfo(listPlayback: ArrayList<LiveVideoData>) {
        this.mListPlayback.addAll(listPlayback)
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list itself, so a later addInfo appends to that same list.
     */
    fun setInfo(listPlayback: ArrayList<LiveVideoData>) {
        this.mListPlayback = listPlayback
        notifyDataSetChanged()
    }

    fun setOnitemClickListener(listener: OnItemClickListener<LiveVideoData>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ProfilePlaybackItemViewHolder, position: Int) {
        holder.setInfo(mListPlayback[position])

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than bind time, so the item reported
            // matches the row's current place. NO_POSITION means the row is being removed or is
            // not yet laid out, and in that case the click is dropped.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.let { liveItem ->
                liveItem.onClicked(mListPlayback[pos], pos)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilePlaybackItemViewHolder {
        val binding = ItemPlaybackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfilePlaybackItemViewHolder(binding, isMiniVideo)
    }
}
