/*
 * Fills one saved-address card from a UserAddressInfo and turns a tap on the card or on its action
 * button into an EditAddressEvent on the default EventBus. Listeners are replaced on every bind,
 * so a recycled holder always posts the address it currently shows.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextActionBinding
import com.melnevex.core.bnkcore.event.EditAddressEvent
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus

class ManageAddressItemViewHolder(val binding: TextActionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: UserAddressInfo) {
        binding.label4?.text = "${info.firstName} ${info.lastName}"
        binding.label2?.text = info.phone
        binding.label3?.text = info.address
        // The location line reads subdistrict, district, province, then postal code; the string
        // template renders any null part as the text null.
        binding.label1?.text = "${info.subDistrictNameEn}, ${info.districtNameEn}, ${info.provinceNameEn} ${info.postalCode}"
        // The default badge shows only for true; false and null both hide it.
        if (info.isDefault == true) {
            binding.title?.visible()
        } else {
            binding.title?.gone()
        }
        binding.root.setOnClickListener {
            EventBus.getDefault().post(EditAddressEvent(info))
        }
        // The bounce starts and the event is posted at once, without waiting for the animation to
        // end.
        binding.button?.setOnClickListener {
            BounceAnimationController().playAnimation(
                it,
                1.2f,
                0L,
                250L
            )
            EventBus.getDefault().post(EditAddressEvent(info))
        }
    }
}
