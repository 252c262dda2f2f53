/*
 * Gson-mapped check-in result giving the place name and a list of badge image URLs; either one is
 * null if absent from the JSON.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class CheckInResponseInfo {

    @SerializedName("badgeImageUrlList")
    var badgeImageUrlList: List<String>? = null

    @SerializedName("placeName")
    var placeName: String? = null
}
