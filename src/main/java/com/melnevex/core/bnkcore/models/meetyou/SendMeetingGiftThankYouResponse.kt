/*
 * Gson fills this reply to a meeting gift thank-you with a special content URL and an optional
 * landscape flag.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class SendMeetingGiftThankYouResponse(
    @SerializedName("specialContentUrl")
    var specialContentUrl: String? = null,

    @SerializedName("isLandscape")
    var isLandscape: Boolean? = null,
) {}
