/*
 * Holds two optional lists of IdpListEntity, read from the "registeredIdpList" and "idpList" JSON
 * keys; either may be null.
 */
package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IdpDataEntity(
    @SerializedName("registeredIdpList")
    val registeredIdpList: List<IdpListEntity>?,
    @SerializedName("idpList")
    val idpList: List<IdpListEntity>?
)
