/*
 * Holds an email and an active flag, both copied from the constructor in init.
 */
package com.melnevex.core.bnkcore.event

class Confirm2FAEvent(email: String, isFaActive: Boolean) {
    var mEmail: String? = null
    var mIsActive: Boolean? = null


    init {
        mEmail = email
        mIsActive = isFaActive
    }

}
