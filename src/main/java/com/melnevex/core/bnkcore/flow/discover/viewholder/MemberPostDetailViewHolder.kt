/*
 * Binds one timeline entry into a media card and handles taps on it. The entry can be a member
 * post, thank-you batch, campaign result, live schedule or live playback. init must run first: it
 * stores the item type, builds the comment-filter list, wires the fixed listeners and creates
 * showLikeController, then hands the feed to setInfoLiveType or setInfo. Those two fill the views
 * and fetch gift and comment totals asynchronously. Each cookie tap deducts 9 from the shared
 * balance and grows countNineCookies, and once taps stop for 3 seconds showNineCookiesDelayed
 * sends the whole batch. Comment totals live in UserManager.INSTANCE.totalComment, where
 * updateTotalComment adjusts them.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentFilterFragmentDialog
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.discover.adapters.MemberPostDetailAdapter
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.activity.TimelineFansRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineScheduleDataModel
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.share_component.models.Skus
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.MediaPreviewView
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.ColorRes
import app.res.DimenIds
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.MediaCardBinding
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.regex.Pattern
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * RecyclerView reuses one instance across many feed items, so fields keep their values from one
 * bind to the next unless init or a binding method sets them again. countNineCookies, mHandler and
 * isLoading are never set by binding.
 */
