/*
 * Lists payment options in a RecyclerView and marks the chosen one. Each row's view holder gets
 * its option and the selected position, or -1 when none has been set. Tapping a row does not
 * change the selection here; it posts a PaymentSelectPositionEvent with that row's position on the
 * default EventBus. The selection changes only through setItemList or setPosition, and both redraw
 * all rows.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPaymentOptionBinding
import com.melnevex.core.bnkcore.event.PaymentSelectPositionEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsPaymentOptionViewHolder
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus

class TheatersAndConcertsCheckOutPaymentAdapter :
    RecyclerView.Adapter<TheatersAndConcertsPaymentOptionViewHolder>() {


    private var paymentList: List<ShopPaymentListResponseInfo>? = null
    private var mPaymentPosition: Int? = null

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onBindViewHolder(
        holder: TheatersAndConcertsPaymentOptionViewHolder,
        position: Int
    ) {
        // The !! relies on getItemCount returning 0 until setItemList has run, so no bind happens
        // while the list is null.
        val info = paymentList!![position]
        holder.setInfo(info, mPaymentPosition ?: -1)
        // The posted position is the one captured at bind time. It stays current because every
        // list change goes through notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(
                PaymentSelectPositionEvent(
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TheatersAndConcertsPaymentOptionViewHolder {
        val viewItem = ItemPaymentOptionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TheatersAndConcertsPaymentOptionViewHolder(viewItem)
    }

    override fun getItemCount(): Int {
        return paymentList?.size ?: 0
    }

    fun setItemList(itemList: List<ShopPaymentListResponseInfo>, pos: Int) {
        paymentList = itemList
        mPaymentPosition = pos
        notifyDataSetChanged()
    }


    fun setPosition(pos: Int){
        mPaymentPosition = pos
        notifyDataSetChanged()
    }
}
