/*
 * Single-method click callback that carries the clicked item.
 */
package com.melnevex.core.bnkcore.interfaces

interface OnClickListener<T> {
    fun onClick(t: T)
}
