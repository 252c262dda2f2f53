/*
 * Fills a coin package row like the list holder in this package, but as a plain
 * RecyclerView.ViewHolder. It has no click handling and no pending-status case, so the button
 * shows only the already-bought label or the price.
 */
package com.melnevex.core.bnkcore.flow.addcoin.view_holder

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.DraweeButtonBinding
import com.google.gson.Gson
import com.melnevex.core.bnkcore.models.PurchaseCoinInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class NewAddCoinViewHolder(private val binding: DraweeButtonBinding):RecyclerView.ViewHolder(binding.rootView){
    fun setInfo(info: PurchaseCoinInfo) {
        val data=info.data
        val alreadyBuy = info.isAlreadyBuy

        Log.d("PurchaseCoins",Gson().toJson(data))
        binding.photoView.setResizeImageURI(data.iconImageUrl)
        // A null coinAmount is shown as 0 before number formatting.
        binding.titleText.text="${(data.coinAmount ?: 0).toNumberFormat()} ${itemView.context.getString(SecondaryResIds.coinLabel)}"

        if(alreadyBuy){
            binding.actionButton.text=itemView.context.getString(SecondaryResIds.alreadyBuyLabel)
        }else{
            binding.actionButton.text=data.price.toString()
        }
    }


}
