package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response entity for NDID Identity Provider calls.
 *
 * @property code Response status code
 * @property description Description of the response status
 * @property data IdP data payload, may be null
 */
@Keep
data class NdidIdpResponseEntity(
    @SerializedName("code")
    val code: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("data")
    val data: IdpDataEntity?
)
