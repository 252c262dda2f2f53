/*
 * Fills one description row, putting the entry's title into the secondary text view and its
 * description into the primary one.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDeleteAccountDescBinding
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo

class DeleteAccountDescViewHolder(private val binding: ItemDeleteAccountDescBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: DeleteAccountAcknowledgeResponseInfo) {
        // The ?. calls skip any text view that the binding leaves null, so that part of the row
        // stays blank.
        binding.secondaryText?.setText(info.title)
        binding.primaryText?.setText(info.description)
    }
}
