/*
 * Shows the variants of a product group and turns a row tap into an OpenProductDetailEvent on the
 * default EventBus, with the variant's id as a Long and false. setItemList replaces the list and
 * addItemList appends to the current one, and both redraw every row.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.event.OpenProductDetailEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingGroupVariantListItemViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ShopVariantInfo
import org.greenrobot.eventbus.EventBus

class ShoppingGroupVariantAdapter() : RecyclerView.Adapter<ShoppingGroupVariantListItemViewHolder>() {

    private var shopItemList = arrayListOf<ShopVariantInfo>()

    /**
     * Appends into the caller's ArrayList if one was given to setItemList, because that reference
     * is kept.
     */
    fun addItemList(itemList: ArrayList<ShopVariantInfo>) {
        shopItemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shopItemList.size

    fun setItemList(itemList: ArrayList<ShopVariantInfo>) {
        shopItemList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingGroupVariantListItemViewHolder, position: Int) {
        holder.setInfo(shopItemList[position])
        holder.itemView.setOnClickListener {
            // A variant with a null id posts no event, so its row stays tappable but does nothing.
            shopItemList[position].id?.let { EventBus.getDefault().post(OpenProductDetailEvent(it.toLong(), false)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingGroupVariantListItemViewHolder {
        val binding = ItemShoppingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingGroupVariantListItemViewHolder(binding)
    }

}
