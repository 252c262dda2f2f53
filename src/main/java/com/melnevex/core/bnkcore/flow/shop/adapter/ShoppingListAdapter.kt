/*
 * Shows a list of products and posts an OpenProductDetailEvent to the default EventBus when a row
 * is tapped, with the product's id as a Long and false. Items arrive through setItemList, which
 * replaces the list, or addItemList, which appends.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.event.OpenProductDetailEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingListItemViewHolder
import com.melnevex.core.bnkcore.models.shop.ShopProductInfo
import org.greenrobot.eventbus.EventBus

class ShoppingListAdapter : RecyclerView.Adapter<ShoppingListItemViewHolder>() {

    private var shopItemList = arrayListOf<ShopProductInfo>()

    /**
     * Each call triggers a full redraw rather than a range insert, so all visible rows are
     * rebound.
     */
    fun addItemList(catchUpItem: ArrayList<ShopProductInfo>) {
        shopItemList.addAll(catchUpItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shopItemList.size

    fun setItemList(itemList: ArrayList<ShopProductInfo>) {
        shopItemList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingListItemViewHolder, position: Int) {
        holder.setInfo(shopItemList[position])
        holder.itemView.setOnClickListener {
            // Looks up the item by the position captured at bind time. A null id posts nothing.
            shopItemList[position].id?.let { EventBus.getDefault().post(OpenProductDetailEvent(it.toLong(), false)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingListItemViewHolder {
        val binding = ItemShoppingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingListItemViewHolder(binding)
    }

}
