package com.melnevex.core.bnkcore.models.greeting

import android.content.Context
import com.melnevex.core.bnkcore.utils.DateTimeUtils

/**
 * Gson model of the fan's greeting video, written from its callers; absent keys stay null.
 */
class GreetingUserVideoInfo {
    var videoFileUrl: String? = null
    var videoSubmittedAt: String? = null
    var thumbnailUrl: String? = null
    var videoLengthSeconds: Long? = null

    /** The submitted date and time, in the form of GreetingMyInfo.memberResponseDate; "" when absent. */
    fun videoDate(context: Context): String =
        if (videoSubmittedAt.isNullOrBlank()) "" else "${DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(videoSubmittedAt ?: ""))} ${DateTimeUtils.getDayTime(context, videoSubmittedAt ?: "")}"

    /** A null length shows as "0 Sec". */
    fun videoLength(): String = "${videoLengthSeconds ?: 0} Sec"
}
