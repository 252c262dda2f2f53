/*
 * Lists deletion reasons, one row each, with at most one row marked as selected. setItemList and
 * setCurrentPosition each replace their state and redraw every row. onBindViewHolder hands the
 * holder its item, its position, the selected position (-1 when null) and the click listener, and
 * the holder picks the icon from these. setOnitemClickListener has to be called before any row is
 * bound, because binding reads the listener with !! and throws if it is unset.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding
import com.melnevex.core.bnkcore.flow.deleteaccount.viewholder.DeleteAccountReasonViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountReasonResponseInfo

class DeleteAccountReasonAdapter : RecyclerView.Adapter<DeleteAccountReasonViewHolder>() {
    private var mListDeleteDesc: List<DeleteAccountReasonResponseInfo>? = null
    private var listener: OnItemClickListener<DeleteAccountReasonResponseInfo>? = null
    /**
     * -1 matches no row position, so no row is selected until setCurrentPosition is called.
     */
    private var currentPos: Int? = -1

    override fun getItemCount(): Int {
        return if(mListDeleteDesc != null) mListDeleteDesc!!.size else 0
    }

    fun setCurrentPosition(pos: Int) {
        currentPos = pos
        // The whole list is redrawn so that the row that was selected before also switches back to
        // the unselected icon.
        this.notifyDataSetChanged()
    }

    fun setItemList(listDeleteDesc: List<DeleteAccountReasonResponseInfo>) {
        mListDeleteDesc = listDeleteDesc
        this.notifyDataSetChanged()
    }

    fun setOnitemClickListener(listener: OnItemClickListener<DeleteAccountReasonResponseInfo>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: DeleteAccountReasonViewHolder, position: Int) {
        if (mListDeleteDesc != null) holder.setInfo(mListDeleteDesc!![position], position, currentPos ?: -1, listener!!)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteAccountReasonViewHolder {
        return DeleteAccountReasonViewHolder(IconTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
