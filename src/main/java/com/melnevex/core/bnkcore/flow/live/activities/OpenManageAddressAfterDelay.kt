/*
 * Waits 500 ms, then starts the manage-address screen from the main activity with no extras.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent

import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity

import kotlinx.coroutines.delay

suspend fun MainActivity.openManageAddressAfterDelay()
{
    delay(500)

    startActivity(Intent(this, ManageAddressActivity::class.java))
}
