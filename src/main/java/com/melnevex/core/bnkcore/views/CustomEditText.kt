/*
 * Edit text that reports soft-keyboard visibility and can show or hide the keyboard itself.
 * listenToKeboard stores a listener and, after a 100 ms delay, registers the view as its own
 * layout listener. Each layout change then compares the root view's height with the window's
 * visible frame and calls onKeyboardShow or onKeyboardHide. Detaching from the window unregisters
 * the layout listener and hides the keyboard.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText, View.OnLayoutChangeListener {

    /**
     * Null until listenToKeboard is called; while it is null, no keyboard callbacks are made.
     */
    private var mListener: OnToggleKeyboardListener? = null
    private val handle = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun setUpListener() {
        this.postDelayed({
            this@CustomEditText.addOnLayoutChangeListener(this)
        }, 100)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    fun listenToKeboard(listener: OnToggleKeyboardListener) {
        this.mListener = listener
        setUpListener()
    }

    override fun onDetachedFromWindow() {
        this.removeOnLayoutChangeListener(this)
        this.hideKeyboard()
        super.onDetachedFromWindow()
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val r = Rect()
        this.rootView.rootView.getWindowVisibleDisplayFrame(r)
        // A large gap between the root height and the visible frame means the keyboard is up
        val diff = this.rootView.rootView.height - (r.bottom - r.top) > 250
        if (diff) {
            this.mListener?.onKeyboardShow()
        } else {
            this.mListener?.onKeyboardHide()
        }
    }

    fun showKeyboard() {
        this.requestFocus()
        this.isFocusableInTouchMode = true
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }

}
