/*
 * Holds one user address for Gson, with each property bound to the JSON key named in its
 * @SerializedName. Region fields refer to province, district and sub-district by numeric id.
 */
package com.melnevex.core.bnkcore.models.address

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a partly filled instance can be built with
 * named arguments.
 */
data class AddUserAddressInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("citizenId")
    var citizenId: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("subDistrictId")
    var subDistrictId: Long? = null,
    @SerializedName("districtId")
    var districtId: Long? = null,
    @SerializedName("provinceId")
    var provinceId: Long? = null,
    @SerializedName("postalCode")
    var postalCode: Long? = null,
    @SerializedName("isDefault")
    var isDefault: Boolean? = null
)
