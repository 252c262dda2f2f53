/*
 * Binds one script template card. The template text is filled in with the member and user names
 * through ScriptTemplateText, selected cards are highlighted, and taps go back to the caller.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.CardLabelBinding
import com.melnevex.core.bnkcore.flow.greeting.ScriptTemplateText
import com.melnevex.core.bnkcore.models.greeting.ScriptTemplatesInfo
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class ChooseScripDialogViewHolder(val binding: CardLabelBinding) : RecyclerView.ViewHolder(binding.rootCard) {
    fun bind(data: ScriptTemplatesInfo?, userName: String, memberName: String, onItemCLick: (Int, ScriptTemplatesInfo?) -> Unit) {
        with(binding) {
            // Setting null when the card is unselected clears any highlight left over from a
            // recycled holder.
            label.background = if (data?.isSelected == true) getDrawable(
                ResourceIdTable.scriptSelectedBackground
            ) else null
            // The member name is passed before the user name, which is the reverse of this
            // method's own parameter order.
            label.text = ScriptTemplateText(requireContext()).createScriptDisplayText(
                data?.templateText,
                memberName,
                userName
            )
            // The listener sits on the card, not the label. It reports the position as of the tap.
            this.cardView.setOnClickListener {
                onItemCLick.invoke(adapterPosition, data)
            }
        }
    }
}
