/*
 * Binds one election history record into a card showing the order id, the code count, the send
 * date and time, and the destination email. Tapping the card posts an ElectionHistoryDetailEvent
 * carrying the whole record on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.election.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.ElectionHistoryDetailEvent
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo
import com.melnevex.core.bnkcore.utils.toDateFormatJes
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.CardTextGridBinding
import org.greenrobot.eventbus.EventBus

class ElectionHistoryViewHolder(val binding: CardTextGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ElectionHistoryResponseInfo) {
        with(binding) {
            statusText?.text = info.shopeeOrderId
            // A null amount counts as 0, so 0, 1 or null get the singular Code. With null, the
            // template prints null Code.
            if ((info.totalCodeAmount ?: 0) <= 1) {
                nameText?.text = "${info.totalCodeAmount?.toNumberFormat()} Code"
            } else {
                nameText?.text = "${info.totalCodeAmount?.toNumberFormat()} Codes"
            }
            // sentAt is formatted twice, once per pattern, into the shape dd.MM.yyyy | Time HH:mm.
            priceText?.text =
                "${info.sentAt?.toDateFormatJes("dd.MM.yyyy")} | Time ${
                    info.sentAt?.toDateFormatJes(
                        "HH:mm"
                    )
                }"
            dateText?.text = info.sentToEmailAddress

            // The listener is set again on each bind, so it posts the record currently bound.
            root.setOnClickListener {
                EventBus.getDefault().post(ElectionHistoryDetailEvent(info))
            }

        }
    }
}
