/*
 * Shows product groups and turns a row tap into an OpenProductListEvent on the default EventBus,
 * carrying the group's id as a Long. Rows come from setItemList, which swaps in the given list, or
 * from addItemList, which appends to whichever list is current.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.event.OpenProductListEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingGroupListItemViewHolder
import com.melnevex.core.bnkcore.models.shop.ShopProductGroupInfo
import org.greenrobot.eventbus.EventBus

class ShoppingGroupListAdapter(brand: String) : RecyclerView.Adapter<ShoppingGroupListItemViewHolder>() {

    private var shopItemList = arrayListOf<ShopProductGroupInfo>()
    private var mBrand = brand
    /**
     * After setItemList, this appends into the caller's own ArrayList, because that list is kept
     * rather than copied.
     */
    fun addItemList(itemList: ArrayList<ShopProductGroupInfo>) {
        shopItemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shopItemList.size

    fun setItemList(itemList: ArrayList<ShopProductGroupInfo>) {
        shopItemList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingGroupListItemViewHolder, position: Int) {
        holder.setInfo(shopItemList[position])

        holder.itemView.setOnClickListener {
            // The position is fixed when the row is bound, and the item is read at tap time. A
            // group with a null id posts nothing.
            shopItemList[position].id?.let { EventBus.getDefault().post(OpenProductListEvent(it.toLong())) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingGroupListItemViewHolder {
        val binding = ItemShoppingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingGroupListItemViewHolder(binding)
    }

}
