package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView ที่จำกัดความสูงได้
 * ถ้า maxHeight > 0 → RecyclerView จะไม่เกินขนาดนี้
 * แต่ถ้า content สูงน้อยกว่า maxHeight → RecyclerView จะวัดตามขนาดของเนื้อหา (wrap_content)
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** ความสูงสูงสุดที่อนุญาต (ในหน่วย pixel) */
    var maxHeightPx: Int = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // This replaces the parent's height spec instead of combining with it, so a smaller parent
        // limit is not applied. A value of 0 or less keeps the parent's spec.
        val measureHeight = if (maxHeightPx > 0) {
            MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, measureHeight)
    }
}
