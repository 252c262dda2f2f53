/*
 * Feeds a RecyclerView with photo type labels, one PhotoTypeViewHolder per entry inflated from
 * ItemPhotoTypeBinding. setItemList stores the labels and the selected type. onBindViewHolder
 * passes each label, its position and that type to the holder, and gives the first row a distinct
 * background.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.collection.viewholder.PhotoTypeViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

import app.res.ResourceIdTable

import app.ui.binding.ItemPhotoTypeBinding

class PhotoTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var phototypeList: List<String> = listOf()
    private var currentType: Int? = null
    private var listener: OnItemClickListener<String>? = null

    override fun getItemCount(): Int {
        return phototypeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.setBackgroundResource(ResourceIdTable.firstItemBackground)
        } else {
            holder.itemView.setBackgroundResource(ResourceIdTable.itemBackground)
        }

        // The listener is attached on every bind, so rows the RecyclerView reuses pick up
        // whichever listener is current.
        listener?.let {
            (holder as PhotoTypeViewHolder).setOnCLickListener(it)
        }
        (holder as PhotoTypeViewHolder).setInfo(phototypeList[position], position, currentType!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPhotoTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoTypeViewHolder(binding)
    }

    fun setItemList(phototypeList: List<String>, type: Int) {
        this.phototypeList = phototypeList
        currentType = type
    }

    fun setOnitemClickListener(listener: OnItemClickListener<String>) {
        this.listener = listener
    }
}
