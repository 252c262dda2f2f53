/*
 * Nested block of the confirmation reply; every field is nullable, so callers must handle absent
 * values.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.UserConfirmedValueEntity
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelized because its parcelable parent writes it into a Parcel.
 */
@Parcelize
data class DopaDataEntity(
    @SerializedName("dopaCode") val dopaCode: String?,
    @SerializedName("dopaDesc") val dopaDesc: String?,
    @SerializedName("userConfirmedValue") val userConfirmedValue: UserConfirmedValueEntity?
) : Parcelable
