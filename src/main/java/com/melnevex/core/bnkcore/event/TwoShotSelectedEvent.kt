/*
 * Carries a position and a checked flag, both nullable but set at construction.
 */
package com.melnevex.core.bnkcore.event

class TwoShotSelectedEvent(position: Int, isChecked: Boolean) {
    var mPosition: Int? = position
    var mIsChecked: Boolean? = isChecked
}
