/*
 * DiffUtil item callback matching items by HasId id and comparing contents with equals.
 */
package com.melnevex.core.bnkcore.utils

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.core.bnkcore.share_component.interfaces.HasId

class MyDiffCallback<TData> : DiffUtil.ItemCallback<TData>() {

    /**
     * Items without HasId never match, so DiffUtil treats them as removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: TData & Any, newItem: TData & Any): Boolean =
        (oldItem is HasId) && (newItem is HasId) && (oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: TData & Any, newItem: TData & Any): Boolean = newItem == oldItem
}
