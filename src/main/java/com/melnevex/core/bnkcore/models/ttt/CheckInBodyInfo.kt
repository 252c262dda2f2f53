/*
 * Gson-mapped check-in request body made of three strings, content, hash and key, each null until
 * it is set.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class CheckInBodyInfo {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("hash")
    var hash: String? = null

    @SerializedName("key")
    var key: String? = null

}
