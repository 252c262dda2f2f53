/*
 * Wraps a single postal code id, stored in a nullable Long field.
 */
package com.melnevex.core.bnkcore.event

class SelectPostalCodeFinished(id: Long) {
    var postalCodeId: Long? = null


    init {
        this.postalCodeId = id
    }


}
