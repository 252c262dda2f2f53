/*
 * Binds a list of LiveVideoData into playback rows and forwards row taps to an optional
 * OnItemClickListener. setInfo swaps in the caller's list and addInfo appends to the current one,
 * and each is followed by a full notifyDataSetChanged. isMiniVideo is passed to every view holder
 * created.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.view_holder.MemberProfilePlaybackItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

import app.ui.binding.ItemMemberPlaybackBinding

class MemberProfilePlaybackAdapter(context: Context, val isMiniVideo: Boolean) : RecyclerView.Adapter<MemberProfilePlaybackItemViewHolder>() {
    var mListPlayback: ArrayList<LiveVideoData> = ArrayList<LiveVideoData>()
    private var mContext: Context? = context
    private var listener: OnItemClickListener<LiveVideoData>? = null
    fun addInfo(listPlayback: ArrayList<LiveVideoData>) {
        mListPlayback.addAll(listPlayback)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListPlayback.size
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addInfo calls append to that
     * same list.
     */
    fun setInfo(listPlayback: ArrayList<LiveVideoData>) {
        this.mListPlayback = listPlayback
        notifyDataSetChanged()
    }

    fun setOnitemClickListener(listener: OnItemClickListener<LiveVideoData>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: MemberProfilePlaybackItemViewHolder, position: Int) {
        val data = mListPlayback[position]
        holder.setInfo(data)
        holder.itemView.setOnClickListener { v ->
            val pos = holder.getAdapterPosition()
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener!!.onClicked(mListPlayback[pos], pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberProfilePlaybackItemViewHolder {
        val binding: ItemMemberPlaybackBinding = ItemMemberPlaybackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return MemberProfilePlaybackItemViewHolder(binding, isMiniVideo)
    }

}
