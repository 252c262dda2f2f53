/*
 * Gson-mapped request body holding a single optional pin, serialized under the JSON key "pin".
 */
package com.melnevex.core.bnkcore.models.tokenx

import com.google.gson.annotations.SerializedName

data class TokenXAccessRequestBodyInfo (
    @SerializedName("pin")
    var pin: String? = null
)
