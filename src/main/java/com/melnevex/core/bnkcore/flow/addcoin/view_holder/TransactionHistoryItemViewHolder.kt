/*
 * Renders one transaction-history row: a title, a date-time line and a signed, colored coin
 * amount. The date line joins the day of month, a localized month name, the Buddhist Era year and
 * the HH:mm time. All of these are taken from a local date derived from purchasedAt.
 */
package com.melnevex.core.bnkcore.flow.addcoin.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.ItemTransactionHistoryBinding
import com.melnevex.core.bnkcore.models.UserTransactionInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat

class TransactionHistoryItemViewHolder(val binding: ItemTransactionHistoryBinding):RecyclerView.ViewHolder(binding.root){

    fun setInfo(transactionItem:UserTransactionInfo){
        val jodaLocalDate = transactionItem.purchasedAt?.toLocalDate()
        val date = jodaLocalDate?.dayOfMonth.toString()
        // purchasedAt must be non-null, because the !! here throws otherwise.
        val month = DateTimeUtils.getMonthThailandFormatted(itemView.context, jodaLocalDate?.monthOfYear!!)
        // Thai Buddhist Era year
        val year = (jodaLocalDate?.year!!+543)

        val dateTime = "$date $month $year ${DateTimeUtils.getDateFormatted(jodaLocalDate?.toDate()!!, "HH:mm")}"
        binding.apply {
            secondText.text = transactionItem.title
            firstText.text = dateTime
            val coinAmount = transactionItem.coinAmount
            // A null coinAmount leaves the text null. Otherwise a formatted value that starts with
            // a minus is kept as is, so -20 stays -20, and any other value gets a plus, so 20
            // becomes +20.
            thirdText.text = if(coinAmount != null){
                coinAmount.toNumberFormat().let {
                    if (it!= null){
                        if(it.startsWith("-")) it
                        else "+$it"
                    }else null
                }
            }else null
            // The color depends on the first character of the raw amount. A negative amount gets
            // the negative color, and a null amount, whose string is "null", gets the positive
            // color.
            if(transactionItem.coinAmount.toString()[0].toString()== "-"){
                thirdText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.negativeAmount))
            }else{
                thirdText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.positiveAmount))
            }

        }
    }
}