class MemberPostDetailViewHolder(val binding: MediaCardBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Gate for lockClick: true from the moment an action is accepted until 500 ms later, and
     * further actions are dropped while it is true.
     */
    private var isLoading: Boolean = false
    private var isThankYouType: Boolean = false
    /**
     * Item type given to init. showNineCookiesDelayed chooses the gift endpoint from this value,
     * while the gift button routes by the feed's own itemType, so the two agree only when init
     * receives the feed's item type.
     */
    var mItemType: String? = null
    private var mPostItem: TimelineFeeds? = null
    var memberProfile: MemberProfile? = null
    /**
     * Character offset in commentsText of the last touch, as computed by findTextPosition.
     */
    private var mentionIndex = 0
    /**
     * Content part of the bound feed. Its id is the content id sent with gifts, to the ranking
     * screen and to the donate fragments. setInfo and the non-schedule branch of setInfoLiveType
     * assign it.
     */
    var postItemContentInfo: TimelineContentItemDataModel? = null
    private var postItemScheduleInfo: TimelineScheduleDataModel? = null
    /**
     * Each entry is a two-element [start, end) range of one mention in commentsText, and entry i
     * is looked up as memberMatchList[i] in findMemberStoreInIndex. mockupPostMention rebuilds it
     * from bolded names, and setupMemberMentionIndexList rebuilds it before each touch lookup.
     */
    private val memberMentionIndexList = ArrayList<IntArray>()
    /**
     * Mentioned member ids in order of appearance. It is a var because makeSpannable and
     * setupMemberMatchIdList replace the whole list rather than filling it.
     */
    private var memberMatchList = ArrayList<Long>()
    /**
     * Created on first use, which happens in showNineCookiesSuccess inside runOnUiThread, so the
     * no-argument Handler binds to the main looper. Each cookie tap cancels its pending 3-second
     * send and posts a new one.
     */
    private val mHandler: Handler by lazy {
        Handler()
    }

    /**
     * Item-type keys compared with init's type and with the feed's itemType. Together they decide
     * live binding and the playback gift endpoint.
     */
    private val SCHEDULE_MEMBER_LIVE = "schedule-member-live"
    private val CONTENT_MEMBER_LIVE_PLAYBACK = "content-member-live-playback"

    private var itemType: String? = ""
    private var isCommentEmpty: Boolean? = null
    private var currentId = 1

    private var scheduleId: Long? = 0L
    private var contentId: Long? = scheduleId

    private var infoGift: TimelineContentDataModel? = null

    /**
     * Created in init and read by showNineCookiesSuccess, so a cookie tap before init would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var showLikeController: TimelineUpvoteViewController
    /**
     * Taps in the current unsent batch; 0 means no batch is pending. showNineCookiesSuccess
     * restarts it at 1 whenever the counter views are hidden, and showNineCookiesDelayed sets it
     * back to 0 when the batch leaves.
     */
    var countNineCookies: Int? = 0
    /**
     * Comment count from the last gift fetch in setInfo or setInfoLiveType.
     */
    private var totalComment = 0
    /**
     * Filter choices for the comment-filter dialog, rebuilt on each init; init reads its label at
     * position currentId - 1.
     */
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()

    /**
     * Maps a character offset to a member. isMentionAt gives the position of the matching range in
     * memberMentionIndexList, or -1 when the tap missed every mention, in which case nothing
     * happens. That position indexes memberMatchList as is, so both lists must hold one entry per
     * mention in the same order.
     */
    private fun findMemberStoreInIndex(mentionIndex: Int) {
        val memberIndexId = isMentionAt(mentionIndex, memberMentionIndexList)
        if (memberIndexId != -1) {
            goToMemberProfile(memberMatchList[memberIndexId])
        }
    }

    /**
     * Turns a touch on the post text into a character offset. The id and range lists are rebuilt
     * from the text currently shown, which is the output of mockupPostMention, so offsets refer to
     * the cleaned text. The event's view-relative x and y go through Layout: getLineForVertical
     * picks the line and getOffsetForHorizontal the nearest offset on it. Before the first layout
     * pass the layout is null and the callback is not called.
     */
    private fun findTextPosition(
        textView: View,
        motionEvent: MotionEvent,
        callBack: (Int) -> Unit
    ) {
        setupMemberMatchIdList(binding.commentsText.text.toString())
        setupMemberMentionIndexList(binding.commentsText.text.toString())
        val newTextView = textView as AppCompatTextView
        val textViewContent = newTextView.layout
        val x = motionEvent.x
        val y = motionEvent.y.toInt()
        if (textViewContent != null) {
            val line = textViewContent.getLineForVertical(y)
            mentionIndex = textViewContent.getOffsetForHorizontal(line, x)
            Log.d("mentionIndex", "$mentionIndex")
            callBack.invoke(mentionIndex)
        }
    }

    /**
     * Fetches gift and comment totals for a content id, sending a null id as -1. The callback runs
     * only from onComplete.
     */
    private fun getTimelineGift(id: Long?, callback: (TimelineContentDataModel) -> Unit) {
        ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(
            id ?: -1L,
            object : IRequestListener<TimelineContentDataModel> {
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: TimelineContentDataModel) {
                    callback.invoke(result)
                }
            })
    }

    /**
     * Opens MemberProfileActivity with the id under the "memberId" extra, or -1 when the id is
     * null. Nothing happens when no activity can be found from the root view.
     */
    private fun goToMemberProfile(memberId: Long?) {
        if (itemType != "content-member-campaign-result") {
            getActivity(binding.root)?.let { context ->
                Bundle().run {
                    putLong("memberId", memberId ?: -1L)
                    val intent = Intent(context, MemberProfileActivity::class.java)
                    intent.putExtras(this)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens TimelineFansRankingActivity with "contentId" and "totalGifts" extras, each 0 when
     * null.
     */
    private fun goToMemberRank(id: Long?, totalGifts: Long?) {
        getActivity(binding.root)?.let { root ->
            Bundle().run {
                putLong("contentId", id ?: 0)
                putLong("totalGifts", totalGifts ?: 0)
                val intent = Intent(root, TimelineFansRankingActivity::class.java)
                intent.putExtras(this)
                root.startActivity(intent)
            }
        }
    }

    /**
     * Used by the schedule branch of setInfoLiveType, where no gift or comment rows are shown.
     * showGiftLayout brings the same views back, with viewsText INVISIBLE rather than VISIBLE.
     */
    private fun hideGiftLayout() {
        binding.apply {
            headerLayout.visibility = View.GONE
            sharesText.visibility = View.GONE
            footerBar.visibility = View.GONE
            viewsText.visibility = View.GONE
            commentLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the tap counter: the two layouts, both digit images (likeIcon for the first digit,
     * shareIcon for the second) and moreIcon. Setting extraLayout to GONE is what makes the next
     * tap start a new batch at 1.
     */
    fun hideHitWithS() {
        binding.extraLayout.visibility = View.GONE
        binding.actionsLayout.visibility = View.GONE
        binding.likeIcon.visibility = View.GONE
        binding.shareIcon.visibility = View.GONE
        binding.moreIcon.visibility = View.GONE
    }

    /**
     * Hides moreIcon only; showNineCookiesSuccess calls it for one-digit counts.
     */
    private fun hideS() {
        binding.moreIcon.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the banner's space in the layout. The tap handlers test for VISIBLE, so
     * INVISIBLE counts as hidden.
     */
    private fun hideToolTips() {
        binding.bannerLayout.visibility = View.INVISIBLE
    }

    /**
     * Runs the action only if none ran in the last 500 ms. The touch listener on commentsText
     * sends every MotionEvent through here, so for one tap the first event (usually ACTION_DOWN)
     * runs the lookup and later events within 500 ms are dropped. The Handler that resets the gate
     * is created on the calling thread, which must have a Looper.
     */
    private fun lockClick(action: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            action.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    /**
     * Rewrites every match of rule in text and returns the result as plain text in a builder; no
     * spans are set here. For REGEX_MEMBER_NAME_ID_PATTERN the number groups are removed from each
     * match, for MENTION_SERVER_PATTERN every "|" and "**" is removed, and any other rule keeps
     * each match unchanged. With isStoreMemberId, the member ids found in the matches also replace
     * memberMatchList.
     */
    private fun makeSpannable(
        text: String,
        rule: String,
        isStoreMemberId: Boolean = false
    ): SpannableStringBuilder {
        val common = StringBuffer()
        val spannable = SpannableStringBuilder()

        val pattern = Pattern.compile(rule)
        val matcher = pattern.matcher(text)
        val storeMemberMentionList = ArrayList<Long>()

        while (matcher.find()) {
            // appendReplacement appends the text from the end of the previous match up to this
            // one, plus the replacement. Clearing the buffer first makes each append add only the
            // new segment.
            common.setLength(0)
            val matchGroupData = matcher.group()
            val replacementText = when (rule) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> {
                    matchGroupData.replace(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN.toRegex(), "")
                }
                RegexPatternUtils.MENTION_SERVER_PATTERN -> {
                    matchGroupData.replace("|", "").replace("**", "")
                }
                else -> {
                    matchGroupData
                }
            }

            if (isStoreMemberId) {
                // Only matches that split on "|" into exactly two parts give an id: the second
                // part is parsed with "**" removed. So "x|42**" gives 42, while "x|0", "x|abc" and
                // "a|b|1" give nothing.
                val memberIdMatchText = matchGroupData.split("|")
                if (memberIdMatchText.size == 2) {
                    val memberId = memberIdMatchText[1].replace("**", "").toLongOrNull() ?: -1
                    if (memberId > 0) {
                        storeMemberMentionList.add(memberId)
                    }
                }
            }
            matcher.appendReplacement(common, replacementText)
            spannable.append(common.toString())
        }
        // memberMatchList is replaced only when this call found at least one id; otherwise the
        // earlier list stays. The old list is emptied before it is dropped, so any other holder of
        // that list object sees it empty.
        if (storeMemberMentionList.size > 0) {
            memberMatchList.clear()
            memberMatchList = storeMemberMentionList
        }
        // Adds the text after the last match; with no match at all, the whole input comes back
        // unchanged.
        common.setLength(0)
        matcher.appendTail(common)
        spannable.append(common.toString())

        return spannable
    }

    /**
     * Cleans mention markup out of post text and bolds member names. Three makeSpannable passes
     * run in a fixed order: server markers are stripped first (collecting ids when
     * isStoreMemberId), then number groups are taken out of name-id matches, then a pass with the
     * number-group rule keeps its matches unchanged. Every case-insensitive occurrence of each
     * member's display name is then bolded, and its range is recorded in memberMentionIndexList.
     * If memberProfileList is null or empty the text view is never written and keeps the caller's
     * text.
     */
    private fun mockupPostMention(
            commentTextView: AppCompatTextView?,
            commentText: String?,
            memberProfileList: List<MemberProfile>?,
            isStoreMemberId: Boolean = false
    ) {
        val contentText = commentText ?: ""
        val commentMock = makeSpannable(contentText, RegexPatternUtils.MENTION_SERVER_PATTERN, isStoreMemberId).toString()
        val commentMentionReplace = makeSpannable(commentMock, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN, false).toString()
        val mockupString = makeSpannable(commentMentionReplace, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN, false)

        val spannable = SpannableStringBuilder(mockupString)
        // Cleared here so ranges from the previous post do not survive;
        // setupMemberMentionIndexList rebuilds the list again on each touch.
        memberMentionIndexList.clear()
        memberProfileList?.forEach { memberData ->
            var startIndex: Int
            val mentionName = memberData.displayName?.length ?: 0
            // A null or empty name gets -1 and is skipped. An empty name would be found at every
            // position, and with a length of 0 the loop below would never advance.
            startIndex = if (mentionName > 0) mockupString.indexOf(memberData.displayName ?: "", ignoreCase = true) else -1
            while (startIndex >= 0) {
                val type = StyleSpan(Typeface.BOLD)
                // The bold range starts one character before the name, so in "Hi @Ann" with Ann at
                // 4 the range is [3, 7), covering "@Ann". An occurrence at index 0 has no
                // preceding character and is not bolded, and no name is bolded when the text has
                // no "@" anywhere.
                if (mockupString.contains("@") && startIndex > 0) {
                    val indexRange = intArrayOf(startIndex - 1, startIndex + mentionName)
                    spannable.setSpan(type, indexRange[0], indexRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    memberMentionIndexList.add(indexRange)
                }
                // The view is updated after each occurrence. Because all members share one
                // builder, later members' spans add to the earlier ones.
                commentTextView?.text = spannable
                // The search resumes at the end of the current occurrence, so each occurrence is
                // visited once. For "Ann" in "@Ann @ann" the starts are 1 and 6, giving ranges [0,
                // 4) and [5, 9).
                startIndex = mockupString.indexOf(memberData.displayName
                        ?: "", startIndex + mentionName, ignoreCase = true)
            }
            if (startIndex == -1) {
                commentTextView?.text = spannable
            }
        }
    }

    /**
     * Opens the donate sheet for a campaign result, passing the content id (0 when none) and the
     * bound memberProfile. If a ProfileDonateFragment is already registered under its class name,
     * that instance is reused with the new fragment's arguments instead of adding a second one.
     */
    private fun onSendGiftCampaignResult() {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: ProfileDonateFragment = ProfileDonateFragment.newInstance(
                            DonateType.CAMPAIGN_RESULT.donateType,
                            postItemContentInfo?.id ?: 0, memberProfile)
                    activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as ProfileDonateFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    /**
     * Same flow with DonateType.TIMELINE. onSendGiftForType uses it for every item type it does
     * not list, SCHEDULE_MEMBER_LIVE included.
     */
    private fun onSendGiftMemberTimeline() {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: ProfileDonateFragment = ProfileDonateFragment.newInstance(
                            DonateType.TIMELINE.donateType,
                            postItemContentInfo?.id ?: 0, memberProfile)
                    activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as ProfileDonateFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    /**
     * Same flow with DonateType.LIVE_PLAYBACK, used for CONTENT_MEMBER_LIVE_PLAYBACK items.
     */
    private fun onSendGiftPlaybackTimeline() {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: ProfileDonateFragment = ProfileDonateFragment.newInstance(
                            DonateType.LIVE_PLAYBACK.donateType,
                            postItemContentInfo?.id ?: 0, memberProfile)
                    activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as ProfileDonateFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    /**
     * Same flow with DonateType.THANK_YOU, used for batch thank-you items.
     */
    private fun onSendGiftThankYouTimeline() {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: ProfileDonateFragment = ProfileDonateFragment.newInstance(
                            DonateType.THANK_YOU.donateType,
                            postItemContentInfo?.id ?: 0, memberProfile)
                    activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as ProfileDonateFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    /**
     * Shows a TopUpDialogFragment with the given title, message and button labels; no button
     * actions are attached here. An instance already registered under its class name is reused
     * with the new arguments.
     */
    private fun openConfirmDialog(
            titleDialog: String,
            messageDialog: String,
            negativeButton: String,
            positiveButton: String
    ) {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: TopUpDialogFragment = TopUpDialogFragment.Builder().run {
                        setTitle(titleDialog)
                        setMessage(messageDialog)
                        setNegative(negativeButton)
                        setPositive(positiveButton)
                        build()
                    }
                    activity.supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as TopUpDialogFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    /**
     * Sends a counted cookie batch for a campaign result. The sender id is the current profile's
     * id, or 0 when no profile is loaded, and counter becomes the Long quantity. sendNineCookies
     * has already taken 9 cookies per tap from the local balance, and the error path gives them
     * back.
     */
    fun sendGiftCampaignResult(giftData: Skus, counter: Int) {
        ClientService.getInstance().realUserAPI.sendGiftCampaignResult(UserManager.getInstance().profile?.id
                ?: 0, postItemContentInfo?.id ?: 0, giftData, counter.toLong(),
                object : IRequestListener<ResponseBody> {
                    // The counter was reset when the batch left. On error and on success the
                    // counter views are hidden unless a newer batch is being counted, so the next
                    // tap starts a new batch at 1. Only success posts UpdateCookieBalance so the
                    // balance is reloaded.
                    override fun onError(errorInfo: ErrorInfo) {
                        // Example: a failed batch of 4 taps returns 36 cookies to the local
                        // balance.
                        UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * counter
                        Toast.makeText(itemView.context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                        if (countNineCookies == 0) hideHitWithS()
                    }

                    override fun onComplete(result: ResponseBody) {
                        EventBus.getDefault().post(UpdateCookieBalance())
                        if (countNineCookies == 0) hideHitWithS()
                    }
                })
    }

    /**
     * Same contract as sendGiftCampaignResult, sent to the member-live endpoint;
     * showNineCookiesDelayed chooses it for CONTENT_MEMBER_LIVE_PLAYBACK.
     */
    fun sendGiftPlayback(giftData: Skus, counter: Int) {
        ClientService.getInstance().realUserAPI.sendGiftMemberLive(UserManager.getInstance().profile?.id
                ?: 0, postItemContentInfo?.id ?: 0, giftData, counter.toLong(),
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * counter
                        Toast.makeText(itemView.context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                        if (countNineCookies == 0) hideHitWithS()
                    }

                    override fun onComplete(result: ResponseBody) {
                        EventBus.getDefault().post(UpdateCookieBalance())
                        if (countNineCookies == 0) hideHitWithS()
                    }
                })
    }

    /**
     * Same contract, sent to the thank-you endpoint. Unlike the other three senders, it sends a
     * missing content id as -1 rather than 0.
     */
    fun sendGiftThankYouTimeline(giftData: Skus, counter: Int) {
        ClientService.getInstance().realUserAPI.sendGiftThankyou(UserManager.getInstance().profile?.id
                ?: 0, postItemContentInfo?.id
                ?: -1, giftData, counter.toLong(),
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * counter
                        Toast.makeText(itemView.context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                        if (countNineCookies == 0) hideHitWithS()
                    }

                    override fun onComplete(result: ResponseBody) {
                        EventBus.getDefault().post(UpdateCookieBalance())
                        if (countNineCookies == 0) hideHitWithS()
                    }
                })
    }

    /**
     * Same contract, sent to the timeline endpoint; this is the default for any item type without
     * its own endpoint.
     */
    fun sendGiftTimeline(giftData: Skus, counter: Int) {
        ClientService.getInstance().realUserAPI.sendGiftTimeline(UserManager.getInstance().profile?.id
                ?: 0, postItemContentInfo?.id ?: 0, giftData, counter.toLong(),
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * counter
                        Toast.makeText(itemView.context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                        if (countNineCookies == 0) hideHitWithS()
                    }

                    override fun onComplete(result: ResponseBody) {
                        EventBus.getDefault().post(UpdateCookieBalance())
                        if (countNineCookies == 0) hideHitWithS()
                    }
                })
    }

    /**
     * Charges one tap. With at least 9 cookies the local balance drops by 9 at once, so rapid taps
     * see the reduced balance, and a toast shows what remains. Example: from 20, two taps leave 11
     * and then 2, and a third tap opens the top-up dialog. The counter update is launched on the
     * activity's lifecycleScope, which is cancelled when that activity is destroyed.
     */
    fun sendNineCookies() {
        val balanceCookies = UserManager.INSTANCE.balanceCookies
        if (balanceCookies >= 9) {
            UserManager.INSTANCE.balanceCookies = (balanceCookies - 9)
            getActivity(binding.root)?.let {
                it.runOnUiThread {
                    Toast.makeText(itemView.context, "Remaining cookies: ${UserManager.INSTANCE.balanceCookies.toNumberFormat()}", Toast.LENGTH_SHORT).show()
                }
            }
            getActivity(itemView)?.let { activity ->
                activity.lifecycleScope.launch {
                    getActivity(binding.root)?.let { rootActivity ->
                        rootActivity.runOnUiThread {
                            showNineCookiesSuccess()
                        }
                    }
                }
            }
        } else {
            openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
        }
    }

    /**
     * Writes "dd <month> yyyy HH:mm", with the month name from getMonthThailandFullFormatted. The
     * string is parsed twice, once for the Date and once for the month number. When postedAt is
     * null or either part comes back null, dateText is not written.
     */
    private fun setDateTimePost(postedAt: String?) {
        val date = postedAt?.toLocalDate()?.toDate()
        val dateTime = postedAt?.toLocalDate()?.monthOfYear
        if (date != null && dateTime != null) {
            binding.dateText.text =
                    "${DateTimeUtils.getDateFormatted(date, "dd")} " +
                            "${DateTimeUtils.getMonthThailandFullFormatted(itemView.context, dateTime)} " +
                            "${DateTimeUtils.getDateFormatted(date, "yyyy")} " +
                            DateTimeUtils.getDateFormatted(date, "HH:mm")
        }
    }

    /**
     * Filter ids run from 1 to 4. The brand app lists only ids 2 and 4, at positions 0 and 1;
     * otherwise the list holds all four in id order, so position equals id minus one. Titles and
     * subtitles come from string resources and follow the current locale.
     */
    private fun setFilterCategory() {
        val all = CommentFilterInfo(1, itemView.context.getString(SecondaryResIds.commentFilter1Title), itemView.context.getString(SecondaryResIds.commentFilter1Subtitle))
        val treatAsAdmin = CommentFilterInfo(2, itemView.context.getString(SecondaryResIds.commentFilter2Title), itemView.context.getString(SecondaryResIds.commentFilter2Subtitle))
        val treatAsFan = CommentFilterInfo(3, itemView.context.getString(SecondaryResIds.commentFilter3Title), itemView.context.getString(SecondaryResIds.commentFilter3Subtitle))
        val endMessage = CommentFilterInfo(4, itemView.context.getString(SecondaryResIds.commentFilter4Title), itemView.context.getString(SecondaryResIds.commentFilter4Subtitle))

        filterCategoryList.clear()
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            filterCategoryList.add(treatAsAdmin)
            filterCategoryList.add(endMessage)
        } else {
            filterCategoryList.add(all)
            filterCategoryList.add(treatAsAdmin)
            filterCategoryList.add(treatAsFan)
            filterCategoryList.add(endMessage)
        }
    }

    /**
     * Binds a non-live feed. The header, text, date, media preview and listeners are set at once,
     * while gift totals, comment counts and gifter avatars arrive later through getTimelineGift.
     * The item type decides the colours, the extra photos and, for campaign results, which views
     * are hidden.
     */
    private fun setInfo(
        result: TimelineFeeds
    ) {
        binding.apply {
            mPostItem = result
            // Passed to the video entries of the media preview; playback and other unlisted types
            // fall back to POST.
            val timelineType =
                    when (result.itemType) {
                        "content-member-batch-thankyou" -> MediaPreviewModel.TimelineType.THANKYOU
                        "content-member-campaign-result" -> MediaPreviewModel.TimelineType.CAMPAIGN_RESULT
                        else -> MediaPreviewModel.TimelineType.POST
                    }
            // If the cached member list is empty, a load is requested. Its callback only reassigns
            // this local variable, so only code here that runs after the callback sees the loaded
            // profiles. A null list is not loaded and leaves memberProfile null.
            var memberList = UserManager.INSTANCE.getMemberList()

            if (memberList != null && memberList.isEmpty()) {
                UserManager.INSTANCE.loadMemberprofiles { memberList = it }
            }

            postItemContentInfo = result.content
            // The post's member is the first id in its memberId list. When no profile matches, the
            // photo, name, border and close button are not written.
            memberProfile = memberList?.find { memberPro -> memberPro.id == postItemContentInfo?.memberId?.get(0) }
            memberProfile?.let {
                photoView.setResizeImageURI(it.profileImageUrl)
                nameText.text = it.displayName
                // closeButton is visible only for members with a graduatedAt date.
                if (it.graduatedAt == null) {
                    closeButton?.visibility = View.GONE
                } else {
                    closeButton?.visibility = View.VISIBLE
                }
                it.id?.let { memberId ->
                    photoView.setBorderColor(itemView.context, memberId)
                }
            }

            // The raw text is set first, then mockupPostMention replaces it with the cleaned and
            // bolded version. With isStoreMemberId true, it also refills memberMatchList for
            // mention taps.
            if (postItemContentInfo?.contentText.isNullOrBlank()) {
                commentsText.visibility = View.GONE
            } else {
                commentsText.visibility = View.VISIBLE
                commentsText.text = postItemContentInfo?.contentText
                mockupPostMention(commentsText, postItemContentInfo?.contentText, memberList, true)
            }

            // Thank-you batches show the two extra photos on the thank-you background. Campaign
            // results hide media, photo and post text, and show the content text in the name field
            // instead. Every other type uses the post background without extra photos.
            when (result.itemType) {
                "content-member-batch-thankyou" -> {
                    leftPhoto.visibility = View.VISIBLE
                    centerPhoto.visibility = View.VISIBLE
                    infoLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorRes.thankYouBackground))
                    isThankYouType = true
                }
                "content-member-campaign-result" -> {
                    leftPhoto.visibility = View.GONE
                    centerPhoto.visibility = View.GONE
                    infoLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorRes.postBackground))
                    isThankYouType = false
                    mediaLayout.visibility = View.GONE
                    photoView.visibility = View.GONE
                    commentsText.visibility = View.GONE
                    nameText.text = result.content?.contentText
                }
                else -> {
                    leftPhoto.visibility = View.GONE
                    centerPhoto.visibility = View.GONE
                    infoLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorRes.postBackground))
                    isThankYouType = false
                }
            }

            setDateTimePost(postItemContentInfo?.postedAt)

            // Short text-only posts get a larger font
            if (postItemContentInfo?.thumbImageUrl == null) {
                // Applies only when the image list exists but is empty; a null list or any image
                // keeps the normal size. Example: 100 characters with an empty list get
                // shortPostTextSize, while 120 characters do not.
                if (postItemContentInfo?.imageFileUrl != null && postItemContentInfo?.imageFileUrl?.isEmpty() == true) {
                    if ((postItemContentInfo?.contentText?.length ?: 0) < 120) {
                        commentsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenIds.shortPostTextSize))
                    }
                }
            }

            // The callback may arrive after the card is already on screen, so these views can
            // change after binding.
            getTimelineGift(postItemContentInfo?.id) { gift ->
                infoGift = gift
                memberProfile?.let { profile ->
                    // Gifts disabled for this member: hide gift and comment views
                    if (profile.isGiftEnabled == false) {
                        commentLayout.gone()
                        headerLayout?.gone()
                        sharesText.gone()
                        viewsText.gone()
                        likesText.gone()
                        tagLayout.gone()
                        iconView.visible()
                        statsLayout.gone()
                        overlayLayout?.visible()
                    } else {
                        overlayLayout?.gone()
                        // Stored globally so updateTotalComment and updateIsEmptyList can adjust
                        // it after comments are added or deleted.
                        totalComment = infoGift?.totalCommentAmount?.toInt() ?: 0
                        UserManager.INSTANCE.totalComment = totalComment.toLong()
                        updateIsEmptyList()
                        // Zero hides the count text. A count of 1 reads "1 Comment" and larger
                        // counts use "Comments" after NumberUtils' short form.
                        if (totalComment == 0) {
                            hideCommentLayout()
                        } else {
                            likesText.visibility = View.VISIBLE
                            if (totalComment > 1) {
                                likesText.text = "${NumberUtils.getShortNumberFormatted(totalComment.toLong())} Comments"
                            } else {
                                likesText.text = "${NumberUtils.getShortNumberFormatted(totalComment.toLong())} Comment"
                            }
                        }
                        // Only a count of exactly 0 hides the gift header, and viewsText takes its
                        // place. A null totalGifts compares unequal to 0f and takes the shown
                        // branch.
                        if (infoGift?.totalGifts?.toFloat() == 0f) {
                            headerLayout.visibility = View.GONE
                            sharesText.visibility = View.GONE
                            viewsText.visibility = View.VISIBLE
                        } else {
                            headerLayout.visibility = View.VISIBLE
                            sharesText.visibility = View.VISIBLE
                            viewsText.visibility = View.INVISIBLE
                        }
                        val gifts = infoGift
                        // "Gift" is used only for exactly one gift or missing gift data; 0 and 2
                        // both read "Gifts".
                        if (gifts?.totalGifts != 1L && gifts != null) {
                            sharesText.text = "${NumberUtils.getShortNumberFormatted(gifts.totalGifts?.toFloat() ?: 0f)} Gifts"
                        } else {
                            sharesText.text = "${NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)} Gift"
                        }
                        // Up to three gifter avatars are shown. Entries 0, 1 and 2 go to rightPhoto,
                        // giftCountText and giftPlaceholder. Any other list size leaves these
                        // views unchanged.
                        if (!infoGift?.userImageUrlList.isNullOrEmpty()) {
                            when (infoGift?.userImageUrlList?.size) {
                                1 -> {
                                    if (infoGift?.userImageUrlList?.get(0) != null) {
                                        rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                    }
                                    rightPhoto.visibility = View.VISIBLE
                                    giftCountText.visibility = View.GONE
                                    giftPlaceholder.visibility = View.GONE
                                    dividerView.visibility = View.GONE
                                    middleDivider.visibility = View.GONE
                                    badgeView.visibility = View.VISIBLE
                                    thumbView.visibility = View.GONE
                                    overlayView.visibility = View.GONE
                                }
                                2 -> {
                                    if (infoGift?.userImageUrlList?.get(0) != null) {
                                        rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                    }
                                    if (infoGift?.userImageUrlList?.get(1) != null) {
                                        giftCountText.setResizeImageURI(infoGift?.userImageUrlList?.get(1))
                                    }
                                    rightPhoto.visibility = View.VISIBLE
                                    giftCountText.visibility = View.VISIBLE
                                    giftPlaceholder.visibility = View.GONE
                                    middleDivider.visibility = View.GONE
                                    badgeView.visibility = View.VISIBLE
                                    thumbView.visibility = View.VISIBLE
                                    overlayView.visibility = View.GONE
                                }
                                3 -> {
                                    if (infoGift?.userImageUrlList?.get(0) != null) {
                                        rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                    }
                                    if (infoGift?.userImageUrlList?.get(1) != null) {
                                        giftCountText.setResizeImageURI(infoGift?.userImageUrlList?.get(1))
                                    }
                                    if (infoGift?.userImageUrlList?.get(2) != null) {
                                        giftPlaceholder?.setResizeImageURI(infoGift?.userImageUrlList?.get(2))
                                    }
                                    rightPhoto.visibility = View.VISIBLE
                                    giftCountText.visibility = View.VISIBLE
                                    giftPlaceholder.visibility = View.VISIBLE
                                    badgeView.visibility = View.VISIBLE
                                    thumbView.visibility = View.VISIBLE
                                    overlayView.visibility = View.VISIBLE
                                }
                            }
                        }
                        // iconView appears when comments are not allowed for the user, including
                        // when the flag is null. Tapping it toggles the tooltip banner.
                        if (infoGift?.isUserCommentAllow == true) {
                            iconView.visibility = View.GONE
                        } else {
                            iconView.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // timeText is hidden on every bind of this card.
            timeText.visibility = View.GONE

            // True only for a non-null, non-empty image list.
            val isHaveImage: Boolean = postItemContentInfo?.imageFileUrl.let { url ->
                if (url == null) {
                    false
                } else {
                    url.isNotEmpty()
                }
            }
            // There are four cases. Images plus a video thumbnail give a list with the video
            // first, so 2 images and a thumbnail make 3 entries with the video at index 0. Images
            // alone give image entries only, a thumbnail alone gives one video entry, and neither
            // hides the preview.
            if (isHaveImage) {
                mediaPreview.visibility = View.VISIBLE
                if (postItemContentInfo?.thumbImageUrl != null) {
                    mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
                    var imageList: List<MediaPreviewModel>? = postItemContentInfo?.imageFileUrl?.map {
                        MediaPreviewModel().apply {
                            pathUrl = it
                            type = FileType.IMAGE
                            mode = MediaPreviewModel.Mode.ONLINE
                        }
                    }?.toMutableList()

                    imageList = imageList?.let { currentList ->
                        val modifiedList = currentList.toMutableList()
                        val videoModel = MediaPreviewModel().apply {
                            contentId = postItemContentInfo?.id?.toInt() ?: 0
                            videoThumbnail = postItemContentInfo?.thumbImageUrl
                            type = FileType.VIDEO
                            mode = MediaPreviewModel.Mode.ONLINE
                            this.timelineType = timelineType
                        }
                        modifiedList.add(0, videoModel)
                        modifiedList.toMutableList()
                    }
                    mediaPreview.setInfo(imageList)
                } else {
                    mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
                    val imageList: List<MediaPreviewModel>? = postItemContentInfo?.imageFileUrl?.map {
                        MediaPreviewModel().apply {
                            pathUrl = it
                            type = FileType.IMAGE
                            mode = MediaPreviewModel.Mode.ONLINE
                        }
                    }
                    mediaPreview.setInfo(imageList)
                }
            } else {
                if (postItemContentInfo?.thumbImageUrl != null) {
                    mediaPreview.visibility = View.VISIBLE
                    mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
                    val imageList = ArrayList<MediaPreviewModel>().apply {
                        val videoModel = MediaPreviewModel().apply {
                            contentId = postItemContentInfo?.id?.toInt() ?: 0
                            type = FileType.VIDEO
                            mode = MediaPreviewModel.Mode.ONLINE
                            videoThumbnail = postItemContentInfo?.thumbImageUrl
                            this.timelineType = timelineType
                        }
                        add(0, videoModel)
                    }
                    mediaPreview.setInfo(imageList)
                } else {
                    mediaPreview.visibility = View.GONE
                }
            }

            // The share link is the scheme URL from BaseAPI, then a path chosen by item type, then
            // the content id. Thank-you batches use their own path, and every other type, campaign
            // results included, uses the member timeline path. Example: content id 15 appends
            // "/timeline/content-member-timeline/15". The dialog opens from the bounce animation's
            // callback, and only when the feed has content.
            actionLayout.setOnClickListener { view ->
                BounceAnimationController().playAnimation(view, 1.20f, 0L, 250) {
                    val itemType = if (result.itemType == "content-member-batch-thankyou") {
                        "/timeline/content-member-batch-thankyou/"
                    } else {
                        "/timeline/content-member-timeline/"
                    }
                    val content = result.content
                    if (content != null) {
                        val shareableUrl = "${BaseAPI.getShareSchemeUrl(this@MemberPostDetailViewHolder.requireContext())}$itemType${content.id ?: ""}"
                        val customShareMsg = this@MemberPostDetailViewHolder.requireContext().getString(SecondaryResIds.shareTimelineMessage)
                        val hashTags = content.hashtags
                        showShareDialog(shareableUrl, customShareMsg, hashTags ?: listOf())
                    }
                }
            }
            // The info icon toggles the tooltip banner. Tapping the banner, or the info area while
            // the banner is visible, hides it again.
            iconView?.setOnClickListener {
                if (bannerLayout.visibility == View.VISIBLE) {
                    hideToolTips()
                } else {
                    showToolTips()
                }
            }

            bannerLayout.setOnClickListener {
                hideToolTips()
            }

            infoLayout?.setOnClickListener {
                if (bannerLayout.visibility == View.VISIBLE) {
                    hideToolTips()
                }
            }
            // Routes by the feed's own itemType through onSendGiftForType.
            buttonLayout.setOnClickListener {
                onSendGiftForType(result, this@MemberPostDetailViewHolder)
            }
        }
    }

    /**
     * Chooses the donate flow by item type: live playback, campaign result and thank-you batch
     * each have their own. SCHEDULE_MEMBER_LIVE and plain posts fall to the timeline flow.
     */
    private fun onSendGiftForType(
        result: TimelineFeeds,
        holder: MemberPostDetailViewHolder
    ) {
        when (result.itemType) {
            CONTENT_MEMBER_LIVE_PLAYBACK -> {
                holder.onSendGiftPlaybackTimeline()
            }
            "content-member-campaign-result" -> {
                holder.onSendGiftCampaignResult()
            }
            "content-member-batch-thankyou" -> {
                holder.onSendGiftThankYouTimeline()
            }
            else -> {
                holder.onSendGiftMemberTimeline()
            }
        }
    }

    /**
     * Binds live entries. A feed with a schedule shows the schedule's member, text, date and a
     * LIVE video entry, with the gift layout hidden and no gift fetch. Otherwise the content is
     * bound much like setInfo: the video is marked CATCH_UP, the gift layout is shown and gift
     * totals are fetched. Both branches then point sharing at onLiveShareClick.
     */
    private fun setInfoLiveType(postItem: TimelineFeeds) {
        binding.apply {
            mPostItem = postItem
            var memberList = UserManager.INSTANCE.getMemberList()
            if (memberList != null && memberList.isEmpty()) {
                UserManager.INSTANCE.loadMemberprofiles { memberList = it }
            }

            // Only thank-you batches map to THANKYOU here; campaign results stay POST.
            var timelineType: MediaPreviewModel.TimelineType = MediaPreviewModel.TimelineType.POST
            if (postItem.itemType == "content-member-batch-thankyou") {
                timelineType = MediaPreviewModel.TimelineType.THANKYOU
            }
            if (postItem.schedule != null) {
                postItemScheduleInfo = postItem.schedule
                // In this branch memberProfile comes from the schedule's first member id.
                memberProfile = memberList?.find { memberPro -> memberPro.id == postItemScheduleInfo?.memberId?.get(0) }
                memberProfile?.let {
                    photoView.setResizeImageURI(it.profileImageUrl)
                    nameText.text = it.displayName
                    if (it.graduatedAt == null) {
                        closeButton?.visibility = View.GONE
                    } else {
                        closeButton?.visibility = View.VISIBLE
                    }
                    it.id?.let { memberId ->
                        photoView.setBorderColor(itemView.context, memberId)
                    }
                }
                if (postItemScheduleInfo?.contentText.isNullOrBlank()) {
                    commentsText.visibility = View.GONE
                } else {
                    commentsText.visibility = View.VISIBLE
                    commentsText.text = postItemScheduleInfo?.contentText
                    mockupPostMention(commentsText, postItemScheduleInfo?.contentText, memberList, true)
                }
                // Unlike setInfo there is no image-list check: any schedule without a thumbnail
                // and with text shorter than 120 characters gets the larger size.
                if (postItemScheduleInfo?.thumbImageUrl == null) {
                    if ((postItemScheduleInfo?.contentText?.length ?: 0) < 120) {
                        commentsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenIds.shortPostTextSize))
                    }
                }
                setDateTimePost(postItemScheduleInfo?.postedAt)
                hideGiftLayout()
                // Requires a non-empty thumbnail. The single entry uses the schedule id as
                // contentId.
                if (postItemScheduleInfo?.thumbImageUrl != null && postItemScheduleInfo?.thumbImageUrl?.isNotEmpty() == true) {
                    mediaPreview.visibility = View.VISIBLE
                    mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
                    val imageList = ArrayList<MediaPreviewModel>().apply {
                        val videoModel = MediaPreviewModel().apply {
                            contentId = postItemScheduleInfo?.id?.toInt() ?: 0
                            mediaType = MediaPreviewModel.MediaType.LIVE
                            type = FileType.VIDEO
                            mode = MediaPreviewModel.Mode.ONLINE
                            videoThumbnail = postItemScheduleInfo?.thumbImageUrl
                            this.timelineType = timelineType
                        }
                        add(0, videoModel)
                    }
                    mediaPreview.setInfo(imageList)
                } else {
                    mediaPreview.visibility = View.GONE
                }
            } else {
                postItemContentInfo = postItem.content
                memberProfile = memberList?.find { memberPro -> memberPro.id == postItemContentInfo?.memberId?.get(0) }
                memberProfile?.let {
                    photoView.setResizeImageURI(it.profileImageUrl)
                    nameText.text = it.displayName
                    if (it.graduatedAt == null) {
                        closeButton?.visibility = View.GONE
                    } else {
                        closeButton?.visibility = View.VISIBLE
                    }
                    it.id?.let { memberId ->
                        photoView.setBorderColor(itemView.context, memberId)
                    }
                }
                if (postItemContentInfo?.contentText.isNullOrBlank()) {
                    commentsText.visibility = View.GONE
                } else {
                    // The text is shown as stored, without mockupPostMention, so in this branch
                    // mention markup stays in place and no names are bolded.
                    commentsText.visibility = View.VISIBLE
                    commentsText.text = postItemContentInfo?.contentText
                }
                setDateTimePost(postItemContentInfo?.postedAt)
                getTimelineGift(postItemContentInfo?.id) { gift ->
                    infoGift = gift
                    memberProfile?.let { profile ->
                        // Gifts disabled for this member: hide gift and comment views
                        if (profile.isGiftEnabled == false) {
                            commentLayout.gone()
                            headerLayout?.gone()
                            sharesText.gone()
                            viewsText.gone()
                            likesText.gone()
                            tagLayout.gone()
                            iconView?.visible()
                            statsLayout.gone()
                            overlayLayout?.visible()
                        } else {
                            overlayLayout?.gone()
                            totalComment = infoGift?.totalCommentAmount?.toInt() ?: 0
                            UserManager.INSTANCE.totalComment = totalComment.toLong()
                            updateIsEmptyList()
                            if (totalComment == 0) {
                                likesText.visibility = View.GONE
                            } else {
                                likesText.visibility = View.VISIBLE
                                if (totalComment > 1) {
                                    likesText.text = "${NumberUtils.getShortNumberFormatted(totalComment.toLong())} Comments"
                                } else {
                                    likesText.text = "${NumberUtils.getShortNumberFormatted(totalComment.toLong())} Comment"
                                }
                            }
                            if (infoGift?.totalGifts?.toFloat() == 0f) {
                                headerLayout.visibility = View.GONE
                                sharesText.visibility = View.GONE
                                viewsText.visibility = View.VISIBLE
                            } else {
                                headerLayout.visibility = View.VISIBLE
                                sharesText.visibility = View.VISIBLE
                                viewsText.visibility = View.INVISIBLE
                            }
                            val gifts = infoGift
                            if (gifts?.totalGifts != 0L && gifts != null) {
                                sharesText.text = "${NumberUtils.getShortNumberFormatted(gifts.totalGifts?.toFloat() ?: 0f)} Gifts"
                            } else {
                                sharesText.text = "${NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)} Gift"
                            }
                            if (!infoGift?.userImageUrlList.isNullOrEmpty()) {
                                when (infoGift?.userImageUrlList?.size) {
                                    1 -> {
                                        if (infoGift?.userImageUrlList?.get(0) != null) {
                                            rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                        }
                                        rightPhoto.visibility = View.VISIBLE
                                        giftCountText.visibility = View.GONE
                                        giftPlaceholder.visibility = View.GONE
                                        dividerView.visibility = View.GONE
                                        middleDivider.visibility = View.GONE
                                        badgeView.visibility = View.VISIBLE
                                        thumbView.visibility = View.GONE
                                        overlayView.visibility = View.GONE
                                    }
                                    2 -> {
                                        if (infoGift?.userImageUrlList?.get(0) != null) {
                                            rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                        }
                                        if (infoGift?.userImageUrlList?.get(1) != null) {
                                            giftCountText.setResizeImageURI(infoGift?.userImageUrlList?.get(1))
                                        }
                                        rightPhoto.visibility = View.VISIBLE
                                        giftCountText.visibility = View.VISIBLE
                                        giftPlaceholder.visibility = View.GONE
                                        middleDivider.visibility = View.GONE
                                        badgeView.visibility = View.VISIBLE
                                        thumbView.visibility = View.VISIBLE
                                        overlayView.visibility = View.GONE
                                    }
                                    3 -> {
                                        if (infoGift?.userImageUrlList?.get(0) != null) {
                                            rightPhoto.setResizeImageURI(infoGift?.userImageUrlList?.get(0))
                                        }
                                        if (infoGift?.userImageUrlList?.get(1) != null) {
                                            giftCountText.setResizeImageURI(infoGift?.userImageUrlList?.get(1))
                                        }
                                        if (infoGift?.userImageUrlList?.get(2) != null) {
                                            giftPlaceholder?.setResizeImageURI(infoGift?.userImageUrlList?.get(2))
                                        }
                                        rightPhoto.visibility = View.VISIBLE
                                        giftCountText.visibility = View.VISIBLE
                                        giftPlaceholder.visibility = View.VISIBLE
                                        badgeView.visibility = View.VISIBLE
                                        thumbView.visibility = View.VISIBLE
                                        overlayView.visibility = View.VISIBLE
                                    }
                                }
                            }
                            if (infoGift?.isUserCommentAllow == true) {
                                iconView.visibility = View.GONE
                            } else {
                                iconView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Content with a thumbnail gets one CATCH_UP video entry; without one the preview
                // is hidden, and image files are not shown here. If the content is null, the
                // preview is left as it was.
                postItemContentInfo?.let { itemInfo ->
                    if (itemInfo.thumbImageUrl != null) {
                        mediaPreview.visibility = View.VISIBLE
                        mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
                        val imageList = ArrayList<MediaPreviewModel>().apply {
                            val videoModel = MediaPreviewModel().apply {
                                contentId = itemInfo.id?.toInt() ?: 0
                                mediaType = MediaPreviewModel.MediaType.CATCH_UP
                                type = FileType.VIDEO
                                mode = MediaPreviewModel.Mode.ONLINE
                                videoThumbnail = itemInfo.thumbImageUrl
                                this.timelineType = timelineType
                            }
                            add(0, videoModel)
                        }
                        mediaPreview.setInfo(imageList)
                    } else {
                        mediaPreview.visibility = View.GONE
                    }
                }

                // Runs before the gift fetch returns, so the gift callback can still hide these
                // views for members with gifts disabled.
                showGiftLayout()
            }
            timeText.visibility = View.GONE
            actionLayout.setOnClickListener { view ->
                BounceAnimationController().playAnimation(view, 1.20f, 0L, 250) {
                    onLiveShareClick(postItem)
                }
            }
            iconView.setOnClickListener {
                if (bannerLayout.visibility == View.VISIBLE) {
                    hideToolTips()
                } else {
                    showToolTips()
                }
            }
            bannerLayout.setOnClickListener {
                hideToolTips()
            }

            infoLayout.setOnClickListener {
                if (bannerLayout.visibility == View.VISIBLE) {
                    hideToolTips()
                }
            }

            buttonLayout.setOnClickListener {
                onSendGiftForType(postItem, this@MemberPostDetailViewHolder)
            }
        }
    }

    /**
     * Builds the live share link. Playback items use the content id under the playback path, and
     * every other item uses the schedule id under the schedule path. A missing id leaves the link
     * ending in "/". Hashtags come from the same source and default to an empty list. Example:
     * playback content 7 appends "/timeline/content-member-live-playback/7" to the scheme URL.
     */
    private fun onLiveShareClick(postItem: TimelineFeeds) {
        val timelineId: String
        val hashTag: List<String>
        if (postItem.itemType == CONTENT_MEMBER_LIVE_PLAYBACK) {
            timelineId = "${BaseAPI.getShareSchemeUrl(requireContext())}/timeline/content-member-live-playback/${postItem.content?.id ?: ""}"
            hashTag = postItem.content?.hashtags ?: listOf()
        } else {
            timelineId = "${BaseAPI.getShareSchemeUrl(requireContext())}/timeline/schedule-member-live/${postItem.schedule?.id ?: ""}"
            hashTag = postItem.schedule?.hashtags ?: listOf()
        }
        val customShareMsg = itemView.context.getString(SecondaryResIds.shareTimelineMessage)
        showShareDialog(timelineId, customShareMsg, hashTag)
    }

    /**
     * The current list is passed in and the returned list replaces it.
     */
    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = comment.getListMemberMentionId(memberMatchList)
    }

    /**
     * Replaces all ranges with those that getListMentionIndex computes from comment.
     */
    private fun setupMemberMentionIndexList(comment: String) {
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(comment.getListMentionIndex())
    }

    /**
     * Posts MemberEndLive, then shows an alert whose confirm button dismisses it and finishes the
     * activity. itemView.context must be an Activity, or both casts throw ClassCastException.
     */
    private fun showDialogError(errorMessage: String) {
        EventBus.getDefault().post(MemberEndLive())
        val dialogControl = DialogControl(itemView.context as Activity)
        dialogControl.showAlertDialog(
                "Oops!",
                errorMessage,
                itemView.context
                        .getString(SecondaryResIds.dialogConfirm),
                null,
                3,
                { dialog: SweetAlertDialog ->
                    dialog.dismissWithAnimation()
                    (itemView.context as Activity).finish()
                }
        )
    }

    /**
     * Brings back the gift and comment rows that hideGiftLayout hides; viewsText becomes INVISIBLE
     * so it keeps its space.
     */
    private fun showGiftLayout() {
        binding.apply {
            headerLayout.visibility = View.VISIBLE
            sharesText.visibility = View.VISIBLE
            footerBar.visibility = View.VISIBLE
            viewsText.visibility = View.INVISIBLE
            commentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * shareIcon is left out here because showNineCookiesSuccess shows it only for two-digit
     * counts.
     */
    private fun showHitWithS() {
        binding.extraLayout.visibility = View.VISIBLE
        binding.actionsLayout.visibility = View.VISIBLE
        binding.likeIcon.visibility = View.VISIBLE
        binding.moreIcon.visibility = View.VISIBLE
    }

    /**
     * Counts one more tap in the batch and restarts the 3-second send timer by clearing everything
     * pending on mHandler. If extraLayout is GONE the counter was hidden, so a new batch starts at
     * 1; otherwise the count grows. Example: taps at 0 s, 1 s and 2 s make a count of 3 and one
     * send at about 5 s.
     */
    private fun showNineCookiesSuccess() {
        mHandler.removeCallbacksAndMessages(null)
        countNineCookies = if (binding.extraLayout.visibility == View.GONE) {
            1
        } else {
            (countNineCookies ?: 0) + 1
        }

        showHitWithS()
        val countString = "$countNineCookies"
        // Character.digit gives each decimal digit, so 12 becomes [1, 2].
        val digits = countString.map { s ->
            Character.digit(s, 10)
        }
        // One-digit counts show only likeIcon. Two-digit counts show likeIcon for the tens and
        // shareIcon for the units, so 12 uses digit1 then digit2.
        if (countString.length == 1) {
            binding.shareIcon.visibility = View.GONE
            when (countNineCookies) {
                1 -> hideS()
                0 -> hideS()
            }
        } else {
            binding.moreIcon.visibility = View.VISIBLE
            binding.shareIcon.visibility = View.VISIBLE
            showS()
        }
        setDigitImage(binding.likeIcon, digits[0])
        if (countString.length == 2) {
            setDigitImage(binding.shareIcon, digits[1])
        }
        showLikeController.showLove(9L, showLikeController.currentLikeCount, true, 0, countNineCookies!!)
        // Gifts are sent in one batch once the user stops tapping for 3 seconds
        mHandler.postDelayed({
            showNineCookiesDelayed()
        }, 3000L)
    }

    /**
     * Values outside 0 to 9 leave the image unchanged.
     */
    private fun setDigitImage(imageView: ImageView, digit: Int) {
        when (digit) {
            0 -> imageView.setImageResource(ResourceIdTable.digit0)
            1 -> imageView.setImageResource(ResourceIdTable.digit1)
            2 -> imageView.setImageResource(ResourceIdTable.digit2)
            3 -> imageView.setImageResource(ResourceIdTable.digit3)
            4 -> imageView.setImageResource(ResourceIdTable.digit4)
            5 -> imageView.setImageResource(ResourceIdTable.digit5)
            6 -> imageView.setImageResource(ResourceIdTable.digit6)
            7 -> imageView.setImageResource(ResourceIdTable.digit7)
            8 -> imageView.setImageResource(ResourceIdTable.digit8)
            9 -> imageView.setImageResource(ResourceIdTable.digit9)
        }
    }

    /**
     * The counter is read when the delay fires, not when the user tapped. mItemType, set in init,
     * chooses the endpoint, and its cases must stay in line with onSendGiftForType. If the SKU is
     * not cached it is fetched first. If the fetch fails, nothing is sent, the cookies are returned
     * to the balance and the counter is hidden.
     */
    private fun showNineCookiesDelayed() {
        // The value captured here is what every send and refund below uses, even when the SKU must
        // be fetched first.
        val counter = countNineCookies
        countNineCookies = 0
        val giftData = UserManager.getInstance().ninecookies
        if (giftData != null) {
            when (mItemType) {
                CONTENT_MEMBER_LIVE_PLAYBACK -> {
                    sendGiftPlayback(giftData, counter ?: 0)
                }
                "content-member-campaign-result" -> {
                    sendGiftCampaignResult(giftData, counter ?: 0)
                }
                "content-member-batch-thankyou" -> {
                    sendGiftThankYouTimeline(giftData, counter ?: 0)
                }
                else -> {
                    sendGiftTimeline(giftData, counter ?: 0)
                }
            }
        } else {
            ClientService.getInstance()
                    .realPublicApi
                    .getNineCookiesGift(object : IRequestListener<Skus> {
                        override fun onError(errorInfo: ErrorInfo) {
                            // Same refund as the send callbacks: 9 per tap in the captured batch,
                            // so 5 taps return 45.
                            UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * (counter ?: 0)
                            Toast.makeText(itemView.context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                            if (countNineCookies == 0) hideHitWithS()
                        }

                        override fun onComplete(result: Skus) {
                            // Same routing as the cached branch above, using the SKU just fetched.
                            when (mItemType) {
                                CONTENT_MEMBER_LIVE_PLAYBACK -> {
                                    sendGiftPlayback(result, counter ?: 0)
                                }
                                "content-member-campaign-result" -> {
                                    sendGiftCampaignResult(result, counter ?: 0)
                                }
                                "content-member-batch-thankyou" -> {
                                    sendGiftThankYouTimeline(result, counter ?: 0)
                                }
                                else -> {
                                    sendGiftTimeline(result, counter ?: 0)
                                }
                            }
                        }
                    })
        }
    }

    private fun showS() {
        binding.moreIcon.visibility = View.VISIBLE
    }

    /**
     * Opens CustomDialogShareFragment with the link, message and hashtags, reusing an instance
     * already registered under its class name.
     */
    private fun showShareDialog(timelineId: String, customShareMsg: String, hashTags: List<String>) {
        getActivity(binding.root)?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                getActivity(binding.root)?.let { activity ->
                    var fragment: CustomDialogShareFragment =
                            CustomDialogShareFragment.newInstance(timelineId, customShareMsg, hashTags)
                    activity.supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)?.let {
                        it.arguments = fragment.arguments
                        fragment = it as CustomDialogShareFragment
                    }
                    FragmentLauncher(fragment).show(fragmentManager)
                }
            }
        }
    }

    private fun showToolTips() {
        binding.bannerLayout.visibility = View.VISIBLE
    }

    /**
     * Entry point for each bind, and the order of its steps matters. The filter list must be built
     * before its label is read, and showLikeController must exist before any cookie tap. currentId
     * must be from 1 to the list size (2 in the brand app, 4 otherwise), or reading the label
     * throws IndexOutOfBoundsException. type chooses live or regular binding and, through
     * mItemType, the cookie endpoint.
     */
    fun init(
        info: TimelineFeeds,
        type: String,
        currentId: Int
    ) {
        mItemType = type
        setFilterCategory()
        binding.tagLayout.visibility = View.VISIBLE
        binding.durationText.text = filterCategoryList[currentId - 1].title
        binding.tagLayout.setOnClickListener {
            onFilterClick(currentId)
        }
        binding.photoView.setOnClickListener {
            onProfileClick()
        }
        binding.nameText.setOnClickListener {
            onProfileClick()
        }
        // The gifter avatars and the gift count all open the fans ranking.
        binding.rightPhoto.setOnClickListener { onRankClick() }
        binding.giftCountText.setOnClickListener {
            onRankClick()
        }
        binding.giftPlaceholder?.setOnClickListener {
            onRankClick()
        }
        binding.sharesText.setOnClickListener {
            onRankClick()
        }
        showLikeController = TimelineUpvoteViewController(binding.upvoteView)
        // The listener returns true, so commentsText consumes every touch and its own click and
        // long-press handling never runs. Mention lookups are debounced by lockClick.
        binding.commentsText.setOnTouchListener { v, event ->
            lockClick {
                findTextPosition(v, event) {
                    findMemberStoreInIndex(it)
                }
            }
            true
        }
        // Cookie taps enter through coverView.
        binding.coverView.setOnClickListener {
            onCookieClick()
        }
        // Schedules and playbacks use the live binding; all other types, including thank-you
        // batches and campaign results, use setInfo.
        if (type == SCHEDULE_MEMBER_LIVE ||
                type == CONTENT_MEMBER_LIVE_PLAYBACK
        ) {
            setInfoLiveType(info)
        } else {
            setInfo(info)
        }
    }

    /**
     * Opens the comment-filter dialog with the current list and the selected id.
     */
    private fun onFilterClick(currentId: Int) {
        getActivity(binding.root)?.let {
            CommentFilterFragmentDialog(
                    it,
                    filterCategoryList,
                    currentId
            ).show {
            }
        }
    }

    private fun onProfileClick() {
        goToMemberProfile(memberProfile?.id)
    }

    /**
     * Uses the content id and total gifts from the last binding that set them.
     */
    private fun onRankClick() {
        val id = postItemContentInfo?.id
        goToMemberRank(
                id,
                infoGift?.totalGifts
        )
    }

    /**
     * Checks the balance before anything opens. With 9 or more, auto-send charges at once;
     * otherwise a confirm dialog is shown whose click calls sendNineCookies. With fewer than 9,
     * the top-up dialog opens. sendNineCookies checks the balance again, since it can change while
     * the dialog is open.
     */
    private fun onCookieClick() {
        if (UserManager.INSTANCE.balanceCookies >= 9L) {
            if (UserManager.INSTANCE.isAutoSendingCookies) {
                sendNineCookies()
            } else {
                var fragment: NineCookiesConfirmDialogFragment =
                        NineCookiesConfirmDialogFragment.newInstance()
                fragment.setOnCLickListener(object : com.melnevex.core.bnkcore.interfaces.OnClickListener<Boolean> {
                    override fun onClick(t: Boolean) {
                        sendNineCookies()
                    }
                })
                getActivity(binding.root)?.let { fragmentActivity ->
                    fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                        getActivity(binding.root)?.let { activity ->
                            activity.supportFragmentManager.findFragmentByTag(
                                    NineCookiesConfirmDialogFragment::class.java.name
                            )?.let {
                                it.arguments = fragment.arguments
                                fragment = it as NineCookiesConfirmDialogFragment
                            }
                            FragmentLauncher(fragment).show(fragmentManager)
                        }
                    }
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

    /**
     * The empty state follows the global total. At exactly 0, statsLayout is shown and likesText
     * hidden; otherwise statsLayout is hidden and likesText is left for the caller to set.
     */
    fun updateIsEmptyList() {
        if (UserManager.INSTANCE.totalComment == 0L) {
            binding.statsLayout.visibility = View.VISIBLE
            binding.likesText.visibility = View.GONE
        } else {
            binding.statsLayout.visibility = View.GONE
        }
    }

    /**
     * Applies one adapter action to the global comment total: TYPE_DELETE subtracts 1, TYPE_ADD
     * adds 1, and any other type only refreshes the views. Example: from 1, a delete gives 0, so
     * the empty state shows and the count hides; from 1, an add gives 2 and "2 Comments".
     */
    fun updateTotalComment(actionType: Int) {
        var mTotalComment = UserManager.INSTANCE.totalComment
        when {
            actionType == MemberPostDetailAdapter.TYPE_DELETE -> {
                mTotalComment--
            }
            actionType == MemberPostDetailAdapter.TYPE_ADD -> {
                mTotalComment++
            }
            else -> {
            }
        }
        UserManager.INSTANCE.totalComment = mTotalComment
        updateIsEmptyList()

        if (mTotalComment <= 0) {
            binding.likesText.visibility = View.GONE
        } else {
            binding.likesText.visibility = View.VISIBLE
            if (mTotalComment > 1) {
                binding.likesText.text = "${NumberUtils.getShortNumberFormatted(mTotalComment)} Comments"
            } else {
                binding.likesText.text = "${NumberUtils.getShortNumberFormatted(mTotalComment)} Comment"
            }
        }
    }

    /**
     * Only the comment count text is hidden; the comment layout itself is untouched.
     */
    private fun hideCommentLayout() {
        binding.likesText.visibility = View.GONE
    }

    private fun showCommentLayout() {}
}
