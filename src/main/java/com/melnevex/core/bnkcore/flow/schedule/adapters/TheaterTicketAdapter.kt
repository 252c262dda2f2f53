/*
 * Lists theater tickets and lets at most one be selected, showing a down arrow on the selected row
 * and right arrows on all others. adapterPosition holds the selected index. A tap toggles the
 * selection and reports the ticket with a flag to the OnTheaterTicketSelected listener.
 * setItemList first reports the old selection as cleared, then swaps in the new list with nothing
 * selected. setOnClickListener has to be called before any row is tapped, because the tap handler
 * does not check for a missing listener.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.HeaderPanelBinding
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.view_holders.TheaterTicketItemViewHolder

class TheaterTicketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnTheaterTicketSelected? = null
    private var theaterTicketList: List<TheaterTicketItem> = emptyList()
    /**
     * Index of the selected ticket, or -1 when none is selected.
     */
    private var adapterPosition  = -1

    override fun getItemCount(): Int = theaterTicketList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The binding is rebuilt from the holder's itemView on each bind instead of being kept
            // on the holder.
            val view = HeaderPanelBinding.bind(holder.itemView)
            if (position == adapterPosition) {
                view.iconImage.setImageResource(ResourceIdTable.ic_arrowdown)
            } else {
                view.iconImage.setImageResource(ResourceIdTable.ic_arrowright)
            }

        (holder as TheaterTicketItemViewHolder).setInfo(theaterTicketList[position])
        view.rootLayout.setOnClickListener {
            // Tapping the selected ticket again clears the selection
            if(adapterPosition == holder.adapterPosition){
                adapterPosition = -1
                onItemClickListener!!.onTheaterTicketSelected(false,theaterTicketList[position])
            }else{
                adapterPosition = holder.adapterPosition
                onItemClickListener!!.onTheaterTicketSelected(true,theaterTicketList[position])
            }

            // A full refresh is needed so that the previously selected row also goes back to the
            // right arrow.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HeaderPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterTicketItemViewHolder(binding)
    }

    fun setItemList(theaterTicketList: List<TheaterTicketItem>) {
        // The cleared ticket is read from the old list, before it is replaced.
        if (adapterPosition != -1) onItemClickListener?.onTheaterTicketSelected(false, this.theaterTicketList[adapterPosition])
        this.theaterTicketList = theaterTicketList
        adapterPosition = -1
        notifyDataSetChanged()
    }

    fun setOnClickListener(onItemClickListener: OnTheaterTicketSelected) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnTheaterTicketSelected {
        fun onTheaterTicketSelected(isSelected: Boolean, theaterTicketItem: TheaterTicketItem)
    }
}
