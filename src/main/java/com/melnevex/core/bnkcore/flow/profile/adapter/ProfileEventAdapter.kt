/*
 * Shows a list of UserEventInfo rows, each inflated from StatsItemBinding and filled by
 * EventItemViewHolder.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsItemBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.EventItemViewHolder
import com.melnevex.core.bnkcore.models.UserEventInfo

class ProfileEventAdapter(context: Context) : RecyclerView.Adapter<EventItemViewHolder>() {
    private var mContext: Context? = context
    private var mListInfo: List<UserEventInfo> = emptyList()

    override fun getItemCount(): Int {
        return mListInfo.size
    }

    /**
     * Only swaps the reference and requests no redraw, so the caller must notify the adapter or
     * set the data before the list is laid out.
     */
    fun setInfo(listInfo: List<UserEventInfo>) {
        mListInfo = listInfo
    }

    /**
     * Binds by position only; no click handling is attached to these rows.
     */
    override fun onBindViewHolder(holder: EventItemViewHolder,  position: Int) {
        holder.setInfo(mListInfo[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
        val binding = StatsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventItemViewHolder(binding)
    }
}
