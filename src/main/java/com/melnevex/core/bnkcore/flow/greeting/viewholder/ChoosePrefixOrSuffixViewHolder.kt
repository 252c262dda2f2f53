/*
 * Binds one prefix or suffix template chip. It shows the template text, swaps the background and
 * text colour by the item's selected flag, and reports taps to the caller with the adapter
 * position.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemChoosePrefixOrSuffixBinding
import com.melnevex.core.bnkcore.models.greeting.PrefixSuffixTemplatesInfo
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.getDrawable

class ChoosePrefixOrSuffixViewHolder(val binding: ItemChoosePrefixOrSuffixBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PrefixSuffixTemplatesInfo?, onItemClick: (Int, PrefixSuffixTemplatesInfo?) -> Unit) {
        binding.text.text = data?.displayText ?: ""

        // Null data shows empty text in the unselected style.
        val isSelected = data?.isSelected ?: false
        val background = if (isSelected) ResourceIdTable.prefixSelectedBackground else ResourceIdTable.prefixUnselectedBackground

        binding.text.background = getDrawable(background)
        binding.text.setTextColor(getColor(if (isSelected) android.R.color.black else ColorRes.defaultText))

        // This only reports the tap. The owner of the callback must update isSelected and rebind
        // for the highlight to change. The position is read when the tap happens, not when the row
        // is bound.
        binding.text.setOnClickListener {
            onItemClick.invoke(adapterPosition, data)
        }
    }
}
