package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body entity for NDID Identity Provider (IdP) lookup.
 *
 * @property identifierType Type of identifier used
 * @property identifierValue The identifier value
 * @property serviceId NDID service identifier
 */
@Keep
data class NdidIdpRequestEntity(
    @SerializedName("identifierType")
    val identifierType: String,

    @SerializedName("identifierValue")
    val identifierValue: String,

    @SerializedName("serviceId")
    val serviceId: String
)
