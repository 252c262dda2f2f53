/*
 * Carries a device id string and the Android Button instance passed in, both assigned to nullable
 * fields in init.
 */
package com.melnevex.core.bnkcore.event

import android.widget.Button

class CallLogoutDeviceEvent(deviceId: String, button: Button) {
    var mDeviceId: String? = null
    var mButton: Button? = null

    init {
        mDeviceId = deviceId
        mButton = button
    }
}
