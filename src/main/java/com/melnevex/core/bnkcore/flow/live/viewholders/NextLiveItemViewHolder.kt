/*
 * Binds one schedule entry into a grid cell: its name, description, image and a brand icon taken
 * from the member's profile. The root passed to the ViewHolder is itemView, so the final click
 * listener in setInfo replaces the toast listener set at its start. The outer listener is read at
 * click time, so setOnItemClickListener may be called before or after setInfo.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemLiveGridBinding
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class NextLiveItemViewHolder(val binding: ItemLiveGridBinding) : RecyclerView.ViewHolder(binding.root) {
    private var mInfo: ScheduleModelInfo? = null
    private var mListener: OnItemClickListener<ScheduleModelInfo>? = null

    fun setInfo(info: ScheduleModelInfo?) {
        mInfo = info

        binding.root.setOnClickListener {
            Toast.makeText(itemView.context, "ffff", Toast.LENGTH_LONG).show()
        }

        binding.countView?.text = mInfo?.name
        // The subtitle is set only when description is non-empty. Otherwise it is cleared.
        if (!TextUtils.isEmpty(mInfo?.description)) {
            binding.subtitleView?.text = mInfo?.description
        } else {
            binding.subtitleView?.text = ""
        }
        binding.avatarView?.setResizeSmallImageURI(mInfo?.imageUrl)

        // With no profile or no brand, the icon is left untouched. "CGM48" selects the alternate
        // icon, and any other brand gets the default.
        val brand = mInfo?.memberId?.getMemberProfile()?.brand

        if (brand != null) {
            if (brand == "CGM48") {
                binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.iconBrandAlternate))
            } else {
                binding.iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.iconBrandDefault))
            }
        }

        // info!! throws on click if setInfo was given null.
        itemView?.setOnClickListener {
            mListener?.onClicked(info!!, adapterPosition)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ScheduleModelInfo>) {
        mListener = listener
    }
}
