/*
 * Gson model of one code in a set; the JSON key sequence maps to the property seq.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionCodeSetByIdInfo {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("sequence")
    var seq: Int? = null

}
