/*
 * Wraps the scanned groups of fields that DocumentData.scannedValues refers to.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScannedValues(
    @SerializedName("groups")
    var groups: List<Groups>
)
