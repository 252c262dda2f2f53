/*
 * Same shape as NdidDataEntity: one nullable requestId from the "requestId" key.
 */
package com.welnozo.techx.ekycframework.repository.ndid.model

import com.google.gson.annotations.SerializedName

data class NdidDataStatusEntity(
    @SerializedName("requestId") val requestId: String?
)
