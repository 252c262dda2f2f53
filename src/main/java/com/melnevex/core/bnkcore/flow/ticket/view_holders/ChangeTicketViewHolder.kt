/*
 * Binds one exchangeable ticket into a list row with its image, name and a ticket count in
 * singular or plural. Its more button bounces and then posts a ChangeableTicketClickEvent carrying
 * the row's info on the default EventBus, so a subscriber handles the choice rather than the
 * adapter.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChangeTicketBinding
import com.melnevex.core.bnkcore.event.ChangeableTicketClickEvent
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.NumberFormatUtils
import org.greenrobot.eventbus.EventBus

class ChangeTicketViewHolder(val binding: ItemChangeTicketBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ExchangeTicketAvailableResponseInfo) {
        binding.coverImage?.setImageURI(info.imageUrl)
        binding.subtitleText?.text = info.name

        // A null quantity shows a dash. Otherwise exactly 1 reads "1 ticket", and any other value,
        // 0 included, takes the plural, e.g. 3 gives "3 tickets".
        if (info.quantity != null && !TextUtils.isEmpty(info.quantity.toString())) {
            if (info.quantity == 1.toLong()) {
                binding.titleText?.text = "${NumberFormatUtils.numberFormatted(info.quantity!!)} ticket"
            } else {
                binding.titleText?.text = "${NumberFormatUtils.numberFormatted(info.quantity!!)} tickets"
            }
        } else {
            binding.titleText?.text = "-"
        }

        // The click event is posted once the bounce animation has finished.
        binding.moreButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                EventBus.getDefault().post(ChangeableTicketClickEvent(info))
            }
        }
    }
}
