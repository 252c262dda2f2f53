/*
 * Mutable holder of purchase details; every field defaults to null, so readers must null-check
 * each one.
 */
package com.melnevex.core.bnkcore.models.purchase

data class ClaimPurchaseInfo(
    var user: String? = null,
    var price: String? = null,
    var orderId: String? = null,
    var purchaseData: String? = null,
    var signature: String? = null,
    var purchaseToken: String? = null,
    var type: String? = null,
    var sku: String? = null
)
