package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineScheduleDataModel
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.views.MediaPreviewView
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment

import app.res.ColorRes
import app.res.DimenIds
import databinding.WidgetDiscoverViewSummaryItemBinding

class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(),
    OnItemClickListener<CommentViewModel> {

  private lateinit var binding: WidgetDiscoverViewSummaryItemBinding

  private var postItemScheduleInfo: TimelineScheduleDataModel? = null

  private var infoGift: TimelineContentDataModel? = null

  val memberId: Long? = null
  private var memberProfile: MemberProfile? = null

  var postItemContentInfo: TimelineContentItemDataModel? = null

  var mPostItem: TimelineFeeds? = null

  private fun onCatchupContentClick(postItem: TimelineFeeds) {
    // While the tooltip is open, a tap only closes it and does not navigate.
    if (binding.layoutInfoToolTip.visibility == View.VISIBLE) {
      hideToolTips()
    } else if (postItem.itemType == "schedule-member-live") {
      goToMemberPostDetailLive(postItem.itemType, postItem.schedule?.id)
    } else {
      goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
    }
  }

  private fun onCatchupMediaClick(postItem: TimelineFeeds) {
    goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
  }

  private fun onCatchupMediaPreviewClick(postItem: TimelineFeeds) {
    goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
  }

  private fun onCatchupRankIconClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupRankTextClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupTotalGiftIconClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupTotalGiftTextClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupSendGiftClick(postItem: TimelineFeeds) {
    // The gift flow is picked by item type, and any unlisted type uses the member timeline flow.
    when (postItem.itemType) {
      "content-member-live-playback" -> onSendGiftPlaybackTimeline()
      "content-member-campaign-result" -> onSendGiftCampaignResult()
      "content-member-batch-thankyou" -> onSendGiftThankYouTimeline()
      else -> onSendGiftMemberTimeline()
    }
  }

  private fun onCatchupSendNineCookiesClick(postItem: TimelineFeeds) {
    // Sending needs a balance of at least 9 cookies; exactly 9 is enough. With auto-sending on,
    // the cookies go out with no confirmation dialog.
    if (UserManager.INSTANCE.balanceCookies >= 9L) {
      if (UserManager.INSTANCE.isAutoSendingCookies) {
        sendNineCookies(postItem)
      } else {
        getActivity()?.let { activity ->
          var fragment = NineCookiesConfirmDialogFragment.newInstance()
          fragment.setOnCLickListener { sendNineCookies(postItem) }
          // Reuse a dialog that is already attached to the fragment manager.
          val existingFragment: Fragment? = activity.supportFragmentManager
              .findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)
          // A dialog already registered under the class-name tag is shown again in place of the
          // new instance, taking over the new instance's arguments.
          if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as NineCookiesConfirmDialogFragment
          }
          val launcher = FragmentLauncher(fragment)
          val supportFragmentManager: FragmentManager = activity.supportFragmentManager
          launcher.show(supportFragmentManager)
        }
      }
    } else {
      openConfirmDialog(
          "Top Up Cookies",
          "You don't have enough cookies.\nPlease top up.",
          "Cancel",
          "Top Up"
      )
    }
  }

  private fun onCatchupMemberProfileClick(memberId: Long) {
    goToMemberProfile(memberId)
  }

  private fun onCatchupInfoToolTipClick() {
    if (binding.layoutInfoToolTip.visibility == View.VISIBLE) {
      hideToolTips()
    } else {
      showToolTips()
    }
  }

  private fun onCatchupToolTipClick() {
    hideToolTips()
  }

  private fun setupLiveType(
    postItem: TimelineFeeds,
    memberList: List<MemberProfile>,
    timelineType: MediaPreviewModel.TimelineType
  ) {
    postItemScheduleInfo = postItem.schedule
    // The profile is the first member whose id equals the first entry of the schedule's member id
    // list. With no match, the image, name and border are not set here.
    memberProfile = memberList.firstOrNull { it.id == postItemScheduleInfo?.memberId?.get(0) }
    mPostItem = postItem

    if (memberProfile != null) {
      binding.listMemberPostItemImgProfileImageTimeline.setResizeVerySmallImageURI(memberProfile?.profileImageUrl)
      binding.ivMemberName.text = memberProfile?.displayName

      memberProfile?.id?.let {
        binding.listMemberPostItemImgProfileImageTimeline.setBorderColor(
            context,
            it
        )
      }
    }
    binding.includeDiscoverViewSummaryHeaderLayout.myCommentImgCommentProfileImage.loadProfileImage(
        UserManager.INSTANCE.profile?.profileImageUrl,
        placeholderRes = ColorRes.profilePlaceholder
    )

    // Null or blank text hides the message view.
    if (postItemScheduleInfo?.contentText.isNullOrBlank()) {
      binding.tvMessage.visibility = View.GONE
    } else {
      binding.tvMessage.visibility = View.VISIBLE
      binding.tvMessage.text =
          postItemScheduleInfo?.contentText
    }

    if (postItemScheduleInfo?.thumbImageUrl == null) {
      // A post with no thumbnail and fewer than 120 characters uses the short-post text size: 80
      // characters get it, 120 do not. Null text counts as length 0.
      val length = if (postItemScheduleInfo?.contentText == null) 0
      else postItemScheduleInfo?.contentText?.length ?: 0
      if (length < 120) {
        binding.tvMessage.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(DimenIds.shortPostTextSize)
        )
      }
    }

    // Only a non-null result replaces infoGift. Until the callback sets it, the gift and rank
    // handlers see the earlier value or null, and a null counts as 0 gifts.
    getTimelineGift(postItemScheduleInfo?.id) {
      it?.let {
            infoGift = it
          }
    }

    setDateTimePost(postItemScheduleInfo?.postedAt)

    // Every other summary layout, including the header, is hidden so that only the live preview
    // can appear for this item.
    binding.includeDiscoverViewSummaryThreeMediaType.visibility = View.GONE
    binding.includeDiscoverViewSummaryTwoMediaType.visibility = View.GONE
    binding.includeDiscoverViewSummaryFourMediaType.visibility = View.GONE
    binding.ivMediaImage.visibility = View.GONE
    binding.includeDiscoverViewSummaryCatchUpType.visibility = View.GONE
    binding.includeDiscoverViewSummaryCatchPostType.visibility = View.GONE
    binding.includeDiscoverViewSummaryCatchSePointType.visibility = View.GONE
    binding.includeDiscoverViewSummaryOneMediaType.visibility = View.GONE
    binding.includeDiscoverViewSummaryHeaderLayout.root.visibility = View.GONE

    if (postItemScheduleInfo?.thumbImageUrl != null) {
      binding.includeDiscoverViewSummaryMediaPreviewLayout.visibility = View.VISIBLE
      // Converts 8 dp to pixels, truncating. At density 2.0 this is 16 px, and at 1.5 it is 12 px.
      val paddingBottom = (8 * context.resources.displayMetrics.density).toInt()
      binding.includeDiscoverViewSummaryMediaPreviewLayout.setPadding(
          0,
          0,
          0,
          paddingBottom
      )
      binding.includeDiscoverViewSummaryMediaPreviewLayout.setMode(MediaPreviewView.STREAM_MODE)
      val arr = arrayListOf<MediaPreviewModel>().apply {
        add(0, MediaPreviewModel().apply {
          // The schedule id is narrowed to Int, and a missing id becomes 0.
          contentId = postItemScheduleInfo?.id?.toInt() ?: 0
          mediaType = MediaPreviewModel.MediaType.LIVE
          type = FileType.VIDEO
          mode = MediaPreviewModel.Mode.ONLINE
          videoThumbnail = postItemScheduleInfo?.thumbImageUrl
          this.timelineType = timelineType
        })
      }
      binding.includeDiscoverViewSummaryMediaPreviewLayout.setInfo(arr)
    } else {
      binding.includeDiscoverViewSummaryMediaPreviewLayout?.visibility = View.GONE
    }

    // The profile click is bound only when a matching member was found.
    memberProfile?.id?.let { memberId ->
      binding.listMemberPostItemImgProfileImageTimeline.setOnClickListener {
        goToMemberProfile(memberId)
      }
    }

    binding.layoutPostContent.setOnClickListener {
      when {
        // A tap on the post first closes an open tooltip. Only a tap with the tooltip closed opens
        // the live detail.
        binding.layoutInfoToolTip.visibility == View.VISIBLE -> {
          hideToolTips()
        }
        else -> {
          goToMemberPostDetailLive(postItem.itemType, postItem.schedule?.id)
        }
      }
    }
    binding.ivInfoToolTip.setOnClickListener {
      if (binding.layoutInfoToolTip.visibility == View.GONE) {
        showToolTips()
      } else {
        hideToolTips()
      }
    }
    binding.layoutInfoToolTip.setOnClickListener { hideToolTips() }
  }

  companion object {
  }
}
