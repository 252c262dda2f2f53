/*
 * Holds the field groups stored under the JSON key scannedValues.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScannedValues(
    @SerializedName("groups")
    var groups: List<Groups>
)
