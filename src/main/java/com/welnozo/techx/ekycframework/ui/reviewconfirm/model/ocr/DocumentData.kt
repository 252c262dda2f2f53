/*
 * Groups one document's scanned values, template info and user-confirmed values, each nullable,
 * for Gson to map from JSON.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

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
