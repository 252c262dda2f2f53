package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.melnevex.core.bnkcore.R

/**
 * Custom ScrollView ที่กำหนด maxHeight ได้ใน XML (ใช้ app:maxHeight)
 * ถ้า content สูงกว่า maxHeight จะให้เลื่อน (scroll) ภายใน ScrollView เท่านั้น
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /** ความสูงสูงสุดที่อนุญาต (ตั้งจาก XML หรือ code ก็ได้) */
    private var maxHeight: Int = Int.MAX_VALUE

    /**
     * Takes pixels. requestLayout re-measures with the new limit.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    init {
        // อ่านค่า maxHeight จาก XML เช่น app:maxHeight="400dp"
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, 0, 0)
        try {
            // Int.MAX_VALUE as the default means there is no limit when the attribute is absent.
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, Int.MAX_VALUE)
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // ถ้าขนาดความสูงจริงเกิน maxHeight ให้ตัดเป็น AT_MOST(maxHeight)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val newHeightSpec = if (heightSize > maxHeight ||
            (heightMode == MeasureSpec.UNSPECIFIED && maxHeight != Int.MAX_VALUE)) {
            // An UNSPECIFIED spec is capped too. Any other spec at or below maxHeight keeps its own mode.
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
