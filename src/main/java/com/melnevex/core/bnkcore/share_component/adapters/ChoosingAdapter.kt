/*
 * A single-choice list of strings shown as rows with radio icons. setItemList supplies the strings
 * and setCurrentPosition picks which row shows the selected icon, and both redraw every row. Each
 * row reports a tap to the listener with its text and position.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import app.res.ResourceIdTable
import app.ui.binding.IconLabelRowBinding

class ChoosingAdapter : RecyclerView.Adapter<ChoosingAdapter.ChoosingViewHolder>() {
    private var listener: OnItemClickListener<String>? = null
    private var mListTaxType: List<String>? = null
    /**
     * A null value falls back to -1 when rows bind, so no row is marked selected.
     */
    private var currentPos: Int? = 0

    override fun getItemCount(): Int {
        // With no list set, the adapter shows zero rows.
        return if (mListTaxType != null) mListTaxType!!.size else 0
    }

    fun setCurrentPosition(pos: Int) {
        this.currentPos = pos
        notifyDataSetChanged()
    }

    fun setItemList(listDeleteDesc: List<String>) {
        mListTaxType = listDeleteDesc
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<String>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ChoosingViewHolder, position: Int) {
        if (mListTaxType == null) return
        val data = mListTaxType!![position]
        // A listener must be set before any row binds, or this throws NullPointerException.
        holder.setInfo(data, position, currentPos ?: -1, listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoosingViewHolder {
        return ChoosingViewHolder(IconLabelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ChoosingViewHolder(val binding: IconLabelRowBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun setInfo(info: String, pos: Int, currentPos: Int, listener: OnItemClickListener<String>) {
            binding.textLabel.text = info
            // Only the row whose index equals currentPos gets the selected icon. Every other row
            // is reset to the unselected icon, since row views are reused.
            if (pos == currentPos) {
                binding.imageIcon.setImageDrawable(getDrawable(ResourceIdTable.ic_radiobutton_selected))
            } else {
                binding.imageIcon.setImageDrawable(getDrawable(ResourceIdTable.ic_radiobutton_unselected))
            }
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row binds, so it matches
                // the row's position at that moment.
                listener.onClicked(info, adapterPosition)
            }
        }
    }
}
