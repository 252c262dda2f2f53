/*
 * Carries the nullable session string and key strings found under a session response's data
 * object.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionFaceTecDataEntity(
    @SerializedName("sessionFaceTec") val sessionFaceTec: String?,
    @SerializedName("productionKey") val productionKey: String?,
    @SerializedName("deviceKey") val deviceKey: String?,
    @SerializedName("encryptionKey") val encryptionKey: String?
)
