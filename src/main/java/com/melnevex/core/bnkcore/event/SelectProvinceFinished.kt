/*
 * Carries a province id and name, copied at construction into nullable fields.
 */
package com.melnevex.core.bnkcore.event

class SelectProvinceFinished(id: Long, name: String) {
    var provinceId: Long? = null
    var provinceName: String? = null


    init {
        this.provinceId = id
        this.provinceName = name

    }


}
