/*
 * Carries one tab index as a nullable Int, non-null when constructed.
 */
package com.melnevex.core.bnkcore.event

class ElectionSelectTab(tabItem: Int) {
    var mTabItem: Int? = tabItem
}
