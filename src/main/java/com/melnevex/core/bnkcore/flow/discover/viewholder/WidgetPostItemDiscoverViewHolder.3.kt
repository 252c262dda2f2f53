package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import app.ui.binding.ChatMessageBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI

class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {

    private lateinit var binding: ChatMessageBinding

    var memberProfile: MemberProfile? = null

    private var infoGift: TimelineContentDataModel? = null

    // Binds the gift summary, the gift sender images and the comment permission state of a post.
    private fun bindGift(
        holder: WidgetPostItemDiscoverViewHolder,
        postItem: TimelineFeeds,
        gift: TimelineContentDataModel
    ) {
        holder.infoGift = gift
        // Listeners are attached before the early returns, so taps still work when the profile is
        // missing or gifts are disabled.
        holder.binding.constraintContent.setOnClickListener { this.onContentClick(holder, postItem, it) }
        holder.binding.includedActions.root.setOnClickListener { this.onActionClick(holder, postItem, it) }
        holder.binding.includedActions.actionIcon.setOnClickListener { this.onIconClick(holder, postItem, it) }

        // Without a profile, no gift view is touched, so each keeps whatever visibility and text
        // it already had.
        if (holder.memberProfile == null) {
            return
        }
        // Only an explicit false hides the gift UI; a null isGiftEnabled is treated as enabled.
        if (holder.memberProfile!!.isGiftEnabled == false) {
            holder.binding.textThree.visibility = View.GONE
            holder.binding.relativeMiddle.visibility = View.GONE
            holder.binding.textFour.visibility = View.GONE
            holder.binding.memberPostDetailLayoutSendGift.gone()
            holder.binding.includedActions.root.visibility = View.GONE
            holder.binding.imageOne.visibility = View.VISIBLE
            return
        }

        // A null totalGifts makes this comparison false, so a missing count shows textThree rather
        // than the zero-state textFour.
        if (holder.infoGift?.totalGifts?.toFloat() == 0f) {
            holder.binding.textThree.visibility = View.GONE
            holder.binding.relativeMiddle.visibility = View.GONE
            holder.binding.textFour.visibility = View.VISIBLE
        } else {
            holder.binding.textThree.visibility = View.VISIBLE
            holder.binding.relativeMiddle.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps textFour's space in the layout.
            holder.binding.textFour.visibility = View.INVISIBLE
        }

        // Only a zero count or missing gift info gets the singular label, for example "0 Gift";
        // any other count reads like "12 Gifts".
        if (holder.infoGift?.totalGifts == 0L || holder.infoGift == null) {
            holder.binding.textThree.text = ("${NumberUtils.getShortNumberFormatted(
                holder.infoGift?.totalGifts?.toFloat() ?: 0f
            )} Gift")
        } else {
            holder.binding.textThree.text = ("${NumberUtils.getShortNumberFormatted(
                holder.infoGift?.totalGifts?.toFloat() ?: 0f
            )} Gifts")
        }


        if (!holder.infoGift?.userImageUrlList.isNullOrEmpty()) {
            // Only lists of one to three images are laid out; a longer list matches no branch and
            // leaves drawee visibility unchanged.
            when (holder.infoGift?.userImageUrlList?.size) {
                1 -> {
                    if (holder.infoGift?.userImageUrlList?.get(0) != null) {
                        holder.binding.draweeOne.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(0)
                        )
                    }
                    holder.binding.draweeOne.visibility = View.VISIBLE
                    holder.binding.draweeTwo.visibility = View.GONE
                    holder.binding.draweeThree.visibility = View.GONE
                    holder.binding.constraintMiddle.visibility = View.GONE
                    holder.binding.constraintBottom.visibility = View.GONE
                    holder.binding.imageTwo.visibility = View.VISIBLE
                    holder.binding.imageThree.visibility = View.GONE
                    holder.binding.imageFour.visibility = View.GONE
                }
                2 -> {
                    if (holder.infoGift?.userImageUrlList?.get(0) != null) {
                        holder.binding.draweeOne.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(0)
                        )
                    }
                    if (holder.infoGift?.userImageUrlList?.get(1) != null) {
                        holder.binding.draweeTwo.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(1)
                        )
                    }
                    holder.binding.draweeOne.visibility = View.VISIBLE
                    holder.binding.draweeTwo.visibility = View.VISIBLE
                    holder.binding.draweeThree.visibility = View.GONE
                    holder.binding.constraintBottom.visibility = View.GONE
                    holder.binding.imageTwo.visibility = View.VISIBLE
                    holder.binding.imageThree.visibility = View.VISIBLE
                    holder.binding.imageFour.visibility = View.GONE
                }
                3 -> {
                    if (holder.infoGift?.userImageUrlList?.get(0) != null) {
                        holder.binding.draweeOne.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(0)
                        )
                    }
                    if (holder.infoGift?.userImageUrlList?.get(1) != null) {
                        holder.binding.draweeTwo.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(1)
                        )
                    }
                    if (holder.infoGift?.userImageUrlList?.get(2) != null) {
                        holder.binding.draweeThree.setResizeVerySmallImageURI(
                            holder.infoGift?.userImageUrlList?.get(2)
                        )
                    }
                    holder.binding.draweeOne.visibility = View.VISIBLE
                    holder.binding.draweeTwo.visibility = View.VISIBLE
                    holder.binding.draweeThree.visibility = View.VISIBLE
                    holder.binding.imageTwo.visibility = View.VISIBLE
                    holder.binding.imageThree.visibility = View.VISIBLE
                    holder.binding.imageFour.visibility = View.VISIBLE
                }
            }
        }

        holder.setLastCommentInfo(gift, postItem.itemType)
        // isUserCommentAllow must be non-null here, or the !! throws a NullPointerException.
        if (holder.infoGift?.isUserCommentAllow!!) {
            // The action row and imageOne are toggled as a pair, so exactly one of them is
            // visible.
            holder.binding.includedActions.root.visibility = View.VISIBLE
            holder.binding.imageOne.visibility = View.INVISIBLE
        } else {
            holder.binding.includedActions.root.visibility = View.GONE
            holder.binding.imageOne.visibility = View.VISIBLE
        }
    }
}
