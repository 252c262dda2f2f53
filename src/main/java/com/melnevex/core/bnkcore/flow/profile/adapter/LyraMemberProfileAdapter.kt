/*
 * Displays MemberProfile entries as image-and-caption rows. Assigning memberList redraws every
 * row, and a null list shows nothing.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AspectImageCaptionBinding

import com.melnevex.core.bnkcore.flow.profile.view_holder.LyraMemberProfileViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class LyraMemberProfileAdapter : RecyclerView.Adapter<LyraMemberProfileViewHolder>() {

    /**
     * Assigning this property is the only way to update the rows.
     */
    var memberList: List<MemberProfile>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: LyraMemberProfileViewHolder, position: Int) {
        // Binding happens only when getItemCount is above zero, so memberList is non-null here and
        // the safe call returns a real item.
        holder.bind(memberList?.get(position))
    }

    override fun getItemCount(): Int = memberList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyraMemberProfileViewHolder {
        val binding = AspectImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LyraMemberProfileViewHolder(binding)
    }
}
