/*
 * After a 500 ms coroutine delay, starts ShoppingGroupListActivity from MainActivity with a plain
 * intent.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenShop() {
    delay(500)
    startActivity(Intent(this, ShoppingGroupListActivity::class.java))
}
