/*
 * Binds a province row to its English province name and, on tap, posts the province id (via
 * toLong) and name as a SelectProvinceFinished event on the default EventBus; the click listener
 * is replaced each time a row is bound.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitledRowBinding
import com.melnevex.core.bnkcore.event.SelectProvinceFinished
import com.melnevex.core.bnkcore.models.address.ProvinceDistrictResponseInfo
import org.greenrobot.eventbus.EventBus

class ProvinceItemListViewHolder(val binding: TitledRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ProvinceDistrictResponseInfo) {
        binding.title.text = info.provinceNameEn
        binding.root.setOnClickListener {
            // A row whose provinceId is null posts nothing; a missing name is sent as an empty
            // string.
            val data: SelectProvinceFinished? =
                info.provinceId?.let {
                    SelectProvinceFinished(
                        it.toLong(),
                        info.provinceNameEn ?: ""

                    )
                }
            data?.let { EventBus.getDefault().post(it) }

        }
    }
}
