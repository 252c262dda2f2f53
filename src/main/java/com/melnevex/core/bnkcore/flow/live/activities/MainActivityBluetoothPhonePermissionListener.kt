/*
 * Permission-result callback that collects each true flag from grandted to learn whether every
 * requested permission was granted.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener

class MainActivityBluetoothPhonePermissionListener : OnpermissionResultListener {
    override fun onResult(permission: List<String>, grandted: List<Boolean>) {
        val isGrated = ArrayList<Boolean>()

        for (b in grandted) {
            if (b) {
                isGrated.add(b)
            }
        }
        // With flags [true, false], isGrated holds one of two, so the result is false; an empty
        // list gives true.
        val isGratedAll = isGrated.size == grandted.size
    }

}
