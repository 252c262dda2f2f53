/*
 * Shows upcoming theater events in a RecyclerView, one row per event, with an image, a title and,
 * when the event has a start date, a formatted date and day/time. setItemList swaps in a whole new
 * list and asks for a full redraw. onBindViewHolder then gives the item at each position to its
 * holder, which fills the inflated row binding.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTheaterListComingUpBinding
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class TheaterListComingUpAdapter :
        RecyclerView.Adapter<TheaterListComingUpAdapter.TheaterListComingUpItemViewHolder>() {

    private var theaterComingUpList: List<EventTheaterInfo> = emptyList()

    override fun getItemCount(): Int = theaterComingUpList.size

    /**
     * Keeps the given list object itself, not a copy, and notifyDataSetChanged rebinds every
     * visible row; an empty list leaves zero rows.
     */
    fun setItemList(theaterComingUpList: List<EventTheaterInfo>) {
        this.theaterComingUpList = theaterComingUpList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TheaterListComingUpItemViewHolder, position: Int) {
        holder.setInfo(theaterComingUpList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            TheaterListComingUpItemViewHolder {
        // Passing parent with attachToParent false lets the root resolve its layout params while
        // RecyclerView adds the row itself.
        val photoCardBinding = ItemTheaterListComingUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterListComingUpItemViewHolder(photoCardBinding)
    }

    inner class TheaterListComingUpItemViewHolder(val binding: ItemTheaterListComingUpBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun setInfo(eventTheaterInfo: EventTheaterInfo) {
            with(binding) {
                // Every view reference is null-checked, so a row layout that lacks one of these
                // views is skipped rather than failing.
                itemView?.let {
                    avatar?.setResizeImageURI(eventTheaterInfo.imageFileUrl)
                    infoText?.text = eventTheaterInfo.title
                    // When dateFrom is null, both date fields are left empty, so a recycled holder
                    // does not keep the previous item's text. nameText gets the date and titleText
                    // the day/time.
                    nameText?.text = ""
                    titleText?.text = ""
                    eventTheaterInfo.dateFrom?.let { date ->
                        nameText?.text = DateTimeUtils.getNormalDateFormat(it.context, date)
                        titleText?.text = DateTimeUtils.getDayTime(itemView.context, date)
                    }
                }
            }
        }
    }
}
