package com.melnevex.core.bnkcore.models.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the screens hand it on in extras.
 */
@Parcelize
class UserAddressInfo(
    var id: Long? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var address: String? = null,
    var provinceId: Long? = null,
    var provinceNameEn: String? = null,
    var districtId: Long? = null,
    var districtNameEn: String? = null,
    var subDistrictId: Long? = null,
    var subDistrictNameEn: String? = null,
    var postalCode: String? = null,
    var isDefault: Boolean? = null
) : Parcelable
