/*
 * Shows PhotoInfo entries as ItemPhotoCollectionBinding rows through PhotoListViewHolder. Tapping
 * a row posts SelectNFCPhotoEvent on the default EventBus. setItemList replaces the list and
 * addItemList appends to it, and both redraw every row.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPhotoCollectionBinding
import com.melnevex.core.bnkcore.event.SelectNFCPhotoEvent
import com.melnevex.core.bnkcore.flow.collection.viewholder.PhotoListViewHolder
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import org.greenrobot.eventbus.EventBus

class PhotoCollectionAdapter : RecyclerView.Adapter<PhotoListViewHolder>() {

    private var photoList: ArrayList<PhotoInfo> = ArrayList()

    /**
     * Appends to the current list. After setItemList that is the caller's ArrayList, so the
     * caller's list grows as well.
     */
    fun addItemList(photoItem: ArrayList<PhotoInfo>) {
        photoList.addAll(photoItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    fun setItemList(photoItem: ArrayList<PhotoInfo>) {
        photoList = photoItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoListViewHolder, position: Int) {
        val item = photoList[position]
        holder.setInfo(item)
        // The event carries the live list and the bound position, so the receiver sees the same
        // objects the adapter shows. The full redraw after each list change rebinds every row,
        // which keeps the captured positions current.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(SelectNFCPhotoEvent(photoList, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoListViewHolder {
        val binding = ItemPhotoCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoListViewHolder(binding)
    }
}
