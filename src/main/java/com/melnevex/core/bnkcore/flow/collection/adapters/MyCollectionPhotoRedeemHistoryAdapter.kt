/*
 * Shows redeem-history PhotoInfo entries as CardTextBinding rows, each filled by
 * MyCollectionPhotoRedeemHistoryViewHolder.setInfo. setItemList swaps in the caller's list, while
 * addItemList appends to the current list for paged loading. Both redraw every row.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding
import com.melnevex.core.bnkcore.flow.collection.viewholder.MyCollectionPhotoRedeemHistoryViewHolder
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.facebook.drawee.generic.RoundingParams

class MyCollectionPhotoRedeemHistoryAdapter(context: Context)
    : RecyclerView.Adapter<MyCollectionPhotoRedeemHistoryViewHolder>() {
    private var mContext: Context? = null
    private var photoList: ArrayList<PhotoInfo> = ArrayList()

    init {
        this.mContext = context
    }

    /**
     * Appends to whatever list is current. After setItemList that is the caller's own ArrayList,
     * so the caller's list grows too.
     */
    fun addItemList(photoItem: ArrayList<PhotoInfo>) {
        photoList.addAll(photoItem)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return photoList.size
    }

    /**
     * Keeps the caller's list by reference, dropping any items added earlier.
     */
    fun setItemList(photoItem: ArrayList<PhotoInfo>) {
        photoList = photoItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyCollectionPhotoRedeemHistoryViewHolder, position: Int) {
        RoundingParams.fromCornersRadii(50.0f, 0.0f, 0.0f, 50.0f)
        holder.setInfo(photoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCollectionPhotoRedeemHistoryViewHolder {
        // Inflates with the context given at construction rather than the parent's.
        val binding = CardTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MyCollectionPhotoRedeemHistoryViewHolder(binding)
    }
}
