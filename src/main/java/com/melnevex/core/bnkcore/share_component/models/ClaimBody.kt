/*
 * Body whose four fields Gson maps to the SerializedName keys; a field that is still null is
 * omitted under Gson defaults.
 */
package com.melnevex.core.bnkcore.share_component.models

import com.google.gson.annotations.SerializedName

class ClaimBody {
    @SerializedName("billingSdkVersion")
    var billingSdkVersion:Long ?= null
    @SerializedName("comment")
    var comment:Comment ?= null
    @SerializedName("inAppDataSignature")
    var inAppDataSignature:String ?= null
    @SerializedName("inAppPurchaseData")
    var inAppPurchaseData:String ?= null
}
