package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Entity containing the data for an NDID request session.
 *
 * @property sessionId Session identifier
 * @property referenceId Reference identifier
 * @property status Current status of the NDID request
 * @property expireTime Expiration time of the request
 * @property idp Identity Provider details
 * @property ndidData NDID-specific data including the request ID
 */
@Keep
data class NdidRequestDataEntity(
    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("referenceId")
    val referenceId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("expireTime")
    val expireTime: Int,

    @SerializedName("idp")
    val idp: IdpEntity,

    @SerializedName("ndidData")
    val ndidData: NdidDataEntity
)
