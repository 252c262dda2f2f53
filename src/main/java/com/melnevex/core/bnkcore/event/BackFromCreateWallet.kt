/*
 * Holds a success flag whose false default is always replaced in init by the constructor argument.
 */
package com.melnevex.core.bnkcore.event

class BackFromCreateWallet(isSuccess: Boolean) {
    var mIsSuccess: Boolean? = false


    init {
        mIsSuccess = isSuccess
    }
}
