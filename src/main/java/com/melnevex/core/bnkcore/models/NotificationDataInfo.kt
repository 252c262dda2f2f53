/*
 * Maps three optional string properties from JSON, each left null when Gson finds no matching key.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class NotificationDataInfo {

    @SerializedName("additionalProp1")
    var additionalProp1: String? = null
    @SerializedName("additionalProp2")
    var additionalProp2: String? = null
    @SerializedName("additionalProp3")
    var additionalProp3: String? = null
}
