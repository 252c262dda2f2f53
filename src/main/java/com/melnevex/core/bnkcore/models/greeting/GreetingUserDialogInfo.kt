package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a user's greeting dialog: a template, a pronunciation name, a user-specific name,
 * an audio-only flag and a submission time kept as a raw string. Every field is nullable and stays
 * null when its key is missing from the JSON.
 */
class GreetingUserDialogInfo {

    @SerializedName("dialogTemplate")
    var dialogTemplate: String? = null

    @SerializedName("pronunciationName")
    var pronunciationName: String? = null

    @SerializedName("userSpecificName")
    var userSpecificName: String? = null

    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null

    @SerializedName("dialogSubmittedAt")
    var dialogSubmittedAt: String? = null
}
