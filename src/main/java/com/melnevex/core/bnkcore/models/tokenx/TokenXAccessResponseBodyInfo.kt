/*
 * Gson-mapped response holding one optional webUrl string, which stays null when the JSON lacks
 * that key.
 */
package com.melnevex.core.bnkcore.models.tokenx

import com.google.gson.annotations.SerializedName

data class TokenXAccessResponseBodyInfo (
    @SerializedName("webUrl")
    var webUrl: String? = null
)
