/*
 * Supplies transaction rows to an EndDotAdapter through its getReal and Real view holder hooks,
 * giving every row the normal view type and a TransactionHistoryItemViewHolder. setItemList
 * replaces the backing list and addItemList appends to it, and each call is followed by a full
 * redraw.
 */
package com.melnevex.core.bnkcore.flow.addcoin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.addcoin.view_holder.TransactionHistoryItemViewHolder
import com.melnevex.core.bnkcore.models.UserTransactionInfo
import com.melnevex.core.bnkcore.utils.EndDotAdapter
import app.ui.binding.ItemTransactionHistoryBinding

class TransactionHistoryAdapter: EndDotAdapter<RecyclerView.ViewHolder>() {
    private var transactionList = ArrayList<UserTransactionInfo>()
    private var VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_LOAD_MORE = 1

    override fun getRealItemCount(): Int {
        return transactionList.size
    }

    override fun getRealItemType(position: Int): Int {
        return VIEW_TYPE_NORMAL
    }

    /**
     * The cast holds because createRealViewHolder only ever builds
     * TransactionHistoryItemViewHolder instances.
     */
    override fun bindRealViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as TransactionHistoryItemViewHolder).setInfo(transactionList[position])
    }

    override fun createRealViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemTransactionHistoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TransactionHistoryItemViewHolder(itemBinding)
    }

    fun setItemList(transactionList: ArrayList<UserTransactionInfo>) {
        // Keeps the caller's own list, so later addItemList calls append into that same ArrayList.
        this.transactionList = transactionList
        notifyDataSetChanged()
    }

    fun addItemList(transactionList: ArrayList<UserTransactionInfo>) {
        this.transactionList.addAll(transactionList)
        notifyDataSetChanged()
    }
}
