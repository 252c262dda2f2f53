/*
 * Wraps one UserAddressInfo in a mutable nullable field, set non-null at construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.address.UserAddressInfo

class EditAddressEvent(address: UserAddressInfo) {
    var address: UserAddressInfo? = address
}
