package com.melnevex.core.bnkcore.utils.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

fun View.gone() {
    this.visibility = View.GONE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

/**
 *  this view is [View.VISIBLE] or [View.GONE]
 */
fun View.setVisible(isVisible: Boolean) {
    // False hides with GONE, which frees the layout space; INVISIBLE is never used here.
    when (isVisible) {
        true -> visible()
        false -> gone()
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 *  Runs [block] on global layout; with [singleEvent] the listener is removed after the first call.
 */
fun View.onGlobalLayout(singleEvent: Boolean = true, block: () -> Unit) {
    // With singleEvent false the listener is never removed, and block runs on every layout pass.
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (singleEvent) {
                // Removed before block runs, so a layout pass that block triggers cannot call it
                // again. this@onGlobalLayout is the view; plain this is the listener.
                this@onGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            block()
        }
    })
}

/**
 *  Calls [onTabSelected] whenever a tab is selected.
 */
fun TabLayout.onTabSelected(onTabSelected: (TabLayout.Tab) -> Unit) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }

        // Reselecting the current tab does not call onTabSelected.
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    })
}

/**
 *  @return [ViewGroup.LayoutParams.WRAP_CONTENT]
 */
fun View.warpContent(): Int {
    return ViewGroup.LayoutParams.WRAP_CONTENT
}

/**
 *  @return [ViewGroup.LayoutParams.MATCH_PARENT]
 */
fun View.matchParent(): Int {
    return ViewGroup.LayoutParams.MATCH_PARENT
}

/**
 *  @return [ViewGroup.LayoutParams.WRAP_CONTENT]
 */
fun RecyclerView.ViewHolder.warpContent(): Int {
    return ViewGroup.LayoutParams.WRAP_CONTENT
}

/**
 *  @return [ViewGroup.LayoutParams.MATCH_PARENT]
 */
fun RecyclerView.ViewHolder.matchParent(): Int {
    return ViewGroup.LayoutParams.MATCH_PARENT
}

// The extensions above in the static form that their callers use.
@JvmName("goneOf") fun gone(view: View) = view.gone()
@JvmName("inVisibleOf") fun inVisible(view: View) = view.inVisible()
@JvmName("visibleOf") fun visible(view: View) = view.visible()
