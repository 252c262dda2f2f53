package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Entity class for NDID specific data.
 *
 * @property requestId NDID request identifier
 */
@Keep
data class NdidDataEntity(
    @SerializedName("requestId")
    val requestId: String
)
