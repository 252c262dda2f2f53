/*
 * Binds a ticket item into a header panel: the name goes to the footer and the description to the
 * subtitle. The title shows the coin price as a grouped number followed by the coin unit string.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import java.text.DecimalFormat
import app.res.SecondaryResIds
import app.ui.binding.HeaderPanelBinding

class TheaterTicketItemViewHolder(val binding: HeaderPanelBinding) :
    RecyclerView.ViewHolder(
        binding.rootLayout
    ) {


    fun setInfo(theaterTicketItem: TheaterTicketItem) {
        binding.footerText.text = theaterTicketItem.name
        binding.subtitleText.text = theaterTicketItem.description
        binding.titleText.text = setCurrencyFormat(
            theaterTicketItem.coin.toString()
        ) + " ${itemView.context.getString(SecondaryResIds.coin_unit)}"
    }

    /**
     * Parses the text as a Double and applies the "#,###" pattern, so "12500" becomes "12,500",
     * with the separator taken from the default locale and any fraction rounded away; non-numeric
     * text throws.
     */
    private fun setCurrencyFormat(amount: String): String {
        val formatter = "#,###"
        val formatter2 = DecimalFormat(formatter)
        return formatter2.format(amount.toDouble())
    }
}
