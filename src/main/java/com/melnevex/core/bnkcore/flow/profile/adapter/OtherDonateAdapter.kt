/*
 * Shows a fixed, five-row horizontal or grid list whose rows are built from five resource ids, in
 * their list order, by OtherDonateItemViewHolder.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.view_holder.OtherDonateItemViewHolder
import app.ui.binding.AvatarCardBinding
import app.res.ResourceIdTable

class OtherDonateAdapter : RecyclerView.Adapter<OtherDonateItemViewHolder>() {
    private var list: List<Int> = listOf(
        ResourceIdTable.otherDonateFirst,
        ResourceIdTable.otherDonateSecond,
        ResourceIdTable.otherDonateThird,
        ResourceIdTable.otherDonateFourth,
        ResourceIdTable.otherDonateFifth
    )

    override fun onBindViewHolder(holder: OtherDonateItemViewHolder, position: Int) {
        // Each position maps straight to the resource id at the same index in the list.
        list.get(position).let {
            holder.setInfo(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherDonateItemViewHolder {
        return OtherDonateItemViewHolder(AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // This count is fixed and matches the five entries in the list; the two must change
        // together, or binding can index past the list.
        return 5
    }

}
