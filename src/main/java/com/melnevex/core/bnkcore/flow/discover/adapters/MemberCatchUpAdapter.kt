/*
 * Lists catch-up live videos in a RecyclerView and forwards taps to an OnItemClickListener set by
 * the caller. setItemList swaps in a new list and redraws every row. Each bind attaches a click
 * handler that reports the tapped position together with a copy of the whole list.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMemberPlaybackBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberCatchUpItemViewHolder
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData

class MemberCatchUpAdapter : RecyclerView.Adapter<MemberCatchUpItemViewHolder>() {

    /**
     * Stays null until setOnClickListener is called, and taps before that are ignored.
     */
    private var listener: OnItemClickListener? = null
    private var catchUpList: List<LiveVideoData> = emptyList()

    override fun getItemCount(): Int {
        return catchUpList.size
    }

    fun setItemList(catchUpList: List<LiveVideoData>) {
        this.catchUpList = catchUpList
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: MemberCatchUpItemViewHolder, position: Int) {
        holder.setInfo(catchUpList[position])
        // A new handler is attached on every bind, and the position it sends is the one the holder
        // passes to onClicked, not the bind position.
        holder.setOnItemClickListener(object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<LiveVideoData> {
            override fun onClicked(info: LiveVideoData, position: Int) {
                listener?.onItemClicked(position, ArrayList(catchUpList))
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCatchUpItemViewHolder {
        val binding = ItemMemberPlaybackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberCatchUpItemViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, catchUpList: ArrayList<LiveVideoData>)
    }

}
