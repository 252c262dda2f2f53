/*
 * Gson-mapped registration reply that carries only an id, kept as a nullable String.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RegisResponse {
    @SerializedName("id")
    var id: String? = null
}
