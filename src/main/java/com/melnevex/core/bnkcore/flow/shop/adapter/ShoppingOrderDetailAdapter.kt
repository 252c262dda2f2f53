/*
 * Lists the items of an order, and tapping one posts an OpenProductOrderEvent on the default
 * EventBus with the item's productGroupId as a Long and true. setItemList replaces the list and
 * redraws every row, and the view holder fills each row from one OrderItemInfo.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingOrderProductBinding
import com.melnevex.core.bnkcore.event.OpenProductOrderEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingOrderDetailItemViewHolder
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import org.greenrobot.eventbus.EventBus

class ShoppingOrderDetailAdapter : RecyclerView.Adapter<ShoppingOrderDetailItemViewHolder>() {

    private var productList: List<OrderItemInfo>? = null
    override fun getItemCount(): Int = productList?.size ?: 0

    fun setItemList(itemList: List<OrderItemInfo>) {
        productList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingOrderDetailItemViewHolder, position: Int) {
        productList?.apply {
            // getOrNull makes a null list or an out-of-range position bind nothing instead of
            // throwing.
            this.getOrNull(position)?.let { item ->
                holder.setInfo(item)
                // The listener closes over the bound item itself, not the position, so a tap uses
                // the item that was shown when the row was bound.
                holder.itemView.setOnClickListener {
                    item.productGroupId?.let { id ->
                        EventBus.getDefault().post(OpenProductOrderEvent(id.toLong(), true))
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingOrderDetailItemViewHolder {
        val binding = ItemShoppingOrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingOrderDetailItemViewHolder(binding)
    }

}
