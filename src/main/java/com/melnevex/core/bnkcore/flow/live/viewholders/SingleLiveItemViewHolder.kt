/*
 * Binds one schedule entry into a single live item: the name into timeView, the description, the
 * photo and a brand icon from the member's profile. Unlike the grid holder, it passes a null
 * description straight to the text view. itemView is rootLayout, so the closing click listener
 * replaces the toast one, and clicks go to the listener from setOnItemClickListener, which is read
 * at click time.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.LottieItemBinding
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class SingleLiveItemViewHolder(val binding: LottieItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    private var mInfo: ScheduleModelInfo? = null
    private var mListener: OnItemClickListener<ScheduleModelInfo>? = null

    fun setInfo(info: ScheduleModelInfo?) {
        mInfo = info
        binding.rootLayout.setOnClickListener {
            Toast.makeText(itemView.context, "ffff", Toast.LENGTH_LONG).show()
        }
        binding.timeView?.text = mInfo?.name
        binding.subtitleView?.text = mInfo?.description
        binding.photoView?.setResizeSmallImageURI(mInfo?.imageUrl)

        // A missing brand leaves the avatar icon untouched, and "CGM48" picks the alternate
        // drawable.
        val brand = mInfo?.memberId?.getMemberProfile()?.brand

        if (brand != null) {
            if (brand == "CGM48") {
                binding.avatarView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.iconBrandAlternate))
            } else {
                binding.avatarView.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.iconBrandDefault))
            }
        }

        // Throws on click if setInfo was given null.
        itemView?.setOnClickListener {
            mListener?.onClicked(info!!, adapterPosition)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ScheduleModelInfo>) {
        mListener = listener
    }
}
