/*
 * Gson model pairing one code string with its integer id; both are nullable.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionCodeInfo {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("id")
    var id: Int? = null
}
