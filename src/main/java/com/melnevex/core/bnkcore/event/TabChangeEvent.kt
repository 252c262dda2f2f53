/*
 * Carries a tab number as a nullable Int set at construction.
 */
package com.melnevex.core.bnkcore.event

class TabChangeEvent(tab: Int) {
    var mTab: Int? = tab
}
