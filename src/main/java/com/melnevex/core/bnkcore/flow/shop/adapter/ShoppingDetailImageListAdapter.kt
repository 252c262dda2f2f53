/*
 * Shows a list of image strings, one per row, and passes each string to the view holder unchanged.
 * setItemList swaps in a new list and redraws all rows.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingImageBinding
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingImageListViewHolder

class ShoppingDetailImageListAdapter : RecyclerView.Adapter<ShoppingImageListViewHolder>() {

    private var imageList: List<String>? = null
    override fun getItemCount(): Int = imageList?.size ?: 0

    fun setItemList(itemList: List<String>) {
        imageList = itemList
        notifyDataSetChanged()
    }

    /**
     * Binds nothing while imageList is null. getItemCount is 0 then, so no rows exist to bind.
     */
    override fun onBindViewHolder(holder: ShoppingImageListViewHolder, position: Int) {
        imageList?.let { imageGroup ->
            imageGroup[position]?.let {
                holder.setInfo(it)
            }
        }

        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingImageListViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ItemShoppingImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingImageListViewHolder(binding)
    }

}
