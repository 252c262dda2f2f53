/*
 * Supplies icon resource ints per tab position, for both the selected and normal states.
 */
package com.melnevex.core.bnkcore.interfaces

interface IPagerTabIcon {
    fun getSelectedTabIcon(position: Int): Int
    fun getTabIcon(position: Int): Int
}
