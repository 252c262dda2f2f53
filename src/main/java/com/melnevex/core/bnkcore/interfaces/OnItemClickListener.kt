/*
 * Item click with its position; VideoQualityDialog uses it for Format rows.
 */
package com.melnevex.core.bnkcore.interfaces

interface OnItemClickListener<T> {
    fun onClicked(t: T, position: Int)
}
