/*
 * Shows a list of acknowledgement entries under one fixed header row in a RecyclerView.
 * setItemList stores the list and redraws it. getItemCount adds one row for the header, and
 * getItemViewType marks position 0 as HEADER and every other row -1. onCreateViewHolder picks the
 * header or entry holder from that type. onBindViewHolder shifts positions down by one, and the
 * header row is never bound.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextIconRowBinding
import app.ui.binding.ItemDeleteAccountDescBinding
import com.melnevex.core.bnkcore.flow.deleteaccount.viewholder.DeleteAccountDescHeaderViewHolder
import com.melnevex.core.bnkcore.flow.deleteaccount.viewholder.DeleteAccountDescViewHolder
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo

class DeleteAccountDescAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListDeleteDesc: List<DeleteAccountAcknowledgeResponseInfo>? = null

    override fun getItemCount(): Int {
        // With no list set the count is 1, so only the header shows; a list of 3 entries gives 4
        // rows.
        return if(mListDeleteDesc != null) mListDeleteDesc!!.size + 1 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(position > 0 && holder is DeleteAccountDescViewHolder)
            if(mListDeleteDesc != null)
                // The header offset is subtracted, so row 1 shows list index 0 and row 4 shows
                // index 3.
                holder.setInfo(mListDeleteDesc!![position - 1])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            DeleteAccountDescHeaderViewHolder(TextIconRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            DeleteAccountDescViewHolder(ItemDeleteAccountDescBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun setItemList(listDeleteDesc: List<DeleteAccountAcknowledgeResponseInfo>) {
        mListDeleteDesc = listDeleteDesc
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any value other than HEADER makes onCreateViewHolder build the entry holder.
        return if (position == 0) HEADER
        else -1
    }

    companion object {
        const val HEADER = 0
    }
}
