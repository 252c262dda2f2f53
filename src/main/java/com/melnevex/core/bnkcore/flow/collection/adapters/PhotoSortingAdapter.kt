/*
 * Feeds a RecyclerView with sorting options, one SortingListViewHolder per row inflated from
 * TitleTextBinding. A caller stores the options, the selected sort and the photo type position
 * through setItemList, and may set a click listener. onBindViewHolder then passes each option's
 * text, its position, the selected sort and the type to the holder. The first row gets its own
 * background resource so the top of the list can be styled apart from the rest.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.collection.viewholder.SortingListViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

import app.res.ResourceIdTable

import app.ui.binding.TitleTextBinding

class PhotoSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sortingList: List<String> = listOf()
    private var currentType: Int? = null
    private var currentSort: Int? = null
    private var listener: OnItemClickListener<String>? = null

    // Photo type 0 always shows exactly two rows
    override fun getItemCount(): Int {
        // Any other type, or no type yet (null before setItemList runs), falls back to the size of
        // the stored list.
        return if (currentType != null && currentType == 0) 2 else sortingList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.setBackgroundResource(ResourceIdTable.firstItemBackground)
        } else {
            holder.itemView.setBackgroundResource(ResourceIdTable.itemBackground)
        }

        listener?.let {
            (holder as SortingListViewHolder).setOnCLickListener(it)
        }

        (holder as SortingListViewHolder).setInfo(sortingList[position], position, currentSort, currentType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TitleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortingListViewHolder(binding)
    }

    fun setItemList(sortList: List<String>, sort: Int, photoTypePos: Int) {
        sortingList = sortList
        currentType = photoTypePos
        currentSort = sort
    }

    fun setOnitemClickListener(listener: OnItemClickListener<String>) {
        this.listener = listener
    }
}
