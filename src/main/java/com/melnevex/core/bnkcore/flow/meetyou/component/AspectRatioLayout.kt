/*
 * Sizes a FrameLayout to a fixed width-to-height ratio that is read once from XML attributes, with
 * both parts defaulting to 1 so an unconfigured layout is square. onMeasure takes the smaller
 * usable side of the incoming specs as the base, derives the other side from the ratio, and
 * measures the children with exact specs.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.StyleableIds
import kotlin.math.min

class AspectRatioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var ratioWidth = 1.0F
    private var ratioHeight = 1.0F

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioLayout)
            try {
                if (array.hasValue(StyleableIds.AspectRatioLayout_ratioWidth)) {
                    ratioWidth = array.getFloat(StyleableIds.AspectRatioLayout_ratioWidth, 1f)
                }
                if (array.hasValue(StyleableIds.AspectRatioLayout_ratioHeight)) {
                    ratioHeight = array.getFloat(StyleableIds.AspectRatioLayout_ratioHeight, 1f)
                }
            } finally {
                // The TypedArray is recycled in finally so it is released even if reading a value
                // throws.
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpecX = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecX = MeasureSpec.getSize(heightMeasureSpec)

        // When neither spec gives a size, the children are measured normally and the result is
        // squared to the smaller measured side.
        if (widthSpecX == 0 && heightSpecX == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val min = min(this.measuredWidth, this.measuredHeight)
            setMeasuredDimension(min, min)
            return
        }

        // Only the sizes are read here, never the spec modes. A zero width, or a nonzero height
        // smaller than the width, makes the height the base.
        if (widthSpecX == 0 || heightSpecX != 0 && widthSpecX > heightSpecX) {
            widthSpecX = heightSpecX
        }

        // The smaller available side is the base; the other side is scaled down by the ratio
        var width = widthSpecX
        var height = widthSpecX
        // Example: a base of 200 with a ratio of 4 to 3 gives a height of 200 / 4 * 3 = 150 and a
        // width of 200, while equal ratio parts keep a 200 by 200 square.
        if (ratioWidth > ratioHeight) {
            height = (widthSpecX / ratioWidth * ratioHeight).toInt()
        } else if (ratioWidth < ratioHeight) {
            width = (widthSpecX / ratioHeight * ratioWidth).toInt()
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

}
