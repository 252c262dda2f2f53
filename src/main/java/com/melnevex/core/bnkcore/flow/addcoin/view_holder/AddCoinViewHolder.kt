/*
 * Binds one purchasable coin package into a list row with an icon, a title made of the formatted
 * coin count plus the coin label, and an action button. setInfo stores the item through the base
 * holder and wires the button to the listener with that item. updateView later reads the stored
 * item back and fills the views, so setInfo has to run first.
 */
package com.melnevex.core.bnkcore.flow.addcoin.view_holder

import android.util.Log
import app.res.SecondaryResIds
import app.ui.binding.DraweeButtonBinding
import com.google.gson.Gson
import com.melnevex.core.bnkcore.models.PurchaseCoinInfo
import com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling.Iam48BillingImpl
import com.melnevex.core.bnkcore.share_component.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.view_holder.MyListItemViewHolder
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class AddCoinViewHolder(val binding: DraweeButtonBinding):MyListItemViewHolder<PurchaseCoinInfo>(binding.rootView){


    override fun updateView() {
        // _info must be set through setInfo before this runs, or !! throws.
        val info=_info!!
        val data=info.data
        val alreadyBuy = info.isAlreadyBuy

        Log.d("PurchaseCoins",Gson().toJson(data))
        binding.photoView.setResizeImageURI(data.iconImageUrl)
        // A null coinAmount is shown as 0 before number formatting.
        binding.titleText.text="${(data.coinAmount ?: 0).toNumberFormat()} ${itemView.context.getString(SecondaryResIds.coinLabel)}"
        // A pending purchase status is checked first, so a pending package shows the waiting text
        // even when isAlreadyBuy is true. Otherwise the button shows the already-bought label or
        // the price.
        if (data.purchaseStatus == Iam48BillingImpl.PurchaseStatus.Pending){
            binding.actionButton.text="Waiting for payment"
        }else{
            if(alreadyBuy){
                binding.actionButton.text=itemView.context.getString(SecondaryResIds.alreadyBuyLabel)
            }else{
                binding.actionButton.text=data.price.toString()
            }
        }

    }

    override fun setInfo(info: PurchaseCoinInfo, listener: OnItemClickListener<PurchaseCoinInfo>) {
        super.setInfo(info, listener)
        // Each bind sets a new click listener, so a recycled holder reports the item it was last
        // bound to.
        binding.actionButton?.setOnClickListener { view ->
            listener.onItemClick(view,info)
        }
    }
}
