/*
 * Shows the theater's live cameras as RecyclerView rows with one row highlighted. The highlighted
 * index is kept in adapterPosition, which starts at 0. A row tap moves it and sends only the index
 * to the listener. onCameraChange lets outside code move the highlight without a tap. Every change
 * redraws all rows, and each bind picks the selected or unselected background by comparing its
 * position with that index.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.SimpleRowBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.TheaterLiveCameraItemViewHolder
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo

class TheaterLiveCameraAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var theaterLiveCameraItem: List<TheaterWatchCameraInfo> = emptyList()
    /**
     * Must be set before any row is tapped, because the click handler dereferences it with !!.
     */
    private var mOnClickTheaterLiveCameraItemListener: OnItemClickListener? = null
    /**
     * Selected row index; it is not checked against the list size and is cleared by neither
     * setItemList nor onCameraChange.
     */
    private var adapterPosition: Int = 0

    fun setOnClickListener(onClickListener: OnItemClickListener) {
        mOnClickTheaterLiveCameraItemListener = onClickListener
    }

    override fun getItemCount(): Int {
        return theaterLiveCameraItem.size
    }

    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SimpleRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TheaterLiveCameraItemViewHolder(binding)
    }

    // Binds each camera in the list to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds to the view inflated in onCreateViewHolder, so the layout types must match.
        val binding = SimpleRowBinding.bind(holder.itemView)
        // Only the background differs between states: bgItemSelected for the matching row and
        // bgItemUnselected otherwise. Both branches keep the title in the primary text colour.
        if (position == adapterPosition) {
            with(binding) {
                contentLayout.setBackgroundResource(ResourceIdTable.bgItemSelected)
                titleText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        ColorRes.textPrimary
                    )
                )
            }
        } else {
            with(binding) {
                contentLayout.setBackgroundResource(ResourceIdTable.bgItemUnselected)
                titleText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        ColorRes.textPrimary
                    )
                )
            }
        }
        (holder as TheaterLiveCameraItemViewHolder).setInfo(theaterLiveCameraItem[position])
        // A tap stores the holder's current position, reports it, then rebinds all rows. For
        // example, with three cameras and row 0 selected, tapping the third row sets 2 and moves
        // the highlight there.
        binding.root.setOnClickListener {
            adapterPosition = holder.adapterPosition
            mOnClickTheaterLiveCameraItemListener!!.onItemClicked(adapterPosition)
            notifyDataSetChanged()
        }


    }

    /**
     * Moves the highlight to the given index and redraws, without notifying the click listener.
     */
    fun onCameraChange(position: Int) {
        this.adapterPosition = position
        this.notifyDataSetChanged()

    }

    /**
     * Replaces the camera list and redraws, while the previous highlight index is kept as is.
     */
    fun setItemList(theaterLiveCameraItem: List<TheaterWatchCameraInfo>) {
        this.theaterLiveCameraItem = theaterLiveCameraItem
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
