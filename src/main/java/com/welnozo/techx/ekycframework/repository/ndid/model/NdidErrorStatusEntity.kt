/*
 * Gson-parsed error body with a code, a description, and Thai and English messages, all nullable,
 * so missing keys become null.
 */
package com.welnozo.techx.ekycframework.repository.ndid.model

import com.google.gson.annotations.SerializedName

data class NdidErrorStatusEntity(
        @SerializedName("code") val code: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("messageTh") val messageTh: String?,
        @SerializedName("messageEn") val messageEn: String?
)
