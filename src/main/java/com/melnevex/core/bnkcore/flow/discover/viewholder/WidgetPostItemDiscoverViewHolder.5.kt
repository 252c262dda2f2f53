package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.res.ColorRes
import app.res.DimenIds
import app.ui.binding.ChatMessageBinding

import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.adapter.LastCommentAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.views.MediaPreviewView

// Lays out the comments, profile and media of a discover post item, and wires its click handlers.
class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {

    internal var mPostItem: TimelineFeeds? = null
    internal var postItemContentInfo: TimelineContentItemDataModel? = null
    private val memberId: Long? = null
    internal var memberProfile: MemberProfile? = null
    private var lastCommentAdapter: LastCommentAdapter? = null
    private var infoGift: TimelineContentDataModel? = null
    lateinit var binding: ChatMessageBinding
    /**
     * Builds a fresh comment adapter on each call, with this holder as its click listener.
     */
    private fun setLastCommentInfo(info: TimelineContentDataModel, itemType: String) {
        // Requires infoGift and its isUserCommentAllow to be set before this runs, since both are
        // force-unwrapped.
        lastCommentAdapter =
            LastCommentAdapter(context, infoGift!!.isUserCommentAllow!!)
        lastCommentAdapter!!.setOnItemClickListener(this)
        binding.lastCommentRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.lastCommentRecyclerView.adapter = lastCommentAdapter
        lastCommentAdapter?.setItem(info.latestCommentItem ?: emptyList(), itemType)
        // The adapter always receives a list, empty when there are no comments, while the section
        // itself is hidden.
        if (info.latestCommentItem.isNullOrEmpty()) {
            binding.lastCommentLayout.visibility = View.GONE
        } else {
            binding.lastCommentLayout.visibility = View.VISIBLE
        }

        if (info.totalCommentAmount == 0L) {
            binding.totalCommentText.visibility = View.GONE
        } else {
            // Plural only above one, so 1 gives "1 Comment" and 3 gives "3 Comments".
            val value = if (info.totalCommentAmount!!.toLong() > 1) " Comments" else " Comment"
            binding.totalCommentText.text = "${info.totalCommentAmount}" + value
        }
    }

    /**
     * Binds a catch-up post: the member header, the current user's avatar, the text, the media
     * preview and every click handler. It also stores the post and member for later callbacks.
     */
    private fun setupCatchupType(
        postItem: TimelineFeeds,
        memberList: List<MemberProfile>,
        timelineType: MediaPreviewModel.TimelineType?
    ) {
        postItemContentInfo = postItem.content
        // Only the first entry of the content's member ids is matched. With no match,
        // memberProfile stays null, so the profile block and the profile click listener are
        // skipped.
        val foundMember = memberList.find { member -> member.id == postItemContentInfo?.memberId?.get(0) }
        memberProfile = foundMember

        mPostItem = postItem
        memberProfile?.let { member ->
            binding.listMemberPostItemImgProfileImageTimeline.setResizeVerySmallImageURI(member.profileImageUrl)
            binding.memberNameText.text = member.getDisplayName()
            if (member.graduatedAt == null) binding.graduatedBadge.visibility = View.GONE else binding.graduatedBadge.visibility =
                View.VISIBLE
            member.id?.let { memberId ->
                binding.listMemberPostItemImgProfileImageTimeline.setBorderColor(context, memberId)
            }
        }
        //avatar
        binding.layoutMyComment.myCommentImgCommentProfileImage.loadProfileImage(
            UserManager.INSTANCE.getProfile()?.profileImageUrl,
            placeholder = ColorRes.profileImagePlaceholder
        )
        //content
        if (postItemContentInfo?.contentText.isNullOrBlank().not()) {
            binding.postContentText.visibility = View.VISIBLE
            binding.postContentText.text = postItemContentInfo?.contentText
        } else {
            binding.postContentText.visibility = View.GONE
        }
        // Short-text layout gets a larger size only when there is no thumbnail, the image list is
        // present but empty, and the text is under 120 characters. A null text counts as length 0.
        // A null image list does not qualify, because it fails the == true check.
        if (postItemContentInfo?.thumbImageUrl == null && postItemContentInfo?.imageFileUrl?.isEmpty() == true && postItemContentInfo?.contentText?.length ?: 0 < 120)
            binding.postContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.shortContentTextSize))
        //set datetime post
        setDateTimePost(postItemContentInfo?.postedAt)

        // The gift callback receives this holder with the post captured here.
        getTimelineGift(postItemContentInfo?.id) { model ->
            onTimelineGiftLoaded(
                this,
                postItem,
                model
            )
        }

        binding.postClickArea?.setOnClickListener { v ->
            onPostAreaClick(
                this,
                v
            )
        }
        binding.postExtraClickArea?.setOnClickListener { v ->
            onPostExtraAreaClick(
                this,
                v
            )
        }
        binding.postInfoLayout.setOnClickListener { v -> onPostInfoClick(this, v) }
        binding.postOptionButton.setOnClickListener { v -> onPostOptionClick(this, v) }

        binding.postShareButton.setOnClickListener { v ->
            onPostShareClick(
                postItem,
                this,
                v
            )
        }
        setShowLikeController(TimelineUpvoteViewController(binding.timelineUpvoteView))
        binding.postCommentButton.setOnClickListener { v ->
            onPostCommentClick(
                this,
                postItem,
                v
            )
        }
        // The status label is always hidden for catch-up posts.
        binding.postStatusLabel.visibility = View.GONE
        postItemContentInfo?.run {
            // A thumbnail marks the post as a catch-up video, shown as a single online stream
            // preview. Without one, the preview is hidden.
            if (postItemContentInfo?.thumbImageUrl != null) {
                binding.mediaPreviewView?.visibility = View.VISIBLE
                binding.mediaPreviewView?.apply {
                    mode = MediaPreviewView.STREAM_MODE
                    val mList =
                        ArrayList<MediaPreviewModel?>()
                    mList.add(0, MediaPreviewModel().apply {
                        // A null content id becomes 0, and the Long id is narrowed to Int.
                        this.contentId = postItemContentInfo?.id?.toInt() ?: 0
                        this.mediaType = MediaPreviewModel.MediaType.CATCH_UP
                        this.type = FileType.VIDEO
                        this.mode = MediaPreviewModel.Mode.ONLINE
                        this.videoThumbnail = this@run.thumbImageUrl

                        this.timelineType = timelineType
                    })
                    setInfo(mList)
                }
            } else {
                binding.mediaPreviewView?.visibility = View.GONE
            }
        }

        memberProfile?.id?.let { memberId ->
            binding.listMemberPostItemImgProfileImageTimeline?.setOnClickListener { v ->
                onMemberProfileClick(
                    this,
                    memberId,
                    v
                )
            }
        }
        binding.commentInputArea.setOnClickListener { v -> onCommentInputClick(this, v) }
        binding.postMoreButton.setOnClickListener { v -> onPostMoreClick(this, v) }

    }

    companion object
}
