/*
 * Gson-mapped location payload with latitude and longitude as Double and postal code as Long, all
 * nullable.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class CheckinBodyEncryptInfo {

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("postalCode")
    var postalCode: Long? = null
}
