/*
 * Shows a list of product details as cart rows. setItemList hands in the whole list, each row is
 * inflated from a search-panel binding, and the view holder fills it from one product.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchPanelBinding
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingCartItemViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo

class ShoppingCartAdapter : RecyclerView.Adapter<ShoppingCartItemViewHolder>() {

    private var productList: List<ShopProductDetailInfo>? = null
    /**
     * Reports 0 until setItemList is first called, so onBindViewHolder and its !! are not reached
     * while productList is still null.
     */
    override fun getItemCount(): Int = productList?.size ?: 0

    fun setItemList(itemList: List<ShopProductDetailInfo>) {
        productList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingCartItemViewHolder, position: Int) {
        holder.setInfo(productList!![position])
        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartItemViewHolder {
        val binding = SearchPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingCartItemViewHolder(binding)
    }

}
