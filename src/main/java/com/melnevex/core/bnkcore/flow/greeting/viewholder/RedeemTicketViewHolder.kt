/*
 * Binds one available ticket into a card and makes the card open the redeem-quota screen for that
 * ticket. The name, the quantity formatted as ticket units and the image come from
 * GreetingTicketAvailableInfo.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.melnevex.core.bnkcore.flow.greeting.activity.RedeemQuotaActivity
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketAvailableInfo
import com.melnevex.core.bnkcore.utils.ticketUnits

class RedeemTicketViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: GreetingTicketAvailableInfo) = binding.run {
        subtitleView?.text = info.name
        titleView?.text = info.quantity?.ticketUnits(false)
        photoView?.setImageURI(info.imageUrl)

        // The click listener is on contentLayout rather than the holder's root view.
        contentLayout.setOnClickListener { view ->
            val context = itemView.context

            val bundle = Bundle().apply {
                // RedeemQuotaActivity receives ticketSkuId under the "ticketId" key, and -1 is
                // sent when it is null.
                putLong("ticketId", info.ticketSkuId ?: -1)
            }

            val intent = Intent(context, RedeemQuotaActivity::class.java).also {
                it.putExtras(bundle)
            }

            context.startActivity(intent)
        }
    }


}
