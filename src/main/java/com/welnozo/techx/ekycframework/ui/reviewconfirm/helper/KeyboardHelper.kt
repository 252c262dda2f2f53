/*
 * Hides the soft keyboard when the user taps outside an input control. setupHideKeyboardOnTouch
 * walks a view tree and gives every view a touch listener and a scroll listener, recursing into
 * each ViewGroup's children. A tap that ends with no scroll in between calls hideKeyboard.
 * isKeyboardVisible is state that KeyboardVisibilityListener reads and flips.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity

internal class KeyboardHelper(val activity: Activity) {

    /**
     * Written only by KeyboardVisibilityListener, so its shown and hidden callbacks fire once per
     * change rather than on every layout pass.
     */
    var isKeyboardVisible = false

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is only requested while an editor is connected to the input method; otherwise the
        // call is skipped.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }
    }

    fun setupHideKeyboardOnTouch(activity: AppCompatActivity, view: View) {
        // Cleared once the view scrolls, so a scroll gesture does not close the keyboard
        var isAllowToCloseKeyboard = true
        // Focusable input controls return false at once, so their own focus, toggle and click
        // handling runs untouched and the keyboard is left open.
        view.setOnTouchListener { _, event ->
            if (view.isFocusable && (view is EditText
                || view is CheckBox
                || view is Button
                || view is ImageButton)
            ) return@setOnTouchListener false
            when (event.action) {
                // Consuming ACTION_DOWN makes this view receive the rest of the gesture, including
                // the UP, and resets the flag for each new touch.
                MotionEvent.ACTION_DOWN -> {
                    isAllowToCloseKeyboard = true
                    true
                }

                // Returns false so the UP still reaches the view's own handling after the keyboard
                // is hidden.
                MotionEvent.ACTION_UP -> {
                    if (isAllowToCloseKeyboard) {
                        hideKeyboard(activity)
                    }
                    false
                }

                else -> false
            }
        }

        view.setOnScrollChangeListener { _, _, _, _, _ ->
            isAllowToCloseKeyboard = false
        }

        // Each recursive call captures its own flag, so scrolling one view does not stop taps on
        // another from closing the keyboard.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupHideKeyboardOnTouch(activity, innerView)
            }
        }
    }
}
