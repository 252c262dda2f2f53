/*
 * Has the same shape as ScannedValues but holds the groups found under the JSON key
 * userConfirmedValues.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserConfirmedValues(
    @SerializedName("groups")
    var groups: List<Groups>
)
