/*
 * Carries a district id and name, copied at construction into nullable mutable fields.
 */
package com.melnevex.core.bnkcore.event

class SelectDistrictFinished(id: Long, name: String) {
    var districtId: Long? = null
    var districtName: String? = null


    init {
        this.districtId = id
        this.districtName = name

    }


}
