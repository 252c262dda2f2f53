/*
 * Callbacks that react to the soft keyboard being shown or hidden.
 */
package com.melnevex.core.bnkcore.views

interface OnToggleKeyboardListener {
    fun onKeyboardShow()
    fun onKeyboardHide()
}
