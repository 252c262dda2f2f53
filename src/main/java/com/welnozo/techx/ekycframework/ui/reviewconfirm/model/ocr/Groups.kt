/*
 * Bundles a list of Fields under a group key and friendly name; ScannedValues and
 * UserConfirmedValues both hold lists of it.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Groups(
    @SerializedName("fields")
    var fields: List<Fields>,
    @SerializedName("groupFriendlyName")
    var groupFriendlyName: String?,
    @SerializedName("groupKey")
    var groupKey: String?
)
