/*
 * Gives the name and type of the template a document record refers to. Both are nullable strings.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateInfo(

    @SerializedName("templateName")
    var templateName: String?,

    @SerializedName("templateType")
    var templateType: String?
)
