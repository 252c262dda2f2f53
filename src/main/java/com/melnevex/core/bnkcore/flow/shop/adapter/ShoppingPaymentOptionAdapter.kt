/*
 * Backs a RecyclerView of payment options along with the index of the selected option. Each holder
 * gets its option and that index so it can decide whether its row looks selected. The list and the
 * selection arrive together through setItemList, and setPosition later moves the selection; both
 * redraw every row. A tap only posts a PaymentSelectPositionEvent with the row index on the
 * default EventBus, and the adapter does not change its own selection.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemPaymentOptionBinding

import com.melnevex.core.bnkcore.event.PaymentSelectPositionEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingPaymentOptionViewHolder
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo

import org.greenrobot.eventbus.EventBus

class ShoppingPaymentOptionAdapter : RecyclerView.Adapter<ShoppingPaymentOptionViewHolder>() {

    private var paymentList: List<ShopPaymentListResponseInfo>? = null
    private var mPaymentPosition: Int? = null

    override fun getItemCount(): Int {
        return paymentList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    fun setItemList(itemList: List<ShopPaymentListResponseInfo>, pos: Int) {
        this.paymentList = itemList
        this.mPaymentPosition = pos
        notifyDataSetChanged()
    }

    fun setPosition(pos: Int) {
        this.mPaymentPosition = pos
        notifyDataSetChanged()
    }

    /**
     * The !! depends on getItemCount returning 0 while paymentList is null, so no row is bound
     * before setItemList runs. When there is no selection, -1 is passed instead.
     */
    override fun onBindViewHolder(holder: ShoppingPaymentOptionViewHolder, position: Int) {
        val info = paymentList!![position]
        holder.setInfo(info, mPaymentPosition ?: -1)
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(PaymentSelectPositionEvent(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingPaymentOptionViewHolder {
        val binding = ItemPaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingPaymentOptionViewHolder(binding)
    }
}
