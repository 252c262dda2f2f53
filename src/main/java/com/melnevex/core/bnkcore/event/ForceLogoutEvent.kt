/*
 * Carries an error message and a numeric code in nullable fields set at construction.
 */
package com.melnevex.core.bnkcore.event

class ForceLogoutEvent(errorMessage: String, errorCode: Int) {
    var mErrorMessage: String? = errorMessage
    var mErrorCode: Int? = errorCode
}
