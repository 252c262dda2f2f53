/*
 * Adapter for a RecyclerView of MusicAlbumInfo cards, each inflated from PhotoCardItemBinding and
 * filled by MusicCardItemViewHolder. setInfo swaps in the whole list and redraws every row. A
 * listener set through setOnItemClickListener receives the clicked item and its position.
 */
package com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoCardItemBinding
import com.melnevex.core.bnkcore.flow.redeemmusiccard.view_holder.MusicCardItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo

class MusicCardItemAdapter(context: Context) : RecyclerView.Adapter<MusicCardItemViewHolder>() {

    private var mContext: Context? = context
    /**
     * The list starts empty, so the RecyclerView shows no rows until setInfo is called.
     */
    private var mListInfo: List<MusicAlbumInfo> = emptyList<MusicAlbumInfo>()
    private var mOnItemClickListener: OnItemClickListener<MusicAlbumInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicCardItemViewHolder {
        val binding = PhotoCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicCardItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MusicCardItemViewHolder, position: Int) {
        // With an empty list, getItemCount returns 0, so this guard should not be reached in
        // normal binding.
        if (mListInfo.isEmpty()) {
            return
        }
        // The lambda captures the position and the list as they are at bind time. If no listener
        // has been set, a click does nothing.
        holder.itemView.setOnClickListener { mOnItemClickListener?.onClicked(mListInfo[position], position) }
        holder.setInfo(mListInfo[position])
    }


    override fun getItemCount(): Int {
        return mListInfo.size
    }

    /**
     * This keeps the caller's list reference instead of copying it. notifyDataSetChanged rebinds
     * all rows, with no per-item change animation.
     */
    fun setInfo(listInfo: List<MusicAlbumInfo>) {
        mListInfo = listInfo
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<MusicAlbumInfo>) {
        this.mOnItemClickListener = onItemClickListener
    }
}
