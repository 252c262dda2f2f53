/*
 * Single-method callback that passes an updated value of type T.
 */
package com.melnevex.core.bnkcore.interfaces

interface OnUpdateListener<T> {
    fun onUpdated(t: T)
}
