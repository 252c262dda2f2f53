/*
 * Binds one owned ticket into a list row with its name, short description, image, place and event
 * period. It also writes a quantity line whose format string depends on whether more than one
 * ticket is held.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMyTicketBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.SecondaryResIds

class MyTicketsItemViewHolder(val binding: ItemMyTicketBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun setupEventDate(eventDate: String): List<String> {
        return eventDate.split("-")
    }

    fun setInfo(ticketItem: TicketInventoryModel) {
        val quantity = ticketItem.quantity
        val eventDate = ticketItem.eventDate ?: ""
        setupEventDate(eventDate)
        binding.bodyText.setText(ticketItem.name)
        binding.titleText.setText(ticketItem.shortDescription)

        val avatarImage = binding.avatarView
        avatarImage.setResizeImageURI(ticketItem.imageUrl)
        binding.subtitleText.setText(ticketItem.placeName)

        // A null quantity counts as 0, so only 2 or more takes the plural format. 0, 1 and null
        // all use the singular one, and null is shown as 0.
        if ((quantity ?: 0L) > 1L) {
            binding.dateText.setText(String.format(itemView.context.getString(SecondaryResIds.ticketsQuantityFormat), quantity?.toNumberFormat()))
        } else {
            binding.dateText.setText(String.format(itemView.context.getString(SecondaryResIds.ticketQuantityFormat), (quantity ?: 0L).toNumberFormat()))
        }
        binding.countText.setText(ticketItem.eventPeriod)
    }
}
