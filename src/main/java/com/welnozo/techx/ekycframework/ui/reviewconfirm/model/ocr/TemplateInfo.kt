/*
 * Names the document template and its type as two nullable strings mapped from JSON by Gson.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateInfo(
    @SerializedName("templateName")
    var templateName: String?,
    @SerializedName("templateType")
    var templateType: String?
)
