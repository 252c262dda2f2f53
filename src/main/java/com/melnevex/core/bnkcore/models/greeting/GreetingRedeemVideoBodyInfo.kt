package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

/**
 * Gson body holding an uploaded video's file ID, its thumbnail's file ID and the total length in
 * seconds as a Double, so fractions are kept.
 */
class GreetingRedeemVideoBodyInfo {

    @SerializedName("videoFileId")
    var videoFileId: String? = null

    @SerializedName("videoThumbnailFileId")
    var videoThumbnailFileId: String? = null

    @SerializedName("totalVideoSeconds")
    var totalVideoSeconds: Double? = null
}
