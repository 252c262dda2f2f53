/*
 * Shows transfer-history PhotoHistoryModel entries as CardTextBinding rows, each filled by
 * MyCollectionPhotoTransferHistoryViewHolder.setInfo. setItemList replaces the list with the
 * caller's own, and addItemList appends to the current list. Each call redraws every row.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding
import com.melnevex.core.bnkcore.flow.collection.viewholder.MyCollectionPhotoTransferHistoryViewHolder
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoHistoryModel
import com.facebook.drawee.generic.RoundingParams

class MyCollectionPhotoTransferHistoryAdapter(context: Context)
    : RecyclerView.Adapter<MyCollectionPhotoTransferHistoryViewHolder>() {
    private var mContext: Context? = null
    private var photoList: ArrayList<PhotoHistoryModel> = ArrayList()

    init {
        this.mContext = context
    }

    /**
     * Appends in place, so after setItemList the appended items also land in the list the caller
     * passed in.
     */
    fun addItemList(photoItem: ArrayList<PhotoHistoryModel>) {
        photoList.addAll(photoItem)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return photoList.size
    }

    /**
     * Keeps the given list by reference, so any earlier items are dropped.
     */
    fun setItemList(photoItem: ArrayList<PhotoHistoryModel>) {
        photoList = photoItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyCollectionPhotoTransferHistoryViewHolder, position: Int) {
        RoundingParams.fromCornersRadii(50.0f, 0.0f, 0.0f, 50.0f)
        holder.setInfo(photoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCollectionPhotoTransferHistoryViewHolder {
        // The LayoutInflater comes from the context passed to the constructor, not from
        // parent.context.
        val binding = CardTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MyCollectionPhotoTransferHistoryViewHolder(binding)
    }
}
