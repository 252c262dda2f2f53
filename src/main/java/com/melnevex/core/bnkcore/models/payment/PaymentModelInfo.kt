package com.melnevex.core.bnkcore.models.payment

/**
 * Gson model of one payment method in getPaymentList; nothing reads its fields yet.
 */
class PaymentModelInfo {
    var id: Long? = null
    var name: String? = null
}
