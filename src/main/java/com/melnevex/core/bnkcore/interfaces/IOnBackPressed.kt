/*
 * Back-press hook that answers each press with a Boolean.
 */
package com.melnevex.core.bnkcore.interfaces

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
