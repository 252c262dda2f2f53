/*
 * Wraps a LinearTextBinding's root as a RecyclerView row and exposes the binding.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding

class MonthHeaderViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root)
