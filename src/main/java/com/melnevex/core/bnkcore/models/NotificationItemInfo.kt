/*
 * Holds one notification list entry parsed by Gson from JSON.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class NotificationItemInfo {

    /**
     * Bound to the JSON key content, whatever the property is called.
     */
    @SerializedName("content")
    var contetnt: String? = null
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("isRead")
    var isRead: Boolean? = null
    @SerializedName("publishedDate")
    var publishedDate: String? = null
}
