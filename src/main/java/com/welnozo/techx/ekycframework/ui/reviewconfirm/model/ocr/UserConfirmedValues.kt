/*
 * Wraps the groups as the user confirmed them, shaped like ScannedValues.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserConfirmedValues(
    @SerializedName("groups")
    var groups: List<Groups>
)
