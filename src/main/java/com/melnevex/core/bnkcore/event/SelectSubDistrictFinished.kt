/*
 * Carries a sub-district id and name, copied at construction into nullable mutable fields.
 */
package com.melnevex.core.bnkcore.event

class SelectSubDistrictFinished(id: Long, name: String) {
    var subDistrictId: Long? = null
    var subDistrictName: String? = null


    init {
        this.subDistrictId = id
        this.subDistrictName = name

    }
}
