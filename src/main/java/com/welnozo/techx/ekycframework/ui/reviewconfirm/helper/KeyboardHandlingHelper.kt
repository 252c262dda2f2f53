/*
 * Manages the soft keyboard for an activity. setUpCloseButton watches the root layout's height and
 * calls the on or off callback once per change in keyboard visibility, tracking that state in
 * keyboardIsShown. setUpCloseKeyboardWhenPressOutsideEditText walks a view tree and makes a tap on
 * any view other than a focusable input widget hide the keyboard, unless the view scrolled between
 * press and release.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import com.welnozo.techx.ekycframework.R

internal class KeyboardHandlingHelper(val activity: Activity){
    /**
     * Changed only by the layout listener, so it starts false until a layout pass detects the
     * keyboard.
     */
    var keyboardIsShown = false

    /**
     * Uses the display density, so 180dp becomes 360px at density 2.
     */
    private fun dpToPx(context: Context, valueInDp: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
    }

    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        // Hides only while an input method is accepting text, passing the window token of the
        // focused view, if there is one.
        if (inputMethodManager.isAcceptingText) {
            val focusView = activity.currentFocus
            inputMethodManager.hideSoftInputFromWindow(
                focusView?.windowToken,
                0)
        }
    }

    fun setUpCloseButton(doOnKeyboardOn: () -> Unit, doOnKeyboardOff: () -> Unit) {
        // The activity's layout must contain rl_root.
        val rootView = activity.findViewById<View>(R.id.rl_root)

        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The keyboard shrinks the content view but not the window's root view, so
                    // this gap grows while the keyboard is open.
                    val heightDiff =
                        rootView.rootView.height - rootView.height
                    // IF Height diff is more than 180dp, then consider keyboard is visible
                    if (heightDiff > dpToPx(activity, 180f)) {
                        // The callbacks fire only when the state flips, not on every layout pass.
                        if (!keyboardIsShown) {
                            doOnKeyboardOn()
                            keyboardIsShown = true
                        }
                    } else if (keyboardIsShown) {
                        doOnKeyboardOff()
                        keyboardIsShown = false
                    }
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpCloseKeyboardWhenPressOutsideEditText(activity: Activity, view: View) {
        // One flag per view, shared by that view's touch and scroll listeners.
        var isAllowToCloseKeyboard = true
        view.setOnTouchListener(View.OnTouchListener { _, event ->
            if (view.isFocusable && (view is EditText || view is CheckBox || view is Button || view is ImageButton)) {
                return@OnTouchListener false
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isAllowToCloseKeyboard = true
                    // Consuming the press makes sure the matching release is delivered to this
                    // view.
                    return@OnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (isAllowToCloseKeyboard) {
                        hideSoftKeyboard(activity)
                    }
                    return@OnTouchListener false
                }
            }
            false
        })

        // A scroll after the press cancels hiding on release.
        view.setOnScrollChangeListener { _, _, _, _, _ ->
            isAllowToCloseKeyboard = false
        }

        // Each child gets its own listeners and flag through recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                setUpCloseKeyboardWhenPressOutsideEditText(activity, childView)
            }
        }
    }
}
