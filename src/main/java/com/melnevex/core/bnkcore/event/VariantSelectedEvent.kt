/*
 * Carries a position in a non-null Int field that can still be reassigned.
 */
package com.melnevex.core.bnkcore.event

class VariantSelectedEvent(pos: Int) {
    var currentPos: Int = pos
}
