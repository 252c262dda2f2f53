/*
 * Binds one entry of the ticket history list. The transaction type first sets which of the three
 * optional containers show, then each missing field hides its own container, and a brand-app build
 * hides the footer last. A container therefore stays visible only when its type allows it and its
 * data exists. Text fields are filled from the model as they are, and the creation time is written
 * with a Thai month name.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailListBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.toLocalDate
import android.view.View

class MyTicketsHistoryItemViewHolder(val binding: DetailListBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(ticketHistory: TicketHistoryModel) {
        when (ticketHistory.transactionType) {
            "Receive ticket" -> {
                binding.trailingContainer?.visibility = View.VISIBLE
                binding.footerContainer?.visibility = View.GONE
                binding.leadingContainer?.visibility = View.VISIBLE
            }
            "Transfer ticket" -> {
                binding.trailingContainer?.visibility = View.VISIBLE
                binding.footerContainer?.visibility = View.VISIBLE
                binding.leadingContainer?.visibility = View.GONE
            }
            "Complete orders" -> {
                binding.trailingContainer?.visibility = View.GONE
                binding.footerContainer?.visibility = View.GONE
                binding.leadingContainer?.visibility = View.VISIBLE
            }
        }
        binding.quinaryText?.text = ticketHistory.transactionType
        binding.octonaryText?.text = ticketHistory.itemName
        binding.septenaryText?.text = "${ticketHistory.transactionId}"
        binding.senaryText?.text = ticketHistory.quantity

        // The fee reads "1 cookie" only for exactly 1 and is plural otherwise, e.g. 5 gives "5
        // cookies". A null fee hides the footer even for a transfer.
        if (ticketHistory.totalTransactionFee != null) {
            binding.tertiaryText?.text =
                if (ticketHistory.totalTransactionFee == 1.toLong()) "${ticketHistory.totalTransactionFee} cookie" else "${ticketHistory.totalTransactionFee} cookies"
        } else {
            binding.footerContainer?.visibility = View.GONE
        }

        // These checks run after the type switch, so a missing wallet or order number hides its
        // container whatever the type chose.
        if (ticketHistory.referenceWalletInfo == null) {
            binding.trailingContainer?.visibility = View.GONE
        } else {
            binding.primaryText?.text = ticketHistory.referenceWalletInfo?.walletCode
        }

        if (ticketHistory.claimReferenceOrderNo != null) {
            binding.quaternaryText?.text = ticketHistory.claimReferenceOrderNo
        } else {
            binding.leadingContainer?.visibility = View.GONE
        }

        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.footerContainer?.gone()
        }

        // The date line has the shape "dd <month> yyyy at HH:mm", with the month name taken from
        // DateTimeUtils for the view's context. Nothing is written when createdAt is null.
        ticketHistory.createdAt?.let {
            val date = it.toLocalDate().toDate()
            val month = it.toLocalDate().monthOfYear
            binding.secondaryText?.text = "${DateTimeUtils.getDateFormatted(date, "dd")} ${
                DateTimeUtils.getMonthThailandFormatted(itemView.context, month)
            } ${DateTimeUtils.getDateFormatted(date, "yyyy")} at ${
                DateTimeUtils.getDateFormatted(
                    date,
                    "HH:mm"
                )
            }"
        }
    }

}
