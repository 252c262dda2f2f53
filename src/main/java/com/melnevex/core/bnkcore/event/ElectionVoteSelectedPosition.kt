/*
 * Pairs a position with a code string, both set by the constructor.
 */
package com.melnevex.core.bnkcore.event

class ElectionVoteSelectedPosition(position: Int, code: String) {
    var mPosition: Int? = position
    var mCode: String? = code
}
