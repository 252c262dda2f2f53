/*
 * Displays round entries in a RecyclerView, each bound to a view holder built on a two-text
 * layout. setItemList swaps in a new list and redraws all rows; before that call the list is null
 * and the adapter shows nothing.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DualTextBinding

import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsRoundListViewHolder
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertRoundList

class TheatersAndConcertsRoundListAdapter : RecyclerView.Adapter<TheatersAndConcertsRoundListViewHolder>() {

    private var mRoundList: List<TheaterAndConcertRoundList>? = null

    override fun getItemCount(): Int {
        return mRoundList?.size ?: 0
    }

    fun setItemList(itemList: List<TheaterAndConcertRoundList>){
        mRoundList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TheatersAndConcertsRoundListViewHolder, position: Int) {
        // The non-null assertion relies on RecyclerView binding only positions below getItemCount,
        // which is 0 while the list is null.
        holder.setInfo(mRoundList!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TheatersAndConcertsRoundListViewHolder {
        val binding = DualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheatersAndConcertsRoundListViewHolder(binding)
    }

}
