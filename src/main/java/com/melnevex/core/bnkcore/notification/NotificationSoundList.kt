/*
 * Gson container for a versioned list of sounds; both fields stay null when absent from the JSON.
 */
package com.melnevex.core.bnkcore.notification

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NotificationSoundList(
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("sounds")
    var sounds: ArrayList<NotificationSound>? = null
)
