/*
 * Gson fills this mutable data class from a JSON object with id, title, description and
 * displayIndex keys.
 */
package com.melnevex.core.bnkcore.models.accountdelete

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any missing key leaves its property null.
 */
data class DeleteAccountAcknowledgeResponseInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("displayIndex")
    var displayIndex: Int? = null
)
