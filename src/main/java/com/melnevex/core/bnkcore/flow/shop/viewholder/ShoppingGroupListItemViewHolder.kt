/*
 * Binds a product-group row by loading the group's thumbnail into avatarImage and its title into
 * nameText. A null info passes null to both.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.models.shop.ShopProductGroupInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class ShoppingGroupListItemViewHolder(val binding: ItemShoppingProductBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ShopProductGroupInfo?) {
        binding.avatarImage.setResizeImageURI(info?.thumbnailImageUrl)
        binding.nameText.text = info?.title
    }
}
