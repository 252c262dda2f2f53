/*
 * Binds a subdistrict row to its English name and, when tapped, posts the subdistrict id (via
 * toLong) plus the name as a SelectSubDistrictFinished event on the default EventBus, rebinding
 * the listener on every call.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelRowBinding
import com.melnevex.core.bnkcore.event.SelectSubDistrictFinished
import com.melnevex.core.bnkcore.models.address.SubDistrictInfo
import org.greenrobot.eventbus.EventBus

class SubDistrictItemListViewHolder(val binding: LabelRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: SubDistrictInfo) {
        binding.textLabel?.text = info.subDistrictNameEn
        binding.root.setOnClickListener {
            val subDistrictId = info.subDistrictId
            // A null subDistrictId means the tap is ignored; a null name becomes an empty string.
            val event: SelectSubDistrictFinished? =
                subDistrictId?.let { SelectSubDistrictFinished(it.toLong(), info.subDistrictNameEn ?: "") }
            event?.let { EventBus.getDefault().post(it) }
        }

    }
}
