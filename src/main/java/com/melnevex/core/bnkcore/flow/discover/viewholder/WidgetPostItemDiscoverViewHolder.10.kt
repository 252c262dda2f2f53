package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.ChatMessageBinding
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.views.MediaPreviewView
import app.res.ColorRes
import app.res.DimenIds

class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView, OnItemClickListener<CommentViewModel> {

    private lateinit var binding: ChatMessageBinding
    private var mPostItem: TimelineFeeds? = null
    private var memberProfile: MemberProfile? = null
    private var postItemContentInfo: TimelineContentItemDataModel? = null
    val memberId: Long?
    private var countPress: Int? = null

    companion object

    fun setInfo(postItem: TimelineFeeds, memberList: List<MemberProfile>) {
        // The binding is assigned only here and its root is added as a child on every call, so
        // setInfo must run before anything else reads binding.
        binding = ChatMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        postItemContentInfo = postItem.content
        mPostItem = postItem
        // The press counter restarts at 0 on each bind.
        countPress = 0
        // Only the first entry of memberId is matched. An empty list makes get(0) throw instead of
        // giving null, and no match leaves memberProfile null and skips the header setup.
        memberProfile = memberList.find { member -> member.id == postItemContentInfo?.memberId?.get(0) }
        memberProfile?.let {
            val drawableImageAvatar = binding.avatarView
            setResizeVerySmallImageURI(drawableImageAvatar, it.profileImageUrl)

            binding.textSix.text = it.displayName

            // The graduated marker is shown only when graduatedAt is set.
            if (it.graduatedAt == null) {
                binding.imageSeven.visibility = View.GONE
            } else {
                binding.imageSeven.visibility = View.VISIBLE
            }

            it.id?.let {
                val avatarBorder = binding.avatarView
                // The border colour is chosen from the member id.
                avatarBorder.setBorderColor(context, it)
            }

        }

        val avatarImg = binding.includedActions.myCommentImgCommentProfileImage
        // The comment row shows the signed-in user's avatar, not the post author's.
        avatarImg.loadProfileImage(UserManager.INSTANCE.getProfile()?.profileImageUrl, 0f, ColorRes.profilePlaceholder)
        if (!postItemContentInfo?.contentText.isNullOrBlank()) {
            binding.textTwo.visibility = View.VISIBLE
            binding.textTwo.text = postItemContentInfo?.contentText
        } else {
            binding.textTwo.visibility = View.GONE
        }
        when (postItem.itemType) {
            "content-member-batch-thankyou" -> {
                binding.imageFive.visibility = View.VISIBLE
                binding.imageSix.visibility = View.VISIBLE
                binding.constraintContent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.thankyouBackground))
                binding.includedActions.commentBackground.setBackgroundColor(ContextCompat.getColor(context, ColorRes.thankyouBackground))
            }
            "content-member-campaign-result" -> {
                binding.imageFive.visibility = View.GONE
                binding.imageSix.visibility = View.GONE
                binding.constraintContent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.postBackground))
                binding.relativeTop.visibility = View.GONE
                // For campaign results the post text goes into textSix. This replaces the display
                // name set earlier, so it must run after the member block.
                binding.textTwo.visibility = View.GONE
                binding.textSix?.let {
                    it.text = postItem.content?.contentText
                }
            }
            else -> {
                binding.imageFive.visibility = View.GONE
                binding.imageSix.visibility = View.GONE
                binding.constraintContent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.postBackground))
            }
        }

        // Short text-only posts are shown with a larger font.
        if (postItemContentInfo?.thumbImageUrl == null && postItemContentInfo?.imageFileUrl?.isEmpty() == true && (postItemContentInfo?.contentText?.length
                ?: 0) < 120
        ) {
            // This only applies when imageFileUrl is an empty list, not null. A null contentText
            // counts as length 0. getDimension already returns pixels, so the size is set in PX to
            // avoid scaling it a second time.
            binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.shortTextSize))
        }

        setShowLikeController(TimelineUpvoteViewController(binding.cookieUpvote))

        binding.linearLeft.setOnClickListener {
            // On-board content posts send ON_BOARD_USER_TEXT instead of the upvote event.
            if (TimelinePresenter.isTimelineTypeOnBoardContentPost(postItem))
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.ON_BOARD_USER_TEXT, model, this)
            else
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_UPVOTE, model, this)
        }
        setDateTimePost(postItemContentInfo?.postedAt)

        getTimelineGift(postItemContentInfo?.id) { model ->
            giftLoaded(this, postItem, model)
        }

        binding.textFive.visibility = View.GONE

        // These are the same itemType strings as the when above, mapped to the preview's timeline
        // type.
        val timelineType = if (postItem.itemType == "content-member-batch-thankyou")
            MediaPreviewModel.TimelineType.THANKYOU
        else if (postItem.itemType == "content-member-campaign-result")
            MediaPreviewModel.TimelineType.CAMPAIGN_RESULT
        else
            MediaPreviewModel.TimelineType.POST

        val hasImage = postItemContentInfo?.imageFileUrl?.isNotEmpty() == true
        if (hasImage) {
            binding.mediaPreview.visibility = View.VISIBLE
            // When there are images and a video thumbnail, the video entry goes in at index 0,
            // ahead of the images. For example, 2 image URLs plus a thumbnail give 3 items with
            // the video first.
            if (postItemContentInfo?.thumbImageUrl != null) {
                binding.mediaPreview.mode = MediaPreviewView.STREAM_MODE
                binding.mediaPreview.setInfo(
                    postItemContentInfo?.imageFileUrl?.map {
                        MediaPreviewModel().apply {
                            pathUrl = it
                            type = FileType.IMAGE
                            mode = MediaPreviewModel.Mode.ONLINE
                        }
                    }?.toMutableList()?.apply {
                        add(0, MediaPreviewModel().apply {
                            // A null content id becomes 0. toInt keeps only the low 32 bits of the
                            // Long id.
                            contentId = postItemContentInfo?.id?.toInt() ?: 0
                            videoThumbnail = postItemContentInfo?.thumbImageUrl
                            type = FileType.VIDEO
                            mode = MediaPreviewModel.Mode.ONLINE
                            this.timelineType = timelineType
                        })
                    }
                )
            } else {
                binding.mediaPreview.mode = MediaPreviewView.STREAM_MODE
                binding.mediaPreview.setInfo(
                    postItemContentInfo?.imageFileUrl?.map {
                        MediaPreviewModel().apply {
                            pathUrl = it
                            type = FileType.IMAGE
                            mode = MediaPreviewModel.Mode.ONLINE
                        }
                    }
                )
            }
        } else if (postItemContentInfo?.thumbImageUrl != null) {
            binding.mediaPreview.visibility = View.VISIBLE
            binding.mediaPreview.mode = MediaPreviewView.STREAM_MODE
            binding.mediaPreview.setInfo(
                mutableListOf(
                    MediaPreviewModel().apply {
                        contentId = postItemContentInfo?.id?.toInt() ?: 0
                        type = FileType.VIDEO
                        mode = MediaPreviewModel.Mode.ONLINE
                        videoThumbnail = postItemContentInfo?.thumbImageUrl
                        this.timelineType = timelineType
                    }
                )
            )
        } else {
            binding.mediaPreview.visibility = View.GONE
        }

        binding.linearRight.setOnClickListener {
            if (TimelinePresenter.isTimelineTypeOnBoardContentPost(postItem))
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.ON_BOARD_USER_COMMENT, model, this)
            else
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_COMMENT, model, this)
        }

        // Profile taps are wired only when a member matched and has an id. Otherwise the avatar
        // and name keep whatever listeners they already had.
        memberProfile?.id?.let { memberId ->
            binding.avatarView.setOnClickListener {
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_PROFILE, memberId, this)
            }
            binding.textSix.setOnClickListener {
                if (TimelinePresenter.isTimelineTypeOnBoardTimeline(postItem))
                    mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_ON_BOARD_TIMELINE, memberId, this)
                else
                    mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_PROFILE, memberId, this)
            }
        }
        // The drawee views may be absent from the layout. Each one present, and textThree, opens
        // the author profile.
        binding.draweeOne?.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_AUTHOR_PROFILE, model, this)
        }
        binding.draweeTwo?.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_AUTHOR_PROFILE, model, this)
        }
        binding.draweeThree?.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_AUTHOR_PROFILE, model, this)
        }
        binding.textThree.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_AUTHOR_PROFILE, model, this)
        }
        binding.frameTop.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_TOP, model, this)
            // FEED_CARD_TOP always fires first. On-board content posts then also send the
            // signed-in user's id, or 0 when there is no profile.
            if (TimelinePresenter.isTimelineTypeOnBoardContentPost(postItem)) {
                val memberId = UserManager.INSTANCE.getProfile()?.id ?: 0
                mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_ON_BOARD_TIMELINE, memberId, this)
            }
        }
        // The action is masked so pointer-index bits are dropped. running tracks an active press,
        // so ACTION_MOVE only checks for a hit between a DOWN and an UP or CANCEL. The result of
        // findIntersection decides whether the touch is consumed.
        binding.textTwo.setOnTouchListener { view, event ->
            var action = event.action
            action = action and MotionEvent.ACTION_MASK
            var ret = false

            when (action) {
                MotionEvent.ACTION_DOWN -> running = true
                MotionEvent.ACTION_UP -> {
                    running = false
                    ret = findIntersection(view as TextView, memberList, event)
                    // performClick is called on ACTION_UP so the view still reports a click after
                    // the touch is handled here.
                    view.performClick()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (running) {
                        ret = findIntersection(view as TextView, memberList, event)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    running = false
                    ret = findIntersection(view as TextView, memberList, event)
                }
            }
            ret
        }
        mockOthersCommentMention(binding.textTwo, postItem.content?.contentText, memberList, true)

        binding.imageOne.setOnClickListener {
            mOnItemClickListener?.onNavigationItemClick(EInterFaceDataTypeDef.Feed_card.FEED_CARD_OPT, R.layout.widget_post_item_discover_cardview, this)
        }

        // A tap on the bottom area is passed on as a click on constraintContent, so both act as
        // one target.
        binding.relativeBottom.setOnClickListener {
            binding.constraintContent.performClick()
        }
    }

}
