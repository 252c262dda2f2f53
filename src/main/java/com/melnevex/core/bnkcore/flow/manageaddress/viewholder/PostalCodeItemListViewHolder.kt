/*
 * Shows one postal code as text and, when the row is tapped, posts that same number as a
 * SelectPostalCodeFinished event on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostalCodeItemBinding
import com.melnevex.core.bnkcore.event.SelectPostalCodeFinished
import org.greenrobot.eventbus.EventBus

class PostalCodeItemListViewHolder(val binding: PostalCodeItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info : Long) {
        binding.postalCode?.text = info.toString()
        binding.root.setOnClickListener {
            EventBus.getDefault().post(SelectPostalCodeFinished(info))
        }
    }
}
