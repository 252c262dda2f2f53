/*
 * FrameLayout subclass that adds nothing beyond the three standard view constructors, so it lays
 * out and takes focus as a plain FrameLayout.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class GroupFocusableLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
