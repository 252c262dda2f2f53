package com.melnevex.core.bnkcore.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Makes a stretchable drawable from a downloaded nine-patch image (one whose one-pixel border marks
 * in black where it stretches): the stretch ranges are read from the top and left border, and the
 * image inside the border is what is drawn.
 */
object NinePatchBitmapFactory {

    @JvmStatic
    fun createNinePatchDrawable(res: Resources, bitmap: Bitmap): NinePatchDrawable {
        val image = Bitmap.createBitmap(bitmap, 1, 1, bitmap.width - 2, bitmap.height - 2)
        val xDivs = stretchRanges(bitmap.width) { bitmap.getPixel(it, 0) }
        val yDivs = stretchRanges(bitmap.height) { bitmap.getPixel(0, it) }
        return NinePatchDrawable(res, image, chunk(xDivs, yDivs), Rect(), null)
    }

    /** Start and end (exclusive, in image coordinates) of each black run along one border. */
    private fun stretchRanges(length: Int, pixel: (Int) -> Int): List<Int> {
        val ranges = mutableListOf<Int>()
        var start = -1
        for (i in 1 until length - 1) {
            val black = pixel(i) == Color.BLACK
            if (black && start < 0) start = i - 1
            if (!black && start >= 0) {
                ranges += listOf(start, i - 1)
                start = -1
            }
        }
        if (start >= 0) ranges += listOf(start, length - 2)
        return ranges
    }

    /** The nine-patch chunk in the layout Android's NinePatch reads. */
    private fun chunk(xDivs: List<Int>, yDivs: List<Int>): ByteArray {
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        val buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        buffer.put(1).put(xDivs.size.toByte()).put(yDivs.size.toByte()).put(colors.toByte())
        buffer.putInt(0).putInt(0)
        repeat(4) { buffer.putInt(0) }
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(1) }
        return buffer.array()
    }
}
