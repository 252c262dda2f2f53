/*
 * Shows an inflated layout beside a target view in a full-window popup on a colored backdrop. The
 * Builder only stores settings; show() reads them, places the content from the target's window
 * location, sets up the dismiss rules and posts the display to the target, and dismiss() closes
 * the popup that show() last created. show() does nothing without a target.
 */
package go

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A one-time tutorial shown over the screen: the given layout is placed beside the target view
 * (below it for Gravity.BOTTOM, above it for Gravity.TOP) on a full-screen backdrop.
 */
class Tutorial private constructor(private val builder: Builder) {
    private var popup: PopupWindow? = null

    fun show() {
        val target = builder.target ?: return
        val context = builder.context ?: target.context
        val backdrop = FrameLayout(context)
        backdrop.setBackgroundColor(builder.backgroundColor)
        val content = LayoutInflater.from(context).inflate(builder.layout, backdrop, false)
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = location[0] + builder.padding
        if (builder.gravity == Gravity.TOP) {
            params.gravity = Gravity.BOTTOM
            // Anchored to the backdrop's bottom, a margin of root height minus the target's top
            // plus padding puts the content's bottom just above the target: root 1920, target top
            // 1500 and padding 16 give 436, so the content ends at 1484.
            params.bottomMargin = target.rootView.height - location[1] + builder.padding
        } else {
            // Any gravity other than TOP places it below: target top 300, height 100 and padding
            // 16 give a top margin of 416.
            params.topMargin = location[1] + target.height + builder.padding
        }
        backdrop.addView(content, params)

        val window = PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, builder.focusable)
        window.isOutsideTouchable = builder.outsideTouchable
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setOnDismissListener { builder.onDismiss?.invoke() }
        if (builder.dismissOnTouch) backdrop.setOnClickListener { window.dismiss() }
        if (builder.clickToDismiss) content.setOnClickListener { window.dismiss() }
        // Not cancelable: the back key does not close it, only the touches allowed above.
        if (!builder.cancelable) {
            // Focusable in touch mode so the backdrop can take focus and get key events; the
            // listener returns true only for the back key, consuming it, and lets other keys pass.
            backdrop.isFocusableInTouchMode = true
            backdrop.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
        }
        popup = window
        // Posted to run after the target's pending work; a null window token means the target is
        // not attached, and then the popup is not shown.
        target.post { if (target.windowToken != null) window.showAtLocation(target, Gravity.NO_GRAVITY, 0, 0) }
    }

    fun dismiss() {
        popup?.dismiss()
    }

    class Builder(internal val context: Context?) {
        internal var target: View? = null
        internal var layout: Int = 0
        internal var gravity: Int = Gravity.BOTTOM
        internal var dismissOnTouch = false
        internal var backgroundColor: Int = Color.TRANSPARENT
        internal var cancelable = true
        internal var padding = 0
        internal var radius = 0f
        internal var focusable = false
        internal var outsideTouchable = false
        internal var clickToDismiss = false
        internal var onDismiss: (() -> Unit)? = null

        /**
         * Each setter returns the builder for chaining; build() keeps this same builder, so its
         * values are read when show() runs.
         */
        fun target(view: View) = apply { target = view }
        fun layout(layoutId: Int) = apply { layout = layoutId }
        fun gravity(value: Int) = apply { gravity = value }
        fun dismissOnTouch(value: Boolean) = apply { dismissOnTouch = value }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun cancelable(value: Boolean) = apply { cancelable = value }
        fun padding(value: Int) = apply { padding = value }
        fun radius(value: Float) = apply { radius = value }
        fun focusable(value: Boolean) = apply { focusable = value }
        fun outsideTouchable(value: Boolean) = apply { outsideTouchable = value }
        fun clickToDismiss(value: Boolean) = apply { clickToDismiss = value }
        fun onDismiss(listener: () -> Unit) = apply { onDismiss = listener }
        fun build() = Tutorial(this)
    }
}
