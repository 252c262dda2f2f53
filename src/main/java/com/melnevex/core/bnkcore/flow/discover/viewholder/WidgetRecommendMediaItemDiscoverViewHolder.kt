/*
 * Binds one recommended-media record into a RecyclerView row and turns taps on it into events on
 * the default EventBus. setInfo picks a badge image from the band and contentType pair and fills
 * the name, 360 marker and thumbnail. It also sets the publish date, view count and purchase
 * frame, and attaches both click listeners. A tap on the purchase frame posts
 * RecommendMediaOnClickEvent with true after a bounce animation. A tap anywhere else on the row
 * posts it with false at once. Listeners are replaced on every bind, so a recycled holder always
 * reports the item it was last given.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.res.ResourceIdTable
import app.ui.binding.ItemDiscoverRecommendMediaBinding
import com.melnevex.core.bnkcore.event.RecommendMediaOnClickEvent
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class WidgetRecommendMediaItemDiscoverViewHolder(val binding: ItemDiscoverRecommendMediaBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Call this on every bind. publishedAt and totalWatchTime only write their text views when
     * they are non-null, so for a null value those views keep the text they already held.
     */
    fun setInfo(contentRecommend: ContentRecommendInfo) {
        val itemView = itemView
        // The badge is hidden only when band or contentType is null; every other combination makes
        // it visible and gives it a drawable.
        if (contentRecommend.band == null || contentRecommend.contentType == null) {
            binding.actionIcon?.gone()
        } else {
            // Three band branches, each mapping concert, theater and exclusive to a drawable, with
            // any other contentType falling to defaultBadge. The first two band values get their
            // own concert and theater badges.
            if (contentRecommend.band == "BNK48") {
                binding.actionIcon?.visible()
                when {
                    contentRecommend.contentType == "concert" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.primaryConcertBadge)
                    )
                    contentRecommend.contentType == "theater" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.primaryTheaterBadge)
                    )
                    // exclusiveBadge is the same in all three band branches, so exclusive content
                    // looks alike for every band.
                    contentRecommend.contentType == "exclusive" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.exclusiveBadge)
                    )
                    else -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.defaultBadge)
                    )
                }
            } else if (contentRecommend.band == "CGM48") {
                binding.actionIcon?.visible()
                when {
                    contentRecommend.contentType == "concert" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.secondaryConcertBadge)
                    )
                    contentRecommend.contentType == "theater" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.secondaryTheaterBadge)
                    )
                    contentRecommend.contentType == "exclusive" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.exclusiveBadge)
                    )
                    else -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.defaultBadge)
                    )
                }
            } else {
                binding.actionIcon?.visible()
                when {
                    contentRecommend.contentType == "concert" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.otherConcertBadge)
                    )
                    // For a band outside the two named ones, theater uses defaultBadge, so
                    // "theater" and an unknown type such as "vod" render the same.
                    contentRecommend.contentType == "theater" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.defaultBadge)
                    )
                    contentRecommend.contentType == "exclusive" -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.exclusiveBadge)
                    )
                    else -> binding.actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, ResourceIdTable.defaultBadge)
                    )
                }
            }
        }
        // The view named dateText receives the content name, not a date.
        binding.dateText?.text = contentRecommend.name

        // Only the exact string "360" shows the marker. Null or any other viewType sets GONE, and
        // setting both branches resets a recycled row.
        if (contentRecommend.viewType == "360") {
            binding.thumbnailIcon.visibility = View.VISIBLE
        } else {
            binding.thumbnailIcon.visibility = View.GONE
        }

        val imageUrl = contentRecommend.imageFileUrl
        val imageError = contentRecommend.teaserFileUrl

        // The avatar is loaded from imageFileUrl, falling back to teaserFileUrl when that fails.
        Glide.with(itemView.context)
            .load(imageUrl)
            .error(Glide.with(itemView.context).load(imageError).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()
            .into(binding.avatarImage)

        // titleText gets the formatted calendar date and subtitleText the day/time text, both
        // derived from the same publishedAt value.
        val _publishedAt = contentRecommend.publishedAt

        if (_publishedAt != null) {
            binding.titleText?.text =
                DateTimeUtils.getNormalDateFormat(itemView.context, DateTimeUtils.formatDate(_publishedAt))
            binding.subtitleText?.text = DateTimeUtils.getDayTime(itemView.context, _publishedAt)
        }

        val totalWatchTime = contentRecommend.totalWatchTime
        if (totalWatchTime != null) {
            val watchTimeFormat = totalWatchTime.toLong()
                .toShortFormat()
            // The plural is used only above 1, so a total of 0 or 1 reads "… view" and 2 reads "…
            // views". The number itself comes from toShortFormat.
            val countStr = if (totalWatchTime.toLong() > 1)
                "$watchTimeFormat views"
            else
                "$watchTimeFormat view"
            binding.countText?.text = countStr
        }

        // The frame is visible only for an explicit true. False or null makes it INVISIBLE, which
        // keeps its layout space so the row does not shift.
        if (contentRecommend.isPurchaseAllowance == true) {
            binding.frameLayout?.visibility = View.VISIBLE
        } else {
            binding.frameLayout?.visibility = View.INVISIBLE
        }

        // The event is posted from the callback handed to BounceAnimationController, with
        // overlayIcon and 0.7f as its arguments. The true flag marks a purchase-frame tap.
        binding.frameLayout?.setOnClickListener {
            val bounceController =
                BounceAnimationController()
            bounceController.onClickButtonWithAnimation(
                binding.overlayIcon,
                0.7f
            ) {
                EventBus.getDefault().post(
                    RecommendMediaOnClickEvent(
                        contentRecommend,
                        true
                    )
                )
            }
        }

        // Taps on the frame go to the frame's own listener. Any other tap on the row posts the
        // event with false and no animation.
        itemView.setOnClickListener {
            EventBus.getDefault().post(
                RecommendMediaOnClickEvent(
                    contentRecommend,
                    false
                )
            )
        }
    }
}
