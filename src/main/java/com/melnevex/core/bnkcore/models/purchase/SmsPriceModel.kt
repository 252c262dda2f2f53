/*
 * Mutable, Serializable price offer with coin totals and display settings; open so subclasses can
 * add fields.
 */
package com.melnevex.core.bnkcore.models.purchase

import java.io.Serializable

open class SmsPriceModel : Serializable {
    var description: String? = null
    var price: Long = 0
    var shortCode: String? = null
    var totalCoin: Long = 0
    var imageUrl: String? = null
    private var bonus: Int = 0
    var isEnable: Boolean = false
    var imageType: Int = 0
    val vipDescription: String? = null
    var isLifeTimeVip: Boolean? = null
    var specialAdditional: Long? = null

    /**
     * Shows nothing for a zero bonus: bonus 0 gives "", bonus 5 gives "(+5)".
     */
    val bonusText: String
        get() = if (bonus == 0) "" else "(+$bonus)"
}
