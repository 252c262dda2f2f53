/*
 * Delivers the permission names together with a list of Boolean results.
 */
package com.melnevex.core.bnkcore.interfaces

interface OnpermissionResultListener {
    fun onResult(permission: List<String>, grandted: List<Boolean>)
}
