/*
 * Binds one election code entry into a two-text row: the code goes in the first text and its
 * sequence number in the second.
 */
package com.melnevex.core.bnkcore.flow.election.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import app.ui.binding.ItemTwoTextBinding

class ElectionCodesHistoryViewHolder(val binding: ItemTwoTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ElectionCodeSetByIdInfo?) {
        with(binding) {
            // If info or its seq is null, Kotlin's nullable toString shows the literal text null.
            secondText?.text = info?.seq.toString()
            firstText?.text = info?.code
        }
    }
}
