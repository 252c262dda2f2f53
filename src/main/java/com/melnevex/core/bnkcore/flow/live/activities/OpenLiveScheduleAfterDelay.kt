/*
 * Waits 500 ms, then opens the live schedule after parsing its string id to an Int.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.delay

suspend fun MainActivity.openLiveScheduleAfterDelay(scheduelId: String, isOpenFromUrl: Boolean)
{
    delay(500)

    try {
        handleOnOpenLive(scheduelId.toInt(), isOpenFromUrl)
    }
    catch (ex: NumberFormatException) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
