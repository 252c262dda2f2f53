package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import app.ui.binding.ChatMessageBinding

class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {

    /**
     * This must be assigned before bindGiftInfo runs, or any access throws.
     */
    lateinit var binding: ChatMessageBinding

    private var memberProfile: MemberProfile? = null

    private var infoGift: TimelineContentDataModel? = null

    // Binds the gift counter, the gift sender avatars and the comment bar once the gift info of the post is loaded
    private fun bindGiftInfo(postItem: TimelineFeeds, gift: TimelineContentDataModel) {
        // This is kept in a field so later calls can read the last loaded gift info.
        infoGift = gift
        // This is set before the profile check, so the post opens even when memberProfile is null.
        binding.postContainer.setOnClickListener { openStoryDetail(postItem) }

        // With no memberProfile, nothing below runs. Only infoGift and the container click are
        // updated.
        memberProfile?.let { profile ->
            if (profile.isGiftEnabled == false) {
                binding.giftCountText.visibility = View.GONE
                binding.giftIcon.visibility = View.GONE
                binding.emptyGiftView.visibility = View.GONE
                binding.memberPostDetailLayoutSendGift.gone()
                binding.commentLayout.root.visibility = View.GONE
                binding.commentDisabledView.visibility = View.VISIBLE
            } else {
                // A null totalGifts compares as null, not 0f, so the count and icon stay visible
                // rather than the empty view.
                if (infoGift?.totalGifts?.toFloat() == 0f) {
                    binding.giftCountText.visibility = View.GONE
                    binding.giftIcon.visibility = View.GONE
                    binding.emptyGiftView.visibility = View.VISIBLE
                } else {
                    binding.giftCountText.visibility = View.VISIBLE
                    binding.giftIcon.visibility = View.VISIBLE
                    // INVISIBLE hides the empty view but keeps its layout space, unlike GONE.
                    binding.emptyGiftView.visibility = View.INVISIBLE
                }

                // && binds tighter than ||, so this reads (totalGifts == 0L) or (infoGift ==
                // null). Only that case gets the singular "Gift" label. A null totalGifts takes
                // the "Gifts" branch and formats 0f.
                if (infoGift != null && infoGift?.totalGifts != null && infoGift?.totalGifts == 0L || infoGift == null) {
                    binding.giftCountText.setText(
                        "${NumberUtils.getShortNumberFormatted(
                            infoGift?.totalGifts?.toFloat() ?: 0f
                        )} Gift"
                    )
                } else {
                    binding.giftCountText.setText(
                        "${NumberUtils.getShortNumberFormatted(
                            infoGift?.totalGifts?.toFloat() ?: 0f
                        )} Gifts"
                    )
                }
                if (infoGift?.userImageUrlList != null && infoGift?.userImageUrlList?.isNotEmpty() == true) {
                    // Sizes above three match no branch, so the avatar and frame views keep
                    // whatever state they already had.
                    when (infoGift?.userImageUrlList?.size) {
                        1 -> {
                            infoGift?.userImageUrlList?.get(0)
                                ?.let { binding.giftUserImage1?.setResizeVerySmallImageURI(it) }
                            binding.giftUserImage1.visibility = View.VISIBLE
                            binding.giftUserImage2.visibility = View.GONE
                            binding.giftUserImage3.visibility = View.GONE
                            binding.giftUserOverlap1.visibility = View.GONE
                            binding.giftUserOverlap2.visibility = View.GONE
                            binding.giftUserFrame1.visibility = View.VISIBLE
                            binding.giftUserFrame2.visibility = View.GONE
                            binding.giftUserFrame3.visibility = View.GONE
                        }
                        2 -> {
                            infoGift?.userImageUrlList?.get(0)
                                ?.let { binding.giftUserImage1?.setResizeVerySmallImageURI(it) }
                            infoGift?.userImageUrlList?.get(1)
                                ?.let { binding.giftUserImage2?.setResizeVerySmallImageURI(it) }
                            binding.giftUserImage1.visibility = View.VISIBLE
                            binding.giftUserImage2.visibility = View.VISIBLE
                            binding.giftUserImage3.visibility = View.GONE
                            binding.giftUserOverlap2.visibility = View.GONE
                            binding.giftUserFrame1.visibility = View.VISIBLE
                            binding.giftUserFrame2.visibility = View.VISIBLE
                            binding.giftUserFrame3.visibility = View.GONE
                        }
                        3 -> {
                            infoGift?.userImageUrlList?.get(0)
                                ?.let { binding.giftUserImage1?.setResizeVerySmallImageURI(it) }
                            infoGift?.userImageUrlList?.get(1)
                                ?.let { binding.giftUserImage2?.setResizeVerySmallImageURI(it) }
                            infoGift?.userImageUrlList?.get(2)
                                ?.let { binding.giftUserImage3?.setResizeVerySmallImageURI(it) }
                            binding.giftUserImage1.visibility = View.VISIBLE
                            binding.giftUserImage2.visibility = View.VISIBLE
                            binding.giftUserImage3.visibility = View.VISIBLE
                            binding.giftUserFrame1.visibility = View.VISIBLE
                            binding.giftUserFrame2.visibility = View.VISIBLE
                            binding.giftUserFrame3.visibility = View.VISIBLE
                        }
                        else -> {
                        }
                    }

                }
                setLastCommentInfo(
                    gift,
                    postItem.itemType
                )

                // Both the bar and its button open the detail with the comment flag set to true.
                binding.commentLayout.root.visibility = View.VISIBLE
                binding.commentLayout.root.setOnClickListener {
                    openStoryDetail(
                        postItem,
                        true
                    )
                }
                binding.commentLayout.commentButton.setOnClickListener {
                    openStoryDetail(
                        postItem,
                        true
                    )
                }
                // This sets the final comment bar visibility and overrides the VISIBLE set above.
                // isUserCommentAllow must be non-null here, or !! throws.
                if (infoGift?.isUserCommentAllow!!) {
                    binding.commentLayout.root.visibility = View.VISIBLE
                    binding.commentDisabledView.visibility = View.INVISIBLE
                } else {
                    binding.commentLayout.root.visibility = View.GONE
                    binding.commentDisabledView.visibility = View.VISIBLE
                }
            }
        }
    }
}
