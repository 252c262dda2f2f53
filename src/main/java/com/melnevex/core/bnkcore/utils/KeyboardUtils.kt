/*
 * Each registered listener gets its own instance attached to the activity's content view, kept in
 * a static map until it is removed. Layout passes re-measure the visible frame, and only a change
 * between shown and hidden is reported.
 */
package com.melnevex.core.bnkcore.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard, and tells listeners when it opens or closes: the keyboard counts as open
 * while the visible part of the window is shorter than the screen by more than a fifth of it.
 */
class KeyboardUtils private constructor(activity: Activity, private val listener: SoftKeyboardToggleListener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    private val rootView: View = activity.findViewById<View>(android.R.id.content)!!
    /**
     * Starts as null, so the first layout pass always reports a state.
     */
    private var wasVisible: Boolean? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visible = Rect().also { rootView.getWindowVisibleDisplayFrame(it) }
        val screenHeight = rootView.rootView.height
        // For example, with a 2000-pixel screen and 1200 pixels visible, 800 > 400, so the
        // keyboard counts as shown.
        val isVisible = screenHeight - visible.height() > screenHeight / 5
        if (wasVisible != isVisible) {
            wasVisible = isVisible
            listener.onToggleSoftKeyboard(isVisible)
        }
    }

    private fun remove() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        /**
         * Holds each activity's root view until its listener is removed.
         */
        private val listeners = HashMap<SoftKeyboardToggleListener, KeyboardUtils>()

        @JvmStatic
        fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
            // Drops any earlier registration of this listener so its callbacks don't come twice.
            removeKeyboardToggleListener(listener)
            listeners[listener] = KeyboardUtils(activity, listener)
        }

        @JvmStatic
        fun removeKeyboardToggleListener(listener: SoftKeyboardToggleListener) {
            listeners.remove(listener)?.remove()
        }

        @JvmStatic
        fun removeAllKeyboardToggleListeners() {
            listeners.values.forEach { it.remove() }
            listeners.clear()
        }

        @JvmStatic
        fun hideKeyboard(view: View?) {
            view ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // Falls back to the decor view when nothing has focus.
            hideKeyboard(activity.currentFocus ?: activity.window?.decorView)
        }
    }
}
