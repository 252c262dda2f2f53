/*
 * Reports a result or a failure message; onTokenExpired does nothing unless overridden.
 */
package com.melnevex.core.bnkcore.interfaces

interface ActionCallback<T> {
    fun onSuccess(t: T)
    fun onFailed(message: String)
    fun onTokenExpired() {

    }
}
