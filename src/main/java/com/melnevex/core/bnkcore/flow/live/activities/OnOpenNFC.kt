/*
 * After a 500 ms suspension, starts NfcActivity from MainActivity with an intent whose extras
 * bundle is empty.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.flow.nfc.activity.NfcActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenNFC() {
    delay(500)
    val bundle = Bundle()
    val intent = Intent(this, NfcActivity::class.java)
    intent.putExtras(bundle)
    this.startActivity(intent)
}
