/*
 * Holds a member string and an Int position, both set at construction.
 */
package com.melnevex.core.bnkcore.event

class SelectFilterMemberEvent(member: String, pos: Int) {
    var member: String? = null
    var pos: Int? = null

    init {
        this.member = member
        this.pos = pos
    }


}
