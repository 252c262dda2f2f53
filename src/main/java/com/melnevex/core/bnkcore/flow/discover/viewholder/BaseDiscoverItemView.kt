/*
 * Base LinearLayout for discover feed rows: the public see-more setter only forwards its listener
 * to a hook that every subclass must implement.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout

abstract class BaseDiscoverItemView(context: Context?) : LinearLayout(context) {

    fun setOnSeeMoreClickListener(listener: View.OnClickListener) {
        initialSeeMoreClick(listener)
    }

    protected abstract fun initialSeeMoreClick(listener: View.OnClickListener)
}
