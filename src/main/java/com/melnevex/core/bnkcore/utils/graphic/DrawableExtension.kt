package com.melnevex.core.bnkcore.utils.graphic

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/** Tints the drawable with one colour, keeping its shape (source-in). */
fun Drawable.setColorFilter(color: Int) {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}
