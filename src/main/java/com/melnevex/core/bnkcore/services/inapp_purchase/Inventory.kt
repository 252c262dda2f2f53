package com.melnevex.core.bnkcore.services.inapp_purchase

import com.android.billingclient.api.Purchase

/**
 * The purchases that the billing service reported as owned, by sku.
 */
class Inventory {
    private val purchases = HashMap<String, Purchase>()

    fun getPurchase(sku: String): Purchase? = purchases[sku]
}
