/*
 * Carries a balance, while mIsChecked starts null and no constructor sets it.
 */
package com.melnevex.core.bnkcore.event

class UpdateBalance(balance: Long) {
    var mBalance: Long? = balance
    var mIsChecked: Boolean? = null
}
