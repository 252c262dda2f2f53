/*
 * Base holder that stores the item passed to setInfo in _info and then calls updateView, where
 * subclasses draw from it. _info stays null until the first setInfo.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.share_component.interfaces.ItemUI
import com.melnevex.core.bnkcore.share_component.interfaces.OnItemClickListener

abstract class MyListItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view), ItemUI<T> {
    var _info: T? = null

    override fun setInfo(info: T, listener: OnItemClickListener<T>) {
        _info = info
        updateView()
    }

    protected abstract fun updateView()

}
