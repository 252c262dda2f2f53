package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import app.ui.binding.ButtonBarBinding
import res.R

class RestorePurchaseViewHolder(val binding: ButtonBarBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: Purchase, listener: OnClickListener<Purchase>){
        // Takes the first entry of products, removes "coins" and keeps only the text before the first
        // dot. For example, "50coins" gives "50" and "1.5" gives "1".
        binding.messageText.text = "${itemView.context.getString( R.string.confirm_lbl_3)} ${(info.products.get(0) as String).replace("coins", "").split(".")[0]}"
        // The value from milliSecondToMonth is shifted by one before the Thai month-name lookup.
        binding.titleText.text = "${DateTimeUtils.milliSecondToDate(info.purchaseTime)} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, (DateTimeUtils.milliSecondToMonth(info.purchaseTime) + 1))} ${DateTimeUtils.milliSecondToYear(info.purchaseTime)} ${DateTimeUtils.milliSecondTimeInDay(info.purchaseTime)}"
        binding.actionButton.setOnClickListener {
            listener.onClick(info)
        }

        // The action button row shows only when purchaseState is 1.
        if (info.purchaseState == 1) {
            binding.buttonContainer.visibility = View.VISIBLE
        } else {
            binding.buttonContainer.visibility = View.GONE
        }
    }
}
