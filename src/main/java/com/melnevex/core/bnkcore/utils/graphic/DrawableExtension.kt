package com.melnevex.core.bnkcore.utils.graphic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Tints the drawable with one colour, keeping its shape (source-in). */
fun Drawable.setColorFilter(color: Int) {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/** The drawable drawn at its own size, or null when it has none. */
fun Drawable.toBitmap(): Bitmap? {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return null
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/** The bitmap framed by borderWidth pixels of color on every side (a ring once drawn round). */
fun Bitmap.addBorder(borderWidth: Float, color: Int): Bitmap? {
    val border = borderWidth.toInt()
    if (width <= 0 || height <= 0) return null
    val framed = Bitmap.createBitmap(width + 2 * border, height + 2 * border, Bitmap.Config.ARGB_8888)
    Canvas(framed).apply {
        drawColor(color)
        drawBitmap(this@addBorder, border.toFloat(), border.toFloat(), null)
    }
    return framed
}
