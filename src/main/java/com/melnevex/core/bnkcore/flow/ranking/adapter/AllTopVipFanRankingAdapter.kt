/*
 * Shows a list of MemberRankStats in a RecyclerView, with one MediaGridBinding row per entry.
 * setItemList replaces the whole list, together with one isTopVip flag that every row is bound
 * with, and then redraws all rows. Until setItemList is called the list is null and the adapter
 * reports zero rows.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.MediaGridBinding

import com.melnevex.core.bnkcore.flow.ranking.viewholder.AllTopVipFanRankingItemViewHolder
import com.melnevex.core.bnkcore.models.MemberRankStats

class AllTopVipFanRankingAdapter : RecyclerView.Adapter<AllTopVipFanRankingItemViewHolder>() {

    private var mListMemberStats: List<MemberRankStats>? = null
    private var isTopVip = false

    /**
     * A null list counts as empty, so RecyclerView asks for no rows before the first setItemList.
     */
    override fun getItemCount(): Int = mListMemberStats?.size ?: 0

    fun setItemList(listMemberStat: List<MemberRankStats>, isTopVip: Boolean) {
        mListMemberStats = listMemberStat
        // The flag applies to every row alike, so switching it means calling setItemList again
        // with a list.
        this.isTopVip = isTopVip
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AllTopVipFanRankingItemViewHolder, position: Int) {
        mListMemberStats?.let {
            // The position is always below the size RecyclerView got from getItemCount, because
            // the list only changes together with notifyDataSetChanged.
            holder.setInfo(it[position], isTopVip)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllTopVipFanRankingItemViewHolder {
        val itemBinding = MediaGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllTopVipFanRankingItemViewHolder(itemBinding)
    }
}
