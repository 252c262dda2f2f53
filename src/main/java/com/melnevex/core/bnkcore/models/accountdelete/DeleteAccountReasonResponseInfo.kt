/*
 * Gson reads one entry here with an id, topic text and displayIndex; any of these may be null.
 */
package com.melnevex.core.bnkcore.models.accountdelete

import com.google.gson.annotations.SerializedName

data class DeleteAccountReasonResponseInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("topic")
    var topic: String? = null,
    @SerializedName("displayIndex")
    var displayIndex: Int? = null
)
