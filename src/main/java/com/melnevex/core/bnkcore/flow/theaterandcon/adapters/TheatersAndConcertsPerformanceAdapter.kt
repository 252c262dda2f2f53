/*
 * Shows theater and concert performance entries in a RecyclerView, binding each entry with a
 * shared item-type string to its view holder. Tapping a row posts an OpenEventDetailEvent on the
 * default EventBus. setTheaterList replaces the whole list and redraws every row. setItemType only
 * stores the type, so it affects rows bound after the call.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemTheaterPerformanceBinding

import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsPerformanceViewHolder
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertInfo

import org.greenrobot.eventbus.EventBus

class TheatersAndConcertsPerformanceAdapter : RecyclerView.Adapter<TheatersAndConcertsPerformanceViewHolder>() {

    /**
     * Null until setTheaterList runs; until then getItemCount reports 0 and no row is bound.
     */
    private var mListInfo: List<TheaterAndConcertInfo>? = null
    private var mItemType: String? = null

    /**
     * Rows bound before setItemType is called receive an empty string as their type.
     */
    init {
        mItemType = ""
    }

    override fun getItemCount(): Int {
        return mListInfo?.size ?: 0
    }

    fun setItemType(itemType: String) {
        mItemType = itemType
    }

    override fun onBindViewHolder(holder: TheatersAndConcertsPerformanceViewHolder, position: Int) {
        if (mListInfo != null) {
            val info = mListInfo?.get(position)
            if (info != null) {
                mItemType?.let {
                    holder.setInfo(it,info)
                }
            }
        }
        // Reads the list when the row is tapped, using the position from bind time, and converts
        // the entry's eventId to Long for OpenEventDetailEvent.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(mListInfo?.get(position)?.eventId?.toLong()
                    ?.let { it1 -> OpenEventDetailEvent(it1) })
        }
    }

    fun setTheaterList(listInfo: List<TheaterAndConcertInfo>) {
        mListInfo = listInfo
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TheatersAndConcertsPerformanceViewHolder {
        val binding = ItemTheaterPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheatersAndConcertsPerformanceViewHolder(binding)
    }

}
