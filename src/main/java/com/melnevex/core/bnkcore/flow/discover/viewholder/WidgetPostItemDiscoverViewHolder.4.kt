package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.activity.CoreDiscoverActivity
import com.melnevex.core.bnkcore.interfaces.NineCookiesEventListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineScheduleDataModel
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment
import app.res.SecondaryResIds
import app.ui.binding.ChatMessageBinding

/**
 * Discover list item for a member post. It binds clicks for cookies, gifts, likes, share, tooltips
 * and navigation to detail, rank and profile screens.
 */
class WidgetPostItemDiscoverViewHolder
    : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {
    lateinit var binding: ChatMessageBinding
    private var isClickTextPost = false
    private var infoGift: TimelineContentDataModel? = null
    private var postItemScheduleInfo: TimelineScheduleDataModel? = null
    var postItemContentInfo: TimelineContentItemDataModel? = null
    var memberProfile: MemberProfile? = null
    fun sendNineCookies(postItem: TimelineFeeds) {
        val requestId: String
        // Sending cookies clears infoGift. Afterwards, detail and rank clicks pass a null comment
        // flag and a zero gift total until infoGift is set again.
        infoGift = null
        val itemId: Int
        // The three live types address the gift by schedule id, a campaign result by the content's
        // associateId, and everything else by the content id. toInt keeps only the low 32 bits of
        // these Long ids, and a missing id becomes 0.
        when (postItem.itemType) {
            TimelineFeeds.CONTENT_LIVE -> {
                requestId = TimelineFeeds.LIVE_REF
                postItemScheduleInfo = postItem.schedule
                itemId = postItemScheduleInfo?.id?.toInt() ?: 0
            }
            TimelineFeeds.SCHEDULE_LIVE -> {
                requestId = TimelineFeeds.LIVE_REF
                postItemScheduleInfo = postItem.schedule
                itemId = postItemScheduleInfo?.id?.toInt() ?: 0
            }
            TimelineFeeds.SCHEDULE_MEMBER_LIVE -> {
                requestId = TimelineFeeds.LIVE_REF
                postItemScheduleInfo = postItem.schedule
                itemId = postItemScheduleInfo?.id?.toInt() ?: 0
            }
            TimelineFeeds.CAMPAIGN_RESULT -> {
                requestId = TimelineFeeds.CMRT_REF
                postItemContentInfo = postItem.content
                itemId = postItemContentInfo?.associateId?.toInt() ?: 0
            }
            else -> {
                requestId = TimelineFeeds.CTMT_REF
                postItemContentInfo = postItem.content
                itemId = postItemContentInfo?.id?.toInt() ?: 0
            }
        }
        // With no goPresenter, nothing is sent.
        goPresenter?.sendNineCookies(requestId, itemId)
    }

    // Opens the member rank screen for a content id. A null id does nothing. totalGifts is
    // narrowed to Int, keeping its low 32 bits.
    private fun goToMemberRank(
        contentId: Long?,
        totalGifts: Long
    ) {
        contentId?.let {
            val intent = Intent(context, CoreDiscoverActivity::class.java)
            intent.putExtra(
                CoreDiscoverActivity.TYPE,
                CoreDiscoverActivity.DiscoverType.GO_TO_MEMBER_RANK
            )
            val timeline = TimelineContentItemDataModel().apply {
                this.id = contentId
                this.totalGifts = totalGifts.toInt()
            }
            intent.putExtra(CoreDiscoverActivity.TIMELINE_CONTENT_INFO, timeline)
            context?.startActivity(intent)
        }
    }

    private fun goToMemberPostDetailLive(
        itemType: String?,
        scheduleId: Long?
    ) {
        scheduleId?.let {
            val intent = Intent(context, CoreDiscoverActivity::class.java)
            intent.putExtra(CoreDiscoverActivity.TYPE, CoreDiscoverActivity.DiscoverType.GO_TO_POST_DETAIL)
            // The schedule id is passed as LIVE_ID only for SCHEDULE_MEMBER_LIVE. Other types send
            // 0 there but still send the schedule id.
            val liveId: Long = when {
                itemType == TimelineFeeds.SCHEDULE_MEMBER_LIVE -> {
                    it
                }
                else -> 0
            }
            intent.putExtra(CoreDiscoverActivity.LIVE_SCHEDULE_ID, scheduleId)
            intent.putExtra(CoreDiscoverActivity.LIVE_ID, liveId)

            context.startActivity(intent)
        }
    }

    private fun goToMemberPostDetail(
        itemType: String?,
        contentId: Long?,
        isCommentAllowed: Boolean?
    ) {
        contentId?.let {
            val intent = Intent(context, CoreDiscoverActivity::class.java)
            intent.putExtra(CoreDiscoverActivity.TYPE, CoreDiscoverActivity.DiscoverType.GO_TO_POST_DETAIL)

            // Unmatched item types open the detail with target 0. associateId is non-zero only for
            // the two catch-up types.
            var targetId: Long = 0
            var associateId: Long = 0
            when (itemType) {
                TimelineFeeds.CONTENT_LIVE_CATCHUP_MEMBER -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_MEMBER_LIVE

                    // in this case contentId mean liveId
                    associateId = contentId
                }
                TimelineFeeds.LIVE_CATCHUP -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_LIVE
                    // in this case contentId mean liveId
                    associateId = contentId
                }
                TimelineFeeds.CATEGORY_FEATURE,
                TimelineFeeds.CONTENT_BLOG -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_BLOG
                }
                TimelineFeeds.CONTENT_COMIC -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_COMIC
                }
                TimelineFeeds.CONTENT_LIVE_PLAYBACK -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_LIVE_PLAYBACK
                }
                TimelineFeeds.CONTENT_NOVEL -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_NOVEL
                }
                TimelineFeeds.CONTENT_QUIZ -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_QUIZ
                }
                TimelineFeeds.CONTENT_POLL -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_POLL
                }
                TimelineFeeds.CONTENT_POST_COVERED_SCRIPT, TimelineFeeds.CONTENT_REVIEW -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_TITLE
                }
                TimelineFeeds.CONTENT_MEMBER_LIVE_PLAYBACK, TimelineFeeds.CONTENT_VIDEO -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_VIDEO_BLOG
                }
                TimelineFeeds.CONTENT_POST, TimelineFeeds.CONTENT_MEMBER_TIMELINE -> {
                    targetId = TimelineFeeds.TARGET_ID_POST
                }
                TimelineFeeds.CAMPAIGN_RESULT -> {
                    targetId = TimelineFeeds.TARGET_ID_POST_CAMPAIGN_RESULT
                }
            }

            intent.putExtra(CoreDiscoverActivity.POST_TARGET_ID, targetId)

            val timeline = TimelineContentItemDataModel().apply {
                this.id = contentId
                this.associateId = associateId
            }
            intent.putExtra(CoreDiscoverActivity.TIMELINE_CONTENT_INFO, timeline)
            val info = TimelineContentDataModel().apply {
                // isCommentAllowed may be null, and it is stored as given.
                isUserCommentAllow = isCommentAllowed
            }
            intent.putExtra(CoreDiscoverActivity.TIMELINE_INFO, info)
            context?.startActivity(intent)
        }
    }

    // A null member id opens nothing.
    private fun goToMemberProfile(memberId: Long?) {
        if (memberId != null) {
            FragmentLauncher(memberId.toString(), memberProfile).openProfile(
                context
            )
        }
    }

    override fun onViewClick(
        view: View?,
        item: CommentViewModel?
    ) {
        if (view?.id == R.id.imvLike) {

            // Every adapter item with this comment's id is toggled, not just the first match. The
            // flag flips before the request, so a now-liked item sends a like and a now-unliked
            // item sends a delete. Nothing is sent when the item has no id.
            item?.id?.let {
                adapter
                    .getItems()
                    .mapNotNull { it as? CommentViewModel }
                    .filter { c -> c.id == it }
                    .forEach { found ->
                        found.isLikedByCurrentUser = !found.isLikedByCurrentUser

                        // The icon and the count color come from the comment's status and like
                        // count, not from the toggled flag. They are applied to this holder's own
                        // binding. Items with a null status keep their current look.
                        found.status?.let { status ->
                            val stateIconLike = when (status) {
                                "active" -> R.drawable.btn_like
                                else -> R.drawable.btn_like_active
                            }

                            val stateColorLike = when (status) {
                                "active" ->
                                    if (found.currentLikeCount > 0) {
                                        R.color.primaryText
                                    } else {
                                        R.color.inActiveBNKStateLike
                                    }
                                else -> R.color.heartButtonColor
                            }

                            binding.imvLike.setImageResource(stateIconLike)
                            binding.txtLikeCount.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    stateColorLike
                                )
                            )
                        }

                        if (found.isLikedByCurrentUser) {
                            goPresenter?.setTimelineN3PostLike(it)
                        } else {
                            goPresenter?.setTimelineN3DeletePostLike(it)
                        }
                    }
            }
        }
    }

    fun setInfo(postItem: TimelineFeeds, memberList: List<MemberProfile>) {
        binding.listMemberPostItemBtnCookies.setOnClickListener {
            // Exactly 9 cookies is enough. With fewer, the top-up dialog opens instead.
            if (UserManager.INSTANCE.balanceCookies >= 9L) {
                // Auto-sending skips the confirmation and sends right away.
                if (UserManager.INSTANCE.isAutoSendingCookies) {
                    sendNineCookies(postItem)
                } else {
                    getActivity()?.let { activity ->
                        var fragment = NineCookiesConfirmDialogFragment.newInstance()
                        fragment.setOnCLickListener(object : NineCookiesEventListener() {
                            override fun onPositiveClick(dialogMessage: String) {
                                super.onPositiveClick(dialogMessage)
                                sendNineCookies(postItem)
                            }
                        })
                        // Reuse a dialog that is already attached instead of adding a second one
                        val existing = activity.supportFragmentManager
                            .findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)
                        // Only one confirm dialog is kept per fragment manager. If one is already
                        // attached, it takes the new arguments and that instance is shown instead
                        // of adding a second.
                        if (existing != null) {
                            existing.arguments = fragment.arguments
                            fragment = existing as NineCookiesConfirmDialogFragment
                        }
                        FragmentLauncher(fragment).show(activity.supportFragmentManager)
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

        binding.listMemberPostItemLayoutContent.setOnClickListener {
            // While the tooltip is open, a tap on the content only closes it and never navigates.
            if (binding.listMemberPostItemLayoutTooltips.visibility == View.VISIBLE) {
                hideToolTips()
            } else if (postItem.itemType == "schedule-member-live") {
                // This uses the schedule stored by sendNineCookies. If no id is stored,
                // goToMemberPostDetailLive opens nothing.
                goToMemberPostDetailLive(postItem.itemType, postItemScheduleInfo?.id)
            } else {
                goToMemberPostDetail(
                    postItem.itemType,
                    postItemContentInfo?.id,
                    infoGift?.isUserCommentAllow
                )
            }
        }

        binding.listMemberPostItemBtnComment.setOnClickListener {
            // The comment button and count read the id straight from postItem.content, while the
            // content tap uses the stored postItemContentInfo.
            goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
        }

        binding.listMemberPostItemTvCommentCount.setOnClickListener {
            goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
        }

        binding.listMemberPostItemBtnGift.setOnClickListener {
            // Playback, campaign-result and batch-thankyou posts have their own gift flows. Every
            // other type uses the member timeline flow.
            when (postItem.itemType) {
                "content-member-live-playback" -> onSendGiftPlaybackTimeline()
                "content-member-campaign-result" -> onSendGiftCampaignResult()
                "content-member-batch-thankyou" -> onSendGiftThankYouTimeline()
                else -> onSendGiftMemberTimeline()
            }
        }

        // Profile taps are bound only when memberProfile has an id. A name tap does nothing on a
        // campaign result.
        memberProfile?.id?.let { memberId ->
            binding.listMemberPostItemImgProfile.setOnClickListener {
                goToMemberProfile(memberId)
            }
            binding.listMemberPostItemTvName.setOnClickListener {
                if (postItem.itemType != "content-member-campaign-result") {
                    goToMemberProfile(memberId)
                }
            }
        }

        binding.listMemberPostItemImgRankFirst.setOnClickListener {
            // A missing infoGift sends a total of 0. goToMemberRank opens nothing when the content
            // id is null.
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.listMemberPostItemImgRankSecond.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.listMemberPostItemImgRankThird.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.listMemberPostItemTvTotalGifts.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.listMemberPostItemBtnShare.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            // The share dialog opens only after the bounce animation finishes, which scales to 1.2
            // over 250 ms.
            bounceAnimationController.playAnimation(v, 1.2f, 0L, 250L) {
                val path = if (postItem.itemType == "content-member-batch-thankyou") {
                    "/timeline/content-member-batch-thankyou/"
                } else {
                    "/timeline/content-member-timeline/"
                }
                // Without a content id, the link ends in the path's trailing slash, for example
                // ".../timeline/content-member-timeline/".
                val linkUrl = "${BaseAPI.getShareSchemeUrl(context)}$path${postItem.content?.id ?: ""}"

                getActivity()?.let { activity ->
                    var fragment = CustomDialogShareFragment.newInstance(
                        linkUrl,
                        null,
                        postItem.content!!.hashtags!!
                    )
                    // Same single-instance rule as the cookie dialog: an attached share dialog
                    // takes the new arguments and is shown again.
                    val existing = activity.supportFragmentManager
                        .findFragmentByTag(CustomDialogShareFragment::class.java.name)
                    if (existing != null) {
                        existing.arguments = fragment.arguments
                        fragment = existing as CustomDialogShareFragment
                    }
                    FragmentLauncher(fragment).show(activity.supportFragmentManager)
                }
            }
        }

        // Returning true consumes every touch, so the text view's own click handling never runs.
        // lockClick throttles the mention lookup so repeated events within the click window are
        // ignored.
        binding.listMemberPostItemTvContent.setOnTouchListener { view, event ->
            lockClick {
                isClickTextPost = true
                findTextPosition(view, event) {
                    findMemberStoreInIndex(
                        it,
                        binding.listMemberPostItemTvContent,
                        postItem.content?.contentText,
                        memberList
                    )
                }
            }
            true
        }

        binding.listMemberPostItemBtnMore.setOnClickListener {
            if (binding.listMemberPostItemLayoutTooltips.visibility == View.VISIBLE) {
                hideToolTips()
            } else {
                showToolTips()
            }
        }

        binding.listMemberPostItemLayoutTooltips.setOnClickListener {
            hideToolTips()
        }
    }

    private fun setInfoLiveCatchupType(postItem: TimelineFeeds) {
        binding.listMemberPostItemImgProfile.setOnClickListener {
            goToMemberProfile(memberProfile?.id)
        }

        binding.listMemberPostItemTvName.setOnClickListener {
            goToMemberProfile(memberProfile?.id)
        }

        binding.listMemberPostItemBtnShare.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(v, 1.2f, 0L, 250L) {
                var hashtags: List<String> = emptyList()
                val linkUrl: String
                // Playback posts share by content id and content hashtags. Other types share by
                // schedule id and schedule hashtags, and missing hashtags become an empty list.
                if (postItem.itemType == "content-member-live-playback") {
                    linkUrl = "${BaseAPI.getShareSchemeUrl(context)}/timeline/content-member-live-playback/" +
                            "${postItem.content?.id ?: ""}"
                    hashtags = postItem.content?.hashtags ?: emptyList()
                } else {
                    linkUrl = "${BaseAPI.getShareSchemeUrl(context)}/timeline/schedule-member-live/" +
                            "${postItem.schedule?.id ?: ""}"
                    hashtags = postItem.schedule?.hashtags ?: emptyList()
                }

                val activity = getActivity()!!
                var fragment = CustomDialogShareFragment.newInstance(
                    linkUrl,
                    context.getString(SecondaryResIds.shareLiveText),
                    hashtags
                )
                val existing = activity.supportFragmentManager
                    .findFragmentByTag(CustomDialogShareFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as CustomDialogShareFragment
                }
                FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
            }
        }
    }

    companion object

    private fun showToolTips() {
        binding.listMemberPostItemLayoutTooltips.visibility = View.VISIBLE
        // With no schedule, the status falls back to "none" and the tooltip items keep their
        // previous visibility. A "finished" schedule hides both items, and an "upcoming" one shows
        // only delete. Any other status also leaves them unchanged.
        when (postItemScheduleInfo?.status ?: "none") {
            "finished" -> {
                binding.txtTooltipEdit.visibility = View.GONE
                binding.txtTooltipDelete.visibility = View.GONE
            }
            "upcoming" -> {
                binding.txtTooltipEdit.visibility = View.GONE
                binding.txtTooltipDelete.visibility = View.VISIBLE
            }
        }
        // This runs after the schedule check, so when there is no content info it overrides the
        // schedule result and shows both items.
        when (postItemContentInfo) {
            null -> {
                binding.txtTooltipEdit.visibility = View.VISIBLE
                binding.txtTooltipDelete.visibility = View.VISIBLE
            }
        }
    }

    private fun hideToolTips() {
        binding.listMemberPostItemLayoutTooltips.visibility = View.GONE
    }

    // The action runs only when newDuration has reached clickDuration. The current time is stored
    // in oldDuration just before the action runs.
    private fun lockClick(action: (() -> Unit)) {
        if (newDuration >= clickDuration) {
            oldDuration = System.currentTimeMillis()
            action.invoke()
        }
    }

    // goPresenter is preferred. When it is null, presenter triggers the same call, and with
    // neither nothing is sent. The same pattern applies to the other gift handlers below.
    private fun onSendGiftThankYouTimeline() {
        goPresenter?.let {
            sendGiftedThankYouTimeline(postItemContentInfo)
        } ?: presenter?.let {
            sendGiftedThankYouTimeline(postItemContentInfo)
        }
    }

    private fun onSendGiftPlaybackTimeline() {
        goPresenter?.let {
            sendGiftedPlaybackTimeline(postItemContentInfo)
        } ?: presenter?.let {
            sendGiftedPlaybackTimeline(postItemContentInfo)
        }
    }

    private fun onSendGiftMemberTimeline() {
        goPresenter?.let {
            sendGiftedTimeLine(postItemContentInfo)
        } ?: presenter?.let {
            sendGiftedTimeLine(postItemContentInfo)
        }
    }

    private fun onSendGiftCampaignResult() {
        goPresenter?.let {
            sendGiftedCampaignResult(postItemContentInfo)
        } ?: presenter?.let {
            sendGiftedCampaignResult(postItemContentInfo)
        }
    }
}
