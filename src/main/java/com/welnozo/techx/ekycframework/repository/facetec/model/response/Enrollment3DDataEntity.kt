/*
 * Enrollment reply payload; wasProcessed is Boolean?, so null differs from false.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import com.google.gson.annotations.SerializedName

data class Enrollment3DDataEntity(
    @SerializedName("scanResultBlob") val scanResultBlob: String?,
    @SerializedName("wasProcessed") val wasProcessed: Boolean?
)
