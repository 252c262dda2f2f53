/*
 * Lists seating zones in a RecyclerView and passes each row the currently selected position, so
 * every row can render itself against one shared selection. setItemList sets the zones and the
 * selection together. setPosition changes only the selection and rebinds every row, which is how a
 * new choice shows across the list.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemTheatersAndConcertsSelectZoneBinding

import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsSelectZoneViewHolder
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertZoneList

class TheatersAndConcertsSelectZoneAdapter : RecyclerView.Adapter<TheatersAndConcertsSelectZoneViewHolder>() {

    private var mZoneList: List<TheaterAndConcertZoneList>? = null
    /**
     * Selected position shared by all rows; while it is null, onBindViewHolder leaves rows
     * unbound.
     */
    private var mPos: Int? = null

    override fun getItemCount(): Int {
        return mZoneList?.size ?: 0
    }

    fun setItemList(zoneList: List<TheaterAndConcertZoneList>,pos: Int) {
        mZoneList = zoneList
        mPos = pos
        notifyDataSetChanged()
    }

    fun setPosition(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TheatersAndConcertsSelectZoneViewHolder, position: Int) {
        if(mZoneList!=null){
            mZoneList?.get(position)?.let {
                mPos?.let { it1 -> holder.setInfo(it,it1) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TheatersAndConcertsSelectZoneViewHolder {
        val binding = ItemTheatersAndConcertsSelectZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheatersAndConcertsSelectZoneViewHolder(binding)
    }

}
