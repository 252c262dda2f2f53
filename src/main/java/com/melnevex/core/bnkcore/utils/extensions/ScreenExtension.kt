/*
 * Reads screen size, density and orientation from the receiver Context's resources. Sizes come
 * from displayMetrics in pixels, and the dp variants divide by density and truncate. Layout and
 * orientation checks read the Configuration.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.content.Context
import android.content.res.Configuration

fun Context.getAppWidthPx(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
 */
fun Context.getAppWidthDp(): Int {
    val density = resources.displayMetrics.density
    return (resources.displayMetrics.widthPixels / density).toInt()
}

fun Context.getAppHeightPx(): Int {
    return resources.displayMetrics.heightPixels
}

fun Context.getAppHeightDp(): Int {
    val density = resources.displayMetrics.density
    return (resources.displayMetrics.heightPixels / density).toInt()
}

fun Context.getDensity(): Float {
    return resources.displayMetrics.density
}

fun Context.getDensityDpi(): Int {
    return resources.displayMetrics.densityDpi
}

/**
 * Taken from the configuration rather than the display metrics, so it does not change with
 * rotation.
 */
fun Context.getSmallestScreenWidthDp(): Int {
    return resources.configuration.smallestScreenWidthDp
}

@Suppress("SpellCheckingInspection")
fun Context.isTablet(): Boolean {
    return ((resources.configuration.screenLayout
            and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
}

@Suppress("unused")
fun Context.isLandscapeMode(): Boolean {
    return (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
}

/**
 * This is not the negation of isLandscapeMode, because an undefined orientation makes both checks
 * false.
 */
@Suppress("unused")
fun Context.isPortraitMode(): Boolean {
    return (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
}
