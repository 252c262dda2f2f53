/*
 * Shows one string option as a list row with its label and a selected or unselected icon, and
 * reports clicks on the row to the given listener.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.IconLabelItemBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.extensions.getDrawable

class TaxTypeViewHolder(val binding: IconLabelItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    fun setInfo(info: String, pos: Int, currentPos: Int, listener: OnItemClickListener<String>) {
        binding.labelText?.text = info
        // Only the row whose position equals currentPos gets the selected icon. Every other row is
        // set to the unselected icon because a recycled row keeps the drawable from its last
        // binding.
        if (pos == currentPos) {
            binding.iconImage.setImageDrawable(getDrawable(ResourceIdTable.selectedIcon))
        } else {
            binding.iconImage.setImageDrawable(getDrawable(ResourceIdTable.unselectedIcon))
        }

        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // listener gets the row's current place in the adapter.
            listener.onClicked(info, adapterPosition)
        }
    }
}
