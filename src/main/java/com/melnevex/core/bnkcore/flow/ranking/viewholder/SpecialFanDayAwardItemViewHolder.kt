/*
 * Wraps a CardRowBinding as a RecyclerView row rooted at its card view, with no binding logic of
 * its own.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardRowBinding

class SpecialFanDayAwardItemViewHolder(val binding: CardRowBinding) :
    RecyclerView.ViewHolder(binding.card)
