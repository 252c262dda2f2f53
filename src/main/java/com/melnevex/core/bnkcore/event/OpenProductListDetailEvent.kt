/*
 * Stores a reference code and position, both assigned in the init block.
 */
package com.melnevex.core.bnkcore.event

class OpenProductListDetailEvent(refCode: String, pos: Int) {
    var mRefCode: String? = null
    var mPos: Int? = 0

    init {
        mRefCode = refCode
        mPos = pos
    }
}
