/*
 * Shows one signed-in device with its name, type and last-seen time. A tap asks for that device's
 * logout through a CallLogoutDeviceEvent on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDeviceManagerBinding
import com.melnevex.core.bnkcore.event.CallLogoutDeviceEvent
import com.melnevex.core.bnkcore.models.DeviceInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import org.greenrobot.eventbus.EventBus

class DeviceManagerViewHolder(val binding: ItemDeviceManagerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(deviceInfo: DeviceInfo) {
        binding.textTwo.text = deviceInfo.name
        binding.textOne.text = deviceInfo.type
        // A null lastSeenAt passes 0L to toTimeAgo.
        binding.textThree?.text = toTimeAgo(deviceInfo.lastSeenAt?.let { toServerDate(it) }?.millis ?: 0L)
        // The button is re-enabled on every bind because a recycled holder may still have it
        // disabled from an earlier tap.
        binding.actionButton.isEnabled = true
        binding.actionButton.setOnClickListener {
            // Disabled at once to block repeat taps. It is re-enabled here only when deviceId is
            // null; otherwise the button is handed over inside the event.
            it.isEnabled = false
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                deviceInfo.deviceId?.let { EventBus.getDefault().post(CallLogoutDeviceEvent(it, binding.actionButton)) }
                        ?: run { binding.actionButton.isEnabled = true }
            }
        }
    }
}
