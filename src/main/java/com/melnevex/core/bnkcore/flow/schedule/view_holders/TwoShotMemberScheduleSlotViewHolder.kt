/*
 * Holds one slot cell from an image-and-text pair; setInfo receives the slot position and
 * registers a click listener on the whole row.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextPairBinding

class TwoShotMemberScheduleSlotViewHolder(val binding: ImageTextPairBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun setInfo(position: Int) {
        itemView.setOnClickListener { }
    }

}
