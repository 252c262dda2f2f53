/*
 * Carries a selected position in a nullable field filled at construction.
 */
package com.melnevex.core.bnkcore.event

class SortingTypeSelectEvent(position: Int) {
    var mPosition: Int? = position
}
