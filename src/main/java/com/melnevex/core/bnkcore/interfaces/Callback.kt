/*
 * Single-method callback that delivers one value of type T.
 */
package com.melnevex.core.bnkcore.interfaces

interface Callback<T> {
    fun call(o: T)
}
