package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.ui.binding.ChatMessageBinding
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.MediaPreviewModel

class  WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {
    private lateinit var binding: ChatMessageBinding

    private var mPostItem: TimelineFeeds? = null
    private var postItemContentInfo: TimelineContentItemDataModel? = null
    lateinit var showLikeController: TimelineUpvoteViewController

    fun setInfoLiveCatchupType(postItem: TimelineFeeds, memberList: List<MemberProfile>, isLiveMode: Boolean) {
        // attachToRoot is false, so the root is attached by the addView call that follows.
        binding = ChatMessageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        postItemContentInfo = postItem.content
        mPostItem = postItem

        // Thank-you items get the badge, label and thank-you background; every other type hides
        // them and uses the post background.
        if (postItem.itemType == "content-member-batch-thankyou") {
            binding.thankyouBadge.visibility = View.VISIBLE
            binding.thankyouLabel.visibility = View.VISIBLE
            binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.thankyouBackground))
        } else {
            binding.thankyouBadge.visibility = View.GONE
            binding.thankyouLabel.visibility = View.GONE
            binding.contentContainer.setBackgroundColor(ContextCompat.getColor(context, ColorRes.postBackground))
        }

        val timelineType =
            if (postItem.itemType == "content-member-batch-thankyou")
                MediaPreviewModel.TimelineType.THANKYOU
            else
                MediaPreviewModel.TimelineType.POST


        if (isLiveMode) {
            setupLiveType(postItem, memberList, timelineType)
        } else {
            setupCatchupType(postItem, memberList, timelineType)
        }

        binding.headerClickArea.setOnClickListener {
            // Navigation happens only when both the username and the user id are set.
            mUsername?.let { username ->
                mUserId?.let { userId ->
                    context.gotoProfileHost(
                        userId.toInt(),
                        username,
                        mDeeplinkUtils,
                        mFireBaseAnalyticsUtils
                    )
                }
            }
        }

        binding.authorClickArea.setOnClickListener {
            // A missing or non-numeric author id becomes 0 and a missing alias an empty string, so
            // the click always navigates.
            context.gotoProfileHost(
                postItemContentInfo?.authorId?.toIntOrNull() ?: 0,
                postItemContentInfo?.authorAlias ?: "",
                mDeeplinkUtils,
                mFireBaseAnalyticsUtils
            )
        }

        binding.previewClickArea.setOnClickListener {
            (context as? IDiscoverActions)?.onOpenMediaPreview(postItem, MediaPreviewModel.TimelineType.POST)
        }
    }




    fun updateTimelineGift() {
        // Requires setInfoLiveCatchupType to have run first, since binding is lateinit and the
        // callback reads it.
        getTimelineGift(postItemContentInfo?.id) { item ->
            mItem = item

            // Falls back to "0" when the item or its stats are missing.
            binding.tvHeart.text = mItem?.stats?.commentCount?.toString() ?: "0"

            // The gift icon shows only for thank-you posts whose subtype is groupPackage or
            // single.
            if (mPostItem?.itemType == CONTENT_MEMBER_BATCH_THANKYOU &&
                (mPostItem?.content?.subtype == "groupPackage" ||
                        mPostItem?.content?.subtype == "single")
            ) {
                binding.ivGift.visibility = View.VISIBLE
            } else {
                binding.ivGift.visibility = View.GONE
            }

            when (mPostItem?.itemType) {
                CONTENT_MEMBER_BATCH_THANKYOU -> {
                    // Group thank-you gift details take precedence; when present only the group
                    // display shows, otherwise the single gift display is used and the group one
                    // hidden.
                    if (!item.groupThankYouGiftDetails.isNullOrEmpty()) {
                        mPostItem?.itemType?.let {
                            binding.componentGiftDisplayGroup.visibility = View.VISIBLE
                            binding.componentGiftDisplayGroup.updateGIftGroupThankyou(
                                item.groupThankYouGiftDetails,
                                TimelineTransactionType.valueOfTimelineType(it)?.mTransactionType
                            )
                        }
                        binding.componentGiftDisplay.visibility = View.GONE
                    } else {
                        if (mItem?.giftDetails != null) {
                            binding.componentGiftDisplay.visibility = View.VISIBLE
                            // Thank-you gifts show without the animation icon, while tips at the
                            // next branch show it.
                            binding.componentGiftDisplay.updateGIft(mItem?.giftDetails, isHaveGiftAnimationIcon = false)
                        }
                        binding.componentGiftDisplayGroup.visibility = View.GONE
                    }
                }
                CONTENT_MEMBER_TIP -> {
                    if (mItem?.giftDetails != null) {
                        mPostItem?.itemType?.let {
                            binding.componentGiftDisplay.updateGIft(mItem!!.giftDetails, isHaveGiftAnimationIcon = true)
                        }
                    }
                    binding.componentGiftDisplayGroup.visibility = View.GONE
                }
                else -> {
                    binding.componentGiftDisplay.visibility = View.GONE
                    binding.componentGiftDisplayGroup.visibility = View.GONE
                }
            }
        }
    }


    /**
     * No see-more action here; the listener is ignored.
     */
    override fun initialSeeMoreClick(listener: View.OnClickListener) {
    }





    companion object


}
