/*
 * Holds a caption-and-image binding for news rows and adds no binding logic.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DraweeCaptionBinding

class WidgetNewsItemDiscoverViewHolder(val binding: DraweeCaptionBinding) :
    RecyclerView.ViewHolder(binding.rootView)
