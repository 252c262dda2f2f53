/*
 * Gson-mapped badge record with id, name, description and active flag; fields stay null when their
 * keys are missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class CurrentActiveBadge {

    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("isActive")
    var isActive: Boolean? = null

    @SerializedName("name")
    var name: String? = null
}
