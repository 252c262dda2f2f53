/*
 * Carries a coin balance as a Long in a nullable property.
 */
package com.melnevex.core.bnkcore.event

class PurchaseCoinEvent(coinBalance: Long) {
    var coinBalance: Long? = coinBalance
}
