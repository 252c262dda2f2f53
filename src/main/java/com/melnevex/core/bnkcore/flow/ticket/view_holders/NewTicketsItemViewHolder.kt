/*
 * Binds one claimed shop order item onto a row of a RecyclerView list, with one entry point for
 * each of the two claim item models. Both entry points capitalise the item type as the description
 * and pick one of three layouts from it: "ticket" and "music" show the cover card with the item's
 * image, and anything else is treated as a token and shows the round avatar with its symbol. The
 * count text holds the item name and the date text holds the quantity.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.utils.capitalized
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import databinding.ListMyTicketItemBinding

class NewTicketsItemViewHolder(val binding: ListMyTicketItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Splits on every hyphen, so "a-b-c" gives ["a", "b", "c"], a string without a hyphen gives a
     * one-element list, and an empty string gives [""].
     */
    private fun setupEventDate(eventDate: String): List<String> {
        return eventDate.split("-")
    }

    fun setInfo(ticketItem: ShopeeClaimOrderItemModel) {
        val quantity = ticketItem.quantity
        // A null item type leaves the description empty; it also fails both equals checks below,
        // so it falls into the token branch.
        binding.descriptionText.text = ticketItem.itemType?.let { it.capitalized() }
        when {
            ticketItem.itemType.equals("ticket") -> {
                binding.countText.text = ticketItem.ticket?.name
                // Both cardView and avatarImage visibility are set in every branch because a
                // recycled holder still carries whatever the previous item showed.
                binding.cardView.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
                binding.coverImage.setResizeImageURI(ticketItem.ticket?.imageUrl)
                binding.nameText.text = "You can view ticket at Profile > Ticket"
                binding.dateText.text = quantity
            }
            ticketItem.itemType.equals("music") -> {
                binding.countText.text = ticketItem.music?.name
                binding.cardView.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
                binding.coverImage.setResizeImageURI(ticketItem.music?.imageUrl)
                binding.nameText.text = "Music code has been sent to your email"
                binding.dateText.text = quantity
            }
            else -> {
                binding.countText.text = ticketItem.token?.tokenName
                binding.dateText.text = quantity
                // The cover image is not cleared here; hiding the whole card keeps an earlier
                // item's cover from showing.
                binding.cardView.visibility = View.GONE
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarImage.setResizeImageURI(ticketItem.token?.symbolUrl)
                binding.nameText.text = "You can check your token redeem transaction from Token Wallet > 3rd button in main menu > Transactions"
            }
        }
    }


    fun setInfoIam(ticketItem: IamShopClaimOrderItemModel) {
        val quantity = ticketItem.quantity
        binding.descriptionText.text = ticketItem.itemType?.let { it.capitalized() }

        // A null flag counts as false, so the info layout stays hidden unless the item is known to
        // come from NFC.
        if (ticketItem.isFromNfc == true) {
            // infoLayout is nullable on the binding, so when the inflated layout has no such view
            // the toggle does nothing.
            binding.infoLayout?.visible()
        } else {
            binding.infoLayout?.gone()
        }

        when {
            ticketItem.itemType.equals("ticket") -> {
                binding.countText.text = ticketItem.ticket?.name
                binding.cardView.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
                binding.coverImage.setResizeImageURI(ticketItem.ticket?.imageUrl)
                binding.nameText.text = "You can view ticket at Profile > Ticket"
                binding.dateText.text = quantity
            }
            ticketItem.itemType.equals("music") -> {
                binding.countText.text = ticketItem.music?.name
                binding.cardView.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.GONE
                binding.coverImage.setResizeImageURI(ticketItem.music?.imageUrl)
                binding.nameText.text = "Music code has been sent to your email"
                binding.dateText.text = quantity
            }
            else -> {
                binding.countText.text = ticketItem.token?.tokenName
                binding.dateText.text = quantity
                binding.cardView.visibility = View.GONE
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarImage.setResizeImageURI(ticketItem.token?.symbolUrl)
                binding.nameText.text = "You can check your token redeem transaction from Token Wallet > 3rd button in main menu > Transactions"
            }
        }
    }
}
