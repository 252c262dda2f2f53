/*
 * Colors the status bar and chooses whether its icons are drawn dark or light, either from an
 * Activity or from a Fragment that forwards to its host activity.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * The default color 0 is fully transparent.
 */
fun Activity.setStatusBarColor(color: Int = 0, isLightStatusBar: Boolean) {
    window.apply {
        // statusBarColor only shows when the window draws system bar backgrounds and is not
        // translucent.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarColor = color
    }
    // Both branches overwrite systemUiVisibility entirely and lay content out stable and full
    // screen behind the bar. Only the light branch adds dark status bar icons.
    when (isLightStatusBar) {
        true -> {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        false -> {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
}

fun Fragment.setStatusBarColor(color: Int = 0, isLightStatusBar: Boolean) {
    // Calls made before the view exists or after the fragment is removed do nothing.
    if (view != null && isAdded) {
        activity?.apply { setStatusBarColor(color, isLightStatusBar) }
    }
}
