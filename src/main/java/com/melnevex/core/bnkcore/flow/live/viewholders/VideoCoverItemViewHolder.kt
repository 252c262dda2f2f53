/*
 * Base holder whose subclasses each bind one non-null item of type T into itemView.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class VideoCoverItemViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setInfo(t: T)
}
