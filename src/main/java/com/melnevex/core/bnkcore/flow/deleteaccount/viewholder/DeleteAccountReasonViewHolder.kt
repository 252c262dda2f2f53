/*
 * Draws one reason row: the topic label, an icon, and a click handler. The icon is the selected
 * one only when this row's position equals the selected position the adapter passes in, so -1
 * gives every row the unselected icon.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountReasonResponseInfo
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import app.res.ResourceIdTable

class DeleteAccountReasonViewHolder(private val binding: IconTextRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
    fun setInfo(info: DeleteAccountReasonResponseInfo, pos: Int, currentPos: Int, listener: OnItemClickListener<DeleteAccountReasonResponseInfo>) {
        binding.labelText?.setText(info.topic)

        if(pos == currentPos)
            binding.iconImage.setImageDrawable(getDrawable(ResourceIdTable.iconSelected))
        else
            binding.iconImage.setImageDrawable(getDrawable(ResourceIdTable.iconUnselected))

        binding.rootLayout.setOnClickListener {
            // adapterPosition is read when the click happens, not taken from the pos bound
            // earlier, so the reported position follows the row if it moves later.
            listener.onClicked(info, adapterPosition)
        }
    }

}
