/*
 * Base activity that keeps the content view's first child as tall as the window's visible display
 * frame. onStart registers it as a global-layout listener and onStop removes it. Each layout burst
 * schedules one delayed resize of that child.
 */
package com.melnevex.core.bnkcore.utils

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

abstract class AndroidBug5497Workaround : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private var contentContainer: ViewGroup? = null
    private var rootView: View? = null
    private val contentAreaOfWindowBounds = Rect()
    private var rootViewLayout: FrameLayout.LayoutParams? = null
    private var usableHeightPrevious: Int = 0
    private var viewTreeObserver: ViewTreeObserver? = null
    private var isPost = false

    private fun possiblyResizeChildOfContent() {
        // The elvis return fires only when contentContainer is null, that is before onStart or
        // after onDestroy.
        contentContainer?.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds) ?: return
        val usableHeightNow = contentAreaOfWindowBounds.height()
        // requestLayout causes another global layout, so acting only on a change stops the resize
        // from feeding itself; for example 1920 then 1100 resizes once, and a second 1100 does
        // nothing.
        if (usableHeightNow != usableHeightPrevious) {
            // Requires the child's params to be FrameLayout.LayoutParams, as cast in onStart.
            rootViewLayout!!.height = usableHeightNow
            this.rootView?.layout(
                contentAreaOfWindowBounds.left,
                contentAreaOfWindowBounds.top,
                contentAreaOfWindowBounds.right,
                contentAreaOfWindowBounds.bottom
            )
            this.rootView?.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
        contentContainer = null
        viewTreeObserver = null
    }

    override fun onGlobalLayout() {
        // isPost allows one pending resize, so a burst of callbacks within 100 ms yields a single
        // resize.
        if (!isPost) {
            isPost = true
            Handler().postDelayed({
                possiblyResizeChildOfContent()
                isPost = false
            }, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        contentContainer = this.findViewById<View>(android.R.id.content) as ViewGroup
        rootView = contentContainer?.getChildAt(0)
        rootViewLayout = rootView?.layoutParams as FrameLayout.LayoutParams?
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onStop() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onStop()
    }
}
