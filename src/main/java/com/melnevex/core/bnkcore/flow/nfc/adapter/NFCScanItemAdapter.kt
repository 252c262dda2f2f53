/*
 * Feeds a list of GlobalRedeemProductInfo entries into a RecyclerView. setItemList swaps in the
 * whole list, onCreateViewHolder inflates one ItemNfcScanBinding row per holder, and
 * onBindViewHolder hands the entry at each position to NFCItemViewHolder.setInfo. Until a list is
 * set, the adapter reports zero items.
 */
package com.melnevex.core.bnkcore.flow.nfc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.nfc.view_holder.NFCItemViewHolder
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemProductInfo

import app.ui.binding.ItemNfcScanBinding

class NFCScanItemAdapter : RecyclerView.Adapter<NFCItemViewHolder>() {
    private var mNfcSkuList: List<GlobalRedeemProductInfo>? = null
    override fun getItemCount(): Int {
        return if (mNfcSkuList != null ) {
            mNfcSkuList!!.size
        } else {
            0
        }
    }

    fun setItemList(nfcList: List<GlobalRedeemProductInfo>) {
        this.mNfcSkuList = nfcList
        // The list is replaced by reference with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NFCItemViewHolder, position: Int) {
        if (mNfcSkuList != null) {
            val info: GlobalRedeemProductInfo? = mNfcSkuList!![position]
            if (info != null) {
                holder.setInfo(info)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NFCItemViewHolder {
        val binding = ItemNfcScanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NFCItemViewHolder(binding)
    }
}
