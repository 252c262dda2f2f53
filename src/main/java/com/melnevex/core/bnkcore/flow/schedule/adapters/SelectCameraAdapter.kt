/*
 * Shows a list of cameras in a RecyclerView with one row marked as selected. The selected index
 * lives in adapterPosition. setInfo seeds that index along with the list, and a row tap moves it
 * and tells the listener. Each change triggers a full rebind, so only the row whose position
 * matches shows the selected look.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ImageTextRowBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.SelectCameraItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.utils.extensions.getColor

class SelectCameraAdapter: RecyclerView.Adapter<SelectCameraItemViewHolder>() {

    /**
     * Holds the list supplied by setInfo; every bound position indexes into it, so positions must
     * stay below its size.
     */
    private var theaterLiveCameraItem: List<TheaterWatchCameraInfo> = emptyList()
    /**
     * Optional: a tap with no listener set still moves the selection but reports nothing.
     */
    private var mListener: OnItemClickListener<TheaterWatchCameraInfo>? = null
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected until setInfo or
     * a tap changes it.
     */
    private var adapterPosition: Int = 0

    override fun getItemCount(): Int {
        return theaterLiveCameraItem.size
    }

    override fun onBindViewHolder(holder: SelectCameraItemViewHolder, position: Int) {
        // Binds to the row view that onCreateViewHolder inflated, rather than keeping a binding on
        // the holder.
        val binding = ImageTextRowBinding.bind(holder.itemView)

            // A selected row shows secondImage, primary text colour and iconSelected. Every other
            // row hides secondImage and uses secondary colour with iconUnselected, so a recycled
            // view never keeps a stale highlight.
            if (position == adapterPosition) {
                binding.secondImage?.visibility = View.VISIBLE
                binding.textView?.setTextColor(holder.getColor(ColorRes.textPrimary))
                binding.firstImage?.setImageResource(ResourceIdTable.iconSelected)
            } else {
                holder.itemView.apply {
                    binding.secondImage?.visibility = View.GONE
                    binding.textView?.setTextColor(getColor(ColorRes.textSecondary))
                    binding.firstImage?.setImageResource(ResourceIdTable.iconUnselected)
                }
            }
            (holder as SelectCameraItemViewHolder).setInfo(theaterLiveCameraItem[position])
            // On tap, the holder's current adapter position becomes the selection. The listener
            // gets the item at that position and the index, then every row is redrawn. For
            // example, tapping row 2 while row 0 is selected moves the highlight from 0 to 2.
            holder.itemView.setOnClickListener {
                adapterPosition = holder.adapterPosition
                mListener?.onClicked(theaterLiveCameraItem[position], adapterPosition)
                notifyDataSetChanged()
            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCameraItemViewHolder {
        val binding = ImageTextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectCameraItemViewHolder(binding)
    }

    /**
     * Replaces the list and the selected index together and redraws all rows. The index is stored
     * as given, with no range check against the list size.
     */
    fun setInfo(theaterLiveCameraItem: List<TheaterWatchCameraInfo>, adapterPosition: Int) {
        this.theaterLiveCameraItem = theaterLiveCameraItem
        this.adapterPosition = adapterPosition
        this.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<TheaterWatchCameraInfo>) {
        this.mListener = listener

    }
}
