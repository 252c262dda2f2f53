/*
 * Decoded from the ndidData object inside DataStatusEntity, which holds only a nullable requestId.
 */
package com.welnozo.techx.ekycframework.data.ndid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NdidDataStatusEntity(

    @SerializedName("requestId")
    val requestId: String?
)
