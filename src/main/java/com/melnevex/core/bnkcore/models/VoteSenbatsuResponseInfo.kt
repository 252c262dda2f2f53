package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the matching JSON key; any key missing from the response leaves its
 * field null.
 */
class VoteSenbatsuResponseInfo {
    @SerializedName("thankYouImageUrl")
    var thankYouImageUrl: String? = null

    @SerializedName("transactionId")
    var transactionId: String? = null

    @SerializedName("userMessage")
    var userMessage: String? = null
}
