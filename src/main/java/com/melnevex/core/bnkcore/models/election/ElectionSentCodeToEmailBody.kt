/*
 * Gson request body asking for the code set with id setId to be mailed to toEmailAddress.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionSentCodeToEmailBody {
    @SerializedName("setId")
    var setId: Long? = null

    @SerializedName("toEmailAddress")
    var toEmailAddress: String? = null
}
