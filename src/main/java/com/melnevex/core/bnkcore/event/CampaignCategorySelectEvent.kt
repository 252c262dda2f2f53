/*
 * Holds a category type string and a position, copied from the constructor arguments into nullable
 * fields during init.
 */
package com.melnevex.core.bnkcore.event

class CampaignCategorySelectEvent(type: String, position: Int) {
    var mType: String? = null
    var mPosition: Int? = null


    init {
        mType = type
        mPosition = position
    }

}
