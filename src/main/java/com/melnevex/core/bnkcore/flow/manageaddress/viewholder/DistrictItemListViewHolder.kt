/*
 * Binds one district row to its English name and, on tap, posts the district id (via toLong) and
 * name as a SelectDistrictFinished event on the default EventBus; the listener is replaced on each
 * bind, so a recycled row sends its current district.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding
import com.melnevex.core.bnkcore.event.SelectDistrictFinished
import com.melnevex.core.bnkcore.models.address.DistrictInfo
import org.greenrobot.eventbus.EventBus

class DistrictItemListViewHolder(val binding: TextItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: DistrictInfo) {
        binding.text?.text = info.districtNameEn
        binding.root.setOnClickListener {
            val districtId = info.districtId
            // A null districtId means nothing is posted; a null name is sent as an empty string.
            val data: SelectDistrictFinished? =
                districtId?.let { SelectDistrictFinished(it.toLong(), info.districtNameEn ?: "") }
            data?.let { EventBus.getDefault().post(it) }
        }
    }
}
