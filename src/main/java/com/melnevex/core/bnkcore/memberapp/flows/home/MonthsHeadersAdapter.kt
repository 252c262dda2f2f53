/*
 * Shows months as a flat list in which each run of twelve items sits under a sticky header for one
 * year, with the header text looked up in `year` by position / 12. Tapping an item passes its
 * month label, its year name and its position to the listener. The tapped position is then stored
 * as the selection, and every row is rebound so only that row shows the selected icon. A listener
 * must be set through setOnClickListener before any tap, because the click handler dereferences it
 * with !!.
 */
package com.melnevex.core.bnkcore.memberapp.flows.home

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.IconTextBinding
import app.ui.binding.LinearTextBinding
import com.melnevex.core.bnkcore.share_component.MonthsAdapter
import com.melnevex.core.bnkcore.share_component.activity.SelectMonthActivity
import com.melnevex.core.bnkcore.share_component.view_holder.MonthHeaderItemViewHolder
import com.melnevex.core.bnkcore.share_component.view_holder.MonthHeaderViewHolder
import stickyheaders.StickyHeadersAdapter

class MonthsHeadersAdapter : MonthsAdapter<RecyclerView.ViewHolder>(), StickyHeadersAdapter {

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Keyed by year index, which is position / 12; for example, position 27 reads key 2. A missing
     * key leaves the header text null, and a click then passes "" as the year.
     */
    var year: HashMap<Int, SelectMonthActivity.AdapterModel> = java.util.HashMap()
    /**
     * The selected position. -1 matches no row, so every item shows the unselected icon until the
     * first tap.
     */
    var adapterPosition = -1

    // One header per year, each year holding twelve month items
    override fun getHeaderId(position: Int): Long {
        return (position / 12).toLong()
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MonthHeaderViewHolder) {
            // Positions 0 to 11 map to index 0 and positions 12 to 23 map to index 1, the same
            // grouping getHeaderId uses.
            val i = position / 12
            val `object` = year.get(i)
            var monthHeader = `object`?.name
            Log.d("HEAD_POS", "$i : $monthHeader")
            holder.binding.textView.text = monthHeader
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MonthHeaderItemViewHolder) {

            // Only the row equal to the stored selection gets the selected icon, and all other
            // rows are reset, because holders are rebound after each tap.
            if (position == adapterPosition)
                holder.binding.icon.setImageResource(ResourceIdTable.selectedIcon)
            else
                holder.binding.icon.setImageResource(ResourceIdTable.unselectedIcon)

            Log.d("TTTT", "${holder.adapterPosition}  : $position")
            holder.binding.label.text = getItem(position)
            holder.binding.root.setOnClickListener {
                Log.d("TTTT", "Position: $position \n AdapterPosition: ${(holder as MonthHeaderItemViewHolder).adapterPosition}")
                // Month, year index and reported position all come from holder.adapterPosition as
                // read at click time, not from the bound `position`.
                onItemClickListener!!.onItemClicked(getItem((holder as MonthHeaderItemViewHolder).adapterPosition), year.get(holder.adapterPosition / 12)?.name
                        ?: "", (holder as MonthHeaderItemViewHolder).adapterPosition)

                adapterPosition = holder.adapterPosition
                // Rebinds every row so the row selected before loses its selected icon.
                notifyDataSetChanged()
            }
            // RecyclerView will not reuse this holder for other positions.
            holder.setIsRecyclable(false)
        }


    }

   interface OnItemClickListener {

        fun onItemClicked(month: String, year: String, adapterPosition: Int)
    }

    /**
     * Headers use LinearTextBinding and items use IconTextBinding, matching the holder types the
     * two bind methods check for.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthHeaderViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthHeaderItemViewHolder(binding)
    }


    fun setOnClickListener(onClickListener: OnItemClickListener) {
        this.onItemClickListener = onClickListener
    }

}
