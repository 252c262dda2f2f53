/*
 * Reports when the soft keyboard appears or disappears by checking, on each global layout, how
 * much shorter rootView is than its top-level root. It must be added to a ViewTreeObserver to run.
 * State is kept in the shared KeyboardHelper flag, so repeated layouts in the same state trigger
 * nothing.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

internal class KeyboardVisibilityListener(
  private val rootView: View,
  private val keyboardHelper: KeyboardHelper,
  private val onKeyboardShown: () -> Unit,
  private val onKeyboardHidden: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    // The height difference between the root view and its visible area
    val heightDiff = (rootView.rootView.height - rootView.height).toFloat()

    // Threshold to consider if the keyboard is visible
    val thresholdHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 180f, keyboardHelper.activity.resources.displayMetrics
    )

    // A gap above 180 dp counts as shown. At density 2.0 the threshold is 360 px, so a 600 px gap
    // means shown and a 100 px gap means hidden.
    if (heightDiff > thresholdHeight) {
      if (!keyboardHelper.isKeyboardVisible) {
        onKeyboardShown.invoke()
        keyboardHelper.isKeyboardVisible = true
      }
    } else {
      if (keyboardHelper.isKeyboardVisible) {
        onKeyboardHidden.invoke()
        keyboardHelper.isKeyboardVisible = false
      }
    }
  }
}
