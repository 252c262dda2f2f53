/*
 * A named group of fields. The field list is declared non-nullable, while the group key and
 * friendly name may be null.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.ocr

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
