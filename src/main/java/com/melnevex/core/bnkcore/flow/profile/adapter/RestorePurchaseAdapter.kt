/*
 * Shows a list of Purchase objects in a RecyclerView, one ButtonBarBinding row each. Every row
 * receives its Purchase and the single shared click listener through
 * RestorePurchaseViewHolder.setInfo. Both the list and the listener are set from outside, and
 * setItemList replaces the whole data set and redraws every row.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonBarBinding
import com.android.billingclient.api.Purchase
import com.melnevex.core.bnkcore.flow.profile.view_holder.RestorePurchaseViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener

class RestorePurchaseAdapter : RecyclerView.Adapter<RestorePurchaseViewHolder>() {

    var mUserTransactionList: List<Purchase>? = null
    var mListener: OnClickListener<Purchase>? = null

    /**
     * Reports zero rows until setItemList has been called, so no bind runs before a list exists.
     */
    override fun getItemCount(): Int {
        return if (mUserTransactionList != null)
            mUserTransactionList!!.size
        else 0

    }

    fun setItemList(userTransactionList: List<Purchase>) {
        mUserTransactionList = userTransactionList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnClickListener<Purchase>) {
        mListener = listener
    }

    /**
     * setOnItemClickListener must have been called before the first bind; with no listener the !!
     * throws.
     */
    override fun onBindViewHolder(holder: RestorePurchaseViewHolder, position: Int) {
        val userTransactionId = mUserTransactionList!![position]
        holder.setInfo(userTransactionId, mListener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestorePurchaseViewHolder {
        val binding = ButtonBarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RestorePurchaseViewHolder(binding)
    }
}
