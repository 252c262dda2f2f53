/*
 * Describes one field as a key, a UI field type and its value, all nullable strings.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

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
