/*
 * Carries one success flag, given at construction and kept in a mutable field.
 */
package com.melnevex.core.bnkcore.event

class EkycConsentEvent(isSuccess: Boolean) {
    var mIsSuccsess: Boolean = isSuccess
}
