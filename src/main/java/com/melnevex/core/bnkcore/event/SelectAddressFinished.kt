/*
 * Bundles an address text with four Long ids for sub-district, district, province and postal code.
 * The init block copies each non-null argument into a nullable, mutable field, so none of the five
 * is null right after construction.
 */
package com.melnevex.core.bnkcore.event

class SelectAddressFinished(addressText: String, subDistrictId : Long ,districtId: Long,provinceId: Long,postalCode: Long ) {
    var addressText: String? = null
    var subDistrictId: Long? = null
    var districtId: Long? = null
    var provinceId: Long? = null
    var postalCode: Long? = null


    init {
        this.addressText = addressText
        this.subDistrictId = subDistrictId
        this.districtId = districtId
        this.provinceId = provinceId
        this.postalCode = postalCode

    }


}
