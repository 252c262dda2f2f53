/*
 * Gson carrier for one nullable requestId read from the "requestId" key.
 */
package com.welnozo.techx.ekycframework.repository.ndid.model

import com.google.gson.annotations.SerializedName

data class NdidDataEntity (
        @SerializedName("requestId") val requestId: String?
)
