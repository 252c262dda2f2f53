/*
 * Shows member ids as cards in a RecyclerView, handing each id to a view holder that renders it.
 * setItemList replaces the list and redraws every row.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemCardBinding

import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsMemberListViewHolder

class TheatersAndConsMemberListAdapter : RecyclerView.Adapter<TheatersAndConcertsMemberListViewHolder>() {

    /**
     * Null until setItemList runs; getItemCount then returns 0, so no row is bound.
     */
    private var mMemberIdList: List<Int>? = null

    override fun getItemCount(): Int {
        return mMemberIdList?.size ?: 0
    }

    fun setItemList(listMemberStat: List<Int>){
        mMemberIdList = listMemberStat
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TheatersAndConcertsMemberListViewHolder, position: Int) {
        if (mMemberIdList != null) {
            holder.setInfo(mMemberIdList!![position])
        }
        // The empty listener makes each card clickable, but no action is attached to the click.
        holder.itemView.setOnClickListener {  }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TheatersAndConcertsMemberListViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheatersAndConcertsMemberListViewHolder(binding)
    }

}
