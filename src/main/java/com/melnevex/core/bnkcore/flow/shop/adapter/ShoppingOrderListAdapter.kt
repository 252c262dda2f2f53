/*
 * Backs a RecyclerView of shop orders kept in one ArrayList that can be replaced or extended, and
 * each change redraws every row. Each row is filled by the view holder. Tapping a row whose order
 * has a refCode posts an OpenProductListDetailEvent on the default EventBus, carrying that code
 * and the row position.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemShoppingOrderBinding

import com.melnevex.core.bnkcore.event.OpenProductListDetailEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingOrderListItemViewHolder
import com.melnevex.core.bnkcore.models.shop.ShopOrderListResponseInfo

import org.greenrobot.eventbus.EventBus

class ShoppingOrderListAdapter : RecyclerView.Adapter<ShoppingOrderListItemViewHolder>() {

    private var shopItemList = ArrayList<ShopOrderListResponseInfo>()

    /**
     * New items go after the current ones, so adding 3 items to a 10-item list puts them at
     * positions 10 to 12.
     */
    fun addItemList(catchUpItem: ArrayList<ShopOrderListResponseInfo>) {
        shopItemList.addAll(catchUpItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return shopItemList.size
    }

    fun setItemList(itemList: ArrayList<ShopOrderListResponseInfo>) {
        shopItemList.clear()
        shopItemList = itemList
        notifyDataSetChanged()
    }

    /**
     * This only changes the model. The row shows the new status the next time it is bound.
     */
    fun updateItemInPosition(position: Int) {
        shopItemList[position].redeemStatus = "Redeemed"
    }

    override fun onBindViewHolder(holder: ShoppingOrderListItemViewHolder, position: Int) {
        if (shopItemList.isEmpty()) return
        if (position < shopItemList.size) {
            holder.setInfo(shopItemList[position])
            // The listener keeps the position from bind time. Rows whose refCode is null post
            // nothing when tapped.
            holder.itemView.setOnClickListener {
                shopItemList[position].refCode?.let { EventBus.getDefault().post(OpenProductListDetailEvent(it, pos = position)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingOrderListItemViewHolder {
        val binding = ItemShoppingOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingOrderListItemViewHolder(binding)
    }
}
