/*
 * Gson-mapped set of four tab bar images, read from JSON keys named by the digits 1 to 4; a
 * missing key leaves that slot null.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DebugTabbarInfo {

    @SerializedName("1")
    var firstTabbar: DebugTabbarImageInfo? = null

    @SerializedName("2")
    var secondTabbar: DebugTabbarImageInfo? = null

    @SerializedName("3")
    var thirdTabbar: DebugTabbarImageInfo? = null

    @SerializedName("4")
    var fourthTabbar: DebugTabbarImageInfo? = null
}
