/*
 * Holds a Gson-decoded error status: a code, a description, and Thai and English messages, any of
 * which may be null.
 */
package com.welnozo.techx.ekycframework.data.ndid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NdidErrorStatusEntity(
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("messageTh")
    val messageTh: String?,
    @SerializedName("messageEn")
    val messageEn: String?
)
