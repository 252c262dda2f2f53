/*
 * Wraps the inflated header layout so the description list can show it at position 0. The row
 * displays only what the layout itself defines.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextIconRowBinding
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo

class DeleteAccountDescHeaderViewHolder(private val binding: TextIconRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: DeleteAccountAcknowledgeResponseInfo) {
    }
}
