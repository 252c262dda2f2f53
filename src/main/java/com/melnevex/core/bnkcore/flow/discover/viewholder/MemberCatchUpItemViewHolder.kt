/*
 * Binds one LiveVideoData to a member playback row. The row shows the title and thumbnail,
 * switches between live content and price, and shows the publish day and time. It also shows the
 * member name and, from the member's profile, a graduation icon and a brand badge. setInfo does
 * all the binding and runs again for each item a recycled row shows. The listener stored by
 * setOnItemClickListener is only read when the row is clicked, so it may be set before or after
 * binding.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemMemberPlaybackBinding

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.res.ResourceIdTable
import app.res.SecondaryResIds

class MemberCatchUpItemViewHolder(private val binding: ItemMemberPlaybackBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    private var mListener: OnItemClickListener<LiveVideoData>? = null

    fun setInfo(info: LiveVideoData?) {
        binding.titleText.text = info?.content
        // A null or false isLive counts as not live, so a null info shows the price text and hides
        // contentLayout.
        if (info?.isLive == true) {
            binding.priceText?.let { it.gone() }
            binding.contentLayout?.let { it.visible() }
        } else {
            binding.priceText?.let { it.visible() }
            binding.contentLayout?.let { it.gone() }
        }
        info?.thumbnailImageUrl
        var thumbnailImageUrl = info?.thumbnailImageUrl
        if(thumbnailImageUrl == null) { thumbnailImageUrl = "" }
        setResizeSmallImageURI(binding.photoView, thumbnailImageUrl)

        // Both values parse publishedAt the same way: publishedDate feeds the formatters and
        // monthOfYear selects the month text.
        val publishedDate = info?.publishedAt?.let { toServerDate(it)?.toDate() }
        val monthOfYear = info?.publishedAt?.let { toServerDate(it)?.monthOfYear }
        if(info?.publishedAt != null) {
            val dateType =
                DateTimeUtils.getDateFormattedTodayType(publishedDate!!, "dd MM yyyy")
            // The result is matched against the localized today and yesterday strings, so only an
            // exact match shows them. Any other value gets the full day, month text and year form.
            if (dateType == itemView.context.getString(SecondaryResIds.today)) {
                binding.descriptionText.text = itemView.context.getString(SecondaryResIds.today)
            } else if (dateType == itemView.context.getString(SecondaryResIds.yesterday)) {
                binding.descriptionText.text = itemView.context.getString(SecondaryResIds.yesterday)
            } else {
                binding.descriptionText.text =
                    DateTimeUtils.getDateFormatted(
                        publishedDate,
                        "dd"
                    ) + " " + DateTimeUtils.getMonthThailandFormatted(
                        itemView.context,
                        monthOfYear!!
                    ) + " " + DateTimeUtils.getDateFormatted(
                        publishedDate,
                        "yyyy"
                    )
            }
            // Time is shown in 24-hour form after "at"; for example, 9:05 pm becomes "at 21:05".
            binding.ratingText.text =
                "at " + DateTimeUtils.getDateFormatted(
                    publishedDate,
                    "HH:mm"
                )
        } else {
            // Clearing both texts stops a recycled row from keeping the previous item's date.
            binding.descriptionText.text = ""
            binding.ratingText.text = ""
        }

        binding.subtitleText.text = info?.name
        // The listener and adapterPosition are read at click time. A click does nothing when info
        // is null or no listener has been set.
        binding.rootView.setOnClickListener {
            info?.let { item ->
                mListener?.onClicked(item, adapterPosition)
            }
        }
        // With no memberId or no matching profile, the graduation icon and badge keep whatever
        // visibility they had before.
        var memberProfile: MemberProfile? = null
        info?.memberId?.let {
            memberProfile = getMemberProfile(it)
        }
        memberProfile?.let { profile ->
            binding.iconImage.visibility =
                if (profile.graduatedAt != null) View.VISIBLE else View.GONE
            // In the brand app the badge is always hidden. Otherwise it shows only when the
            // profile has a brand, with its own drawable for one brand value and a default
            // drawable for every other value.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.badgeImage.visibility = View.GONE
            } else {
                binding.badgeImage.visibility = View.GONE
                profile.brand?.let {
                    binding.badgeImage.visibility = View.VISIBLE
                    if (it == "CGM48") {
                        binding.badgeImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.cgm48Badge
                            )
                        )
                    } else {
                        binding.badgeImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.defaultBrandBadge
                            )
                        )
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<LiveVideoData>) {
        mListener = listener
    }
}
