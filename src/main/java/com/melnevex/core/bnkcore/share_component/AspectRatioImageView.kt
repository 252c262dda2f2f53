/*
 * Image view that sizes itself to a width-to-height ratio read from XML attributes. The init block
 * reads ratioWidth and ratioHeight once, each defaulting to 1, and onMeasure uses them to derive
 * both sides from the smaller non-zero size in the measure specs.
 */
package com.melnevex.core.bnkcore.share_component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import res.StyleableAttrs

class AspectRatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var ratioHeight = 1F
    private var ratioWidth = 1F

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableAttrs.AspectRatioImageView)
            try {
                if (array.hasValue(StyleableAttrs.AspectRatioImageView_ratioWidth)) {
                    ratioWidth = array.getFloat(StyleableAttrs.AspectRatioImageView_ratioWidth, 1f)
                }
                if (array.hasValue(StyleableAttrs.AspectRatioImageView_ratioHeight)) {
                    ratioHeight = array.getFloat(StyleableAttrs.AspectRatioImageView_ratioHeight, 1f)
                }
            } finally {
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        var targetWidth = widthSize
        var targetHeight = heightSize
        // When both specs give size zero, the default measurement runs and the smaller measured
        // side is used for a square.
        if (widthSize == 0 && heightSize == 0) {
            //Fallback to original measurements
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val size = minOf(measuredWidth, measuredHeight)
            setMeasuredDimension(size, size)
        } else {
            // The base is the smaller side, but a zero side is skipped: width 0 and height 300
            // gives a base of 300.
            targetWidth = when {
                widthSize != 0 && (heightSize == 0 || widthSize <= heightSize) -> widthSize // Smaller non-zero side
                else -> heightSize
            }
            // A wide ratio keeps the base as width, so 16:9 with base 320 gives height 320 / 16 *
            // 9 = 180. A tall ratio makes the base the height and scales width down, so 9:16 with
            // base 320 gives width 180.
            if (ratioWidth > ratioHeight) {
                targetHeight = (targetWidth / ratioWidth * ratioHeight).toInt()
            } else if (ratioWidth < ratioHeight) {
                targetHeight = targetWidth
                targetWidth = (targetWidth / ratioHeight * ratioWidth).toInt()
            } else {
                targetHeight = targetWidth
            }
            setMeasuredDimension(targetWidth, targetHeight)
        }
    }
}
