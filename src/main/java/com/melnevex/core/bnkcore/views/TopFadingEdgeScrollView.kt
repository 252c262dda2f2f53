/*
 * RecyclerView that keeps only its top fading edge, because the bottom edge strength is always
 * zero.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingEdgeScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun getBottomFadingEdgeStrength(): Float {
        return 0F
    }
}
