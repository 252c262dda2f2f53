/*
 * Holds a single URI string, stored in a nullable field at construction.
 */
package com.melnevex.core.bnkcore.event

class SetSpecialFansDayAwardEvent(uri: String) {
    var uri: String? = null

    init {
        this.uri = uri
    }


}
