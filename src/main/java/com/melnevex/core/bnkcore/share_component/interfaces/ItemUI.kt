/*
 * Contract for a view that shows one item and takes its click listener.
 */
package com.melnevex.core.bnkcore.share_component.interfaces

interface ItemUI<T> {
    fun setInfo(info: T, listener: OnItemClickListener<T> )
}
