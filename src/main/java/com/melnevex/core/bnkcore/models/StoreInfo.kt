/*
 * Holds one nullable store string per platform, read by Gson from the "android" and "iOS" keys.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class StoreInfo {
    @SerializedName("android")
    var android: String? = null

    @SerializedName(value = "iOS")
    var iOS: String? = null
}
