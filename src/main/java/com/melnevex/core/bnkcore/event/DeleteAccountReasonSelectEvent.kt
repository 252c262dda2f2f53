/*
 * Carries one reason id; the field is nullable but the constructor always sets it.
 */
package com.melnevex.core.bnkcore.event

class DeleteAccountReasonSelectEvent(id: Int) {
    var reasonId: Int? = id
}
