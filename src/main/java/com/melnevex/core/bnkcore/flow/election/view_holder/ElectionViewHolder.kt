/*
 * Binds one claimed election code order into a row showing the order id, the code count and the
 * claim date and time. Tapping the row posts an ElectionDetailEvent with the bound record on the
 * default EventBus.
 */
package com.melnevex.core.bnkcore.flow.election.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.ElectionDetailEvent
import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo
import com.melnevex.core.bnkcore.utils.toDateFormatJes
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.ElectionBinding
import org.greenrobot.eventbus.EventBus

class ElectionViewHolder(val binding: ElectionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ElectionCodeResponseInfo) {
        with(binding) {
            orderIdText?.text = info.shopeeOrderId
            // The amount is compared as a Long. Null, 0 or 1 take the singular label, and a null
            // amount prints null Code.
            if ((info.totalCodeAmount ?: 0L) <= 1L) {
                codesText?.text = "${info.totalCodeAmount?.toNumberFormat()} Code"
            } else {
                codesText?.text = "${info.totalCodeAmount?.toNumberFormat()} Codes"
            }
            // claimedAt is formatted twice into dd.MM.yyyy | Time HH:mm. A null claimedAt prints
            // null in both slots.
            dateText?.text =
                "${info.claimedAt?.toDateFormatJes("dd.MM.yyyy")} | Time ${
                    info.claimedAt?.toDateFormatJes(
                        "HH:mm"
                    )
                }"
            // The listener is rebound on each bind, so recycled rows post their current record.
            root.setOnClickListener {
                EventBus.getDefault().post(ElectionDetailEvent(info))
            }
        }
    }
}
