/*
 * Gson model of one redeem type: its name and description, a ticket usage amount, three media
 * flags and an image URL. greetingIcon matches iconName exactly against three known names and
 * returns the matching ResourceIdTable entry.
 */
package com.melnevex.core.bnkcore.models.greeting

import app.res.ResourceIdTable

import com.google.gson.annotations.SerializedName

class GreetingAvailableRedeemTypeInfo {
    @SerializedName("redeemTypeId")
    var redeemTypeId: Long? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("ticketUsageAmount")
    var ticketUsageAmount: Long? = null

    /**
     * These three flags are separate nullable Booleans, and Gson leaves each one null when its key
     * is missing, so null is not the same as false.
     */
    @SerializedName("isRequireVideo")
    var isRequireVideo: Boolean? = null

    @SerializedName("isRequireDialog")
    var isRequireDialog: Boolean? = null

    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    // Maps the icon name to its resource id, or -1 when the name is unknown or missing.
    fun greetingIcon(): Int? = when (iconName) {
        "greeting_member_video" -> ResourceIdTable.greetingMemberVideo
        "greeting_fan_member_video" -> ResourceIdTable.greetingFanMemberVideo
        "greeting_member_voice" -> ResourceIdTable.greetingMemberVoice
        else -> -1
    }
}
