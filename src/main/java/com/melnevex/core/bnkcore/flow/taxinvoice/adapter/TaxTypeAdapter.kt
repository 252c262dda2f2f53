/*
 * Shows a list of strings in a RecyclerView, one IconLabelItemBinding row each, with one position
 * marked as current. setItemList and setCurrentPosition each replace their state and redraw every
 * row. onBindViewHolder passes the string, its index, the current position and the click listener
 * to the holder. setOnitemClickListener must be called before any row binds, because the listener
 * is force-unwrapped there.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.IconLabelItemBinding
import com.melnevex.core.bnkcore.flow.taxinvoice.viewholder.TaxTypeViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class TaxTypeAdapter : RecyclerView.Adapter<TaxTypeViewHolder>() {
    private var mListTaxType: List<String>? = null
    private var listener: OnItemClickListener<String>? = null
    private var currentPos: Int? = 0

    override fun getItemCount(): Int = mListTaxType?.size ?: 0

    fun setCurrentPosition(pos: Int) {
        currentPos = pos
        notifyDataSetChanged()
    }

    fun setItemList(listDeleteDesc: List<String>) {
        this.mListTaxType = listDeleteDesc
        notifyDataSetChanged()
    }

    fun setOnitemClickListener(listener: OnItemClickListener<String>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: TaxTypeViewHolder, position: Int) {
        mListTaxType?.let {
            val taxTypeModel = it[position]
            // currentPos starts at 0, so the first row counts as current until changed; -1 is
            // passed only if currentPos is null.
            holder.setInfo(taxTypeModel, position, currentPos ?: -1,listener!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxTypeViewHolder {
        val binding = IconLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxTypeViewHolder(binding)
    }
}
