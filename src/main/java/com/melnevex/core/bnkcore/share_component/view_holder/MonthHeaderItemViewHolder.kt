/*
 * Wraps an IconTextBinding's root as a RecyclerView row and exposes the binding.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding

class MonthHeaderItemViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
