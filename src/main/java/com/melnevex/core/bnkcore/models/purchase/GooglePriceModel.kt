/*
 * Adds a read-only product name to the inherited price fields.
 */
package com.melnevex.core.bnkcore.models.purchase

import java.io.Serializable

class GooglePriceModel : SmsPriceModel(), Serializable {
    val productName: String? = null
}
