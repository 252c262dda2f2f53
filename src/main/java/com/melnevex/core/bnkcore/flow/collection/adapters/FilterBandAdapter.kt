/*
 * Shows PhotoCollectionInfo entries as AvatarTextBinding rows, each filled by
 * FilterBandViewHolder.setInfo. setItemList replaces the whole list and redraws every row.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarTextBinding
import com.melnevex.core.bnkcore.flow.collection.viewholder.FilterBandViewHolder
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo

class FilterBandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bandList: List<PhotoCollectionInfo> = emptyList()

    override fun getItemCount(): Int {
        return bandList.size
    }

    /**
     * The cast depends on onCreateViewHolder, which only ever builds FilterBandViewHolder, so
     * every holder passed here is one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterBandViewHolder).setInfo(bandList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterBandViewHolder(binding)
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up only after another
     * notify call.
     */
    fun setItemList(bandList: List<PhotoCollectionInfo>) {
        this.bandList = bandList
        notifyDataSetChanged()
    }
}
