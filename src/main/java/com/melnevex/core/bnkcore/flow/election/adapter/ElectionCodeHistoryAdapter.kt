/*
 * Lists ElectionCodeSetByIdInfo entries as two-text rows held by ElectionCodesHistoryViewHolder.
 * Rows only grow: addInfo appends and redraws everything, and nothing in this adapter removes
 * them. Each row's holder receives the item at its adapter position.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTwoTextBinding
import com.melnevex.core.bnkcore.flow.election.view_holder.ElectionCodesHistoryViewHolder
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo

class ElectionCodeHistoryAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListCodeInfo = ArrayList<ElectionCodeSetByIdInfo>()
    private var mPosList = ArrayList<Int>()

    /**
     * No duplicate check, so adding the same batch twice shows it twice; notifyDataSetChanged
     * rebinds every visible row, not just the new ones.
     */
    fun addInfo(infos: List<ElectionCodeSetByIdInfo>) {
        mListCodeInfo.addAll(infos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListCodeInfo.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemTwoTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ElectionCodesHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list is never null, so this block always runs; the position indexes the list
        // directly.
        mListCodeInfo?.let {
            val viewHolder = holder as ElectionCodesHistoryViewHolder
            viewHolder.setInfo(it[position])
        }

    }
}
