/*
 * Carries one position, stored nullable although the constructor requires an Int.
 */
package com.melnevex.core.bnkcore.event

class ZoneSelectPositionEvent(position: Int) {
    var position: Int? = position
}
