/*
 * A Gson-mapped document record that pairs template info with two sets of grouped field values,
 * scanned and user-confirmed. Any of the three may be null.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DocumentData(

    @SerializedName("scannedValues")
    var scannedValues: ScannedValues?,

    @SerializedName("templateInfo")
    var templateInfo: TemplateInfo?,

    @SerializedName("userConfirmedValues")
    var userConfirmedValues: UserConfirmedValues?
)
