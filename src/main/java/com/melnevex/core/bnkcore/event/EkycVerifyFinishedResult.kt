/*
 * Stores the isFromTokenX flag as a nullable Boolean, though the constructor never passes null.
 */
package com.melnevex.core.bnkcore.event

class EkycVerifyFinishedResult(isFromTokenX: Boolean) {
    var mIsFromTokenX: Boolean? = isFromTokenX

}
