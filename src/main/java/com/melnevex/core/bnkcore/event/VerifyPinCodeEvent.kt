/*
 * Carries a PIN code string in a non-null field that can be reassigned.
 */
package com.melnevex.core.bnkcore.event

class VerifyPinCodeEvent(pinCode: String) {
    var pinCode: String = pinCode
}
