/*
 * A FrameLayout that inflates the post layout into itself as soon as it is built, so it works from
 * code and from XML alike.
 */
package com.melnevex.core.bnkcore.flow.discover.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.res.LayoutIds

class PostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, LayoutIds.postView, this)
    }
}
