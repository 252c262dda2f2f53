/*
 * Binds one ticket offered as the new ticket in an exchange, picking the text of the date line and
 * greying the row out when it cannot be redeemed. A redeemable row posts a
 * ChooseNewTicketToChangeClickEvent with its info to the default EventBus when tapped, and a
 * disabled row has its listener removed. Both branches set every color, alpha and listener, so a
 * recycled row keeps nothing from its previous binding.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChooseNewTicketBinding
import com.melnevex.core.bnkcore.event.ChooseNewTicketToChangeClickEvent
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.utils.NumberFormatUtils
import org.greenrobot.eventbus.EventBus
import app.res.ColorRes

class ChooseNewTicketViewHolder(val binding: ItemChooseNewTicketBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ExchangeTicketResponseInfo) {
        binding.avatarImage?.setImageURI(info.imageUrl)
        binding.levelText?.text = info.name
        binding.nameText?.text = info.eventPeriod

        // A non-empty displayMessage replaces the count. Without one, a positive quantity such as
        // 12 shows its formatted count, while a null, zero or negative quantity shows a dash.
        if (!TextUtils.isEmpty(info.displayMessage)) {
            binding.dateText?.text = info.displayMessage
        } else {
            if (info.quantity != null && info.quantity!! > 0) {
                binding.dateText?.text = "(Exchangeable Tickets : ${info.quantity?.let { NumberFormatUtils.numberFormatted(it) }})"
            } else {
                binding.dateText?.text = "(Exchangeable Tickets : - )"
            }
        }

        // Only an explicit false disables the row, and every other value takes the enabled branch.
        if (info.canRedeem == false) {
            binding.avatarImage?.alpha = 0.4f
            binding.levelText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textDisabled))
            binding.levelText?.alpha = 0.4f
            binding.countText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textDisabled))
            binding.countText?.alpha = 0.4f
            binding.nameText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textDisabled))
            binding.nameText?.alpha = 0.4f
            binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textDisabled))
            // This overrides the date color set just above: level 0 keeps the disabled color, and
            // any other level switches to the alert color so the message still stands out.
            if (info.displayMessageLevel == 0.toLong()) {
                binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textDisabled))
            } else {
                binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.messageAlert))
            }
            binding.root.setOnClickListener(null)
        } else {
            binding.avatarImage?.alpha = 1f
            binding.levelText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textPrimary))
            binding.levelText?.alpha = 1f
            binding.countText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textPrimary))
            binding.countText?.alpha = 1f
            binding.nameText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textSecondary))
            binding.nameText?.alpha = 1f
            binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textSecondary))
            binding.root.setOnClickListener {
                EventBus.getDefault().post(ChooseNewTicketToChangeClickEvent(info))
            }
            // Enabled rows follow the same rule, with the secondary color for level 0 and the
            // alert color for any other level.
            if (info.displayMessageLevel == 0.toLong()) {
                binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textSecondary))
            } else {
                binding.dateText?.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.messageAlert))
            }
        }
    }
}
