/*
 * Binds one image cell by passing the URL string straight to photoView.setImageURI.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingImageBinding

class ShoppingImageListViewHolder(val binding: ItemShoppingImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(url: String) {
        binding.photoView.setImageURI(url)
    }

}
