/*
 * Lists the products of a checkout as order-product rows. setItemList replaces the whole list and
 * redraws every row, and the view holder fills each row from one product.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingOrderProductBinding
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingCheckOutViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo

class ShoppingCheckOutAdapter : RecyclerView.Adapter<ShoppingCheckOutViewHolder>() {

    private var productList: List<ShopProductDetailInfo>? = null
    override fun getItemCount(): Int = productList?.size ?: 0

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on screen
     * only after another notify call.
     */
    fun setItemList(itemList: List<ShopProductDetailInfo>) {
        productList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingCheckOutViewHolder, position: Int) {
        holder.setInfo(productList!![position])
        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCheckOutViewHolder {
        val binding = ItemShoppingOrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingCheckOutViewHolder(binding)
    }

}
