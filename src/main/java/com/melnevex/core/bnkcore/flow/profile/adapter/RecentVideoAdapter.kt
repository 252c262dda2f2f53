/*
 * Shows RecentVideoItem rows from SimpleItemBinding layouts and passes the tapped row's item to a
 * single OnClickListener.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleItemBinding
import com.melnevex.core.bnkcore.flow.profile.item.RecentVideoItem
import com.melnevex.core.bnkcore.flow.profile.view_holder.RecentVideoItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener

class RecentVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var videoList: List<RecentVideoItem>? = null
    private var mOnClickVideoItemListener: OnClickListener<RecentVideoItem>? = null

    /**
     * Requires setItemList to have run first, because the list starts out null and is dereferenced
     * here.
     */
    override fun getItemCount(): Int {
        return if (!videoList!!.isEmpty()) videoList!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as RecentVideoItemViewHolder
        videoHolder.setInfo(videoList!![position])
        // The item is looked up by the position captured at bind time. A click also requires
        // setOnClickListener to have been called beforehand.
        holder.itemView.setOnClickListener { mOnClickVideoItemListener!!.onClick(videoList!![position]) }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentVideoItemViewHolder(binding)
    }

    /**
     * Swaps the list without notifying the adapter of the change.
     */
    fun setItemList(videoList: List<RecentVideoItem>) {
        this.videoList = videoList
    }

    fun setOnClickListener(onClickListener: OnClickListener<RecentVideoItem>) {
        mOnClickVideoItemListener = onClickListener
    }
}
