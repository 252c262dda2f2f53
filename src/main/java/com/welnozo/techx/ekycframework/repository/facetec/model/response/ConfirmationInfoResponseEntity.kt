/*
 * Gson-mapped reply holding a status code, its description and optional DOPA data; @Parcelize lets
 * it travel in Android Bundles.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmationInfoResponseEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val data: DopaDataEntity?
) : Parcelable
