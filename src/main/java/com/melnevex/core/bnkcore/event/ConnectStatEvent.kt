/*
 * Holds a connection flag; this. is needed in init because the constructor parameter shares the
 * field's name.
 */
package com.melnevex.core.bnkcore.event

class ConnectStatEvent(isConnect: Boolean) {
    var isConnect: Boolean? = false

    init {
        this.isConnect = isConnect
    }
}
