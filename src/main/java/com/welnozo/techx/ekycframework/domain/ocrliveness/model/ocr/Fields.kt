/*
 * One field inside a group, with a key, a UI field type and a value, all nullable and read by
 * Gson.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Fields(

    @SerializedName("fieldKey")
    var fieldKey: String?,

    @SerializedName("uiFieldType")
    var uiFieldType: String?,

    @SerializedName("value")
    var value: String?
)
