/*
 * Pairs a type string with a position, both kept in nullable properties.
 */
package com.melnevex.core.bnkcore.event

class PhototypeSelectEvent(type: String, position: Int) {
    var mType: String? = type
    var mPosition: Int? = position
}
