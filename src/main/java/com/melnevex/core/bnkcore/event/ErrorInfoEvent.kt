/*
 * Carries one error message string in a mutable nullable field.
 */
package com.melnevex.core.bnkcore.event

class ErrorInfoEvent(errorMessage: String) {
    var mErrorMessage: String? = errorMessage
}
