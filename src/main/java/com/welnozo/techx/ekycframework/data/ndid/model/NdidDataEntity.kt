/*
 * Gson fills requestId from the JSON, and an absent key leaves null.
 */
package com.welnozo.techx.ekycframework.data.ndid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NdidDataEntity(

    @SerializedName("requestId")
    val requestId: String?
)
