/*
 * Renders one discover-feed post as a view, fills it from a TimelineFeeds item and wires every tap
 * on it. setInfo, or the public setInfoLiveCatchupType, inflates the binding and then sets text,
 * media, date and listeners; getTimelineGift fetches the gift summary asynchronously, and bindGift
 * or onTimelineGiftUpdated fills the gift counters, sender avatars and latest comments from it. A
 * nine-cookies tap checks the balance, optionally confirms, and passes through sendNineCookies to
 * goPresenter. The default presenter deducts 9 cookies and calls showNineCookiesSuccess, which
 * counts taps and, 3 seconds after the last one, sends the batch through one of four sendGift
 * methods chosen by itemType. On failure those methods add 9 times the batch count back to the
 * balance.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.DimenIds
import app.res.SecondaryResIds
import app.ui.binding.ChatMessageBinding
import callbacks.NineCookiesCallback
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.comment.adapter.LastCommentAdapter
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.activity.TimelineFansRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.NineCookies
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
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
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.getSeeMoreIndex
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.MediaPreviewView
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment
import databinding.WidgetDiscoverViewSummaryItemBinding
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

// Discover-feed post item: shows a member post with mentions, gifts and comments.
class WidgetPostItemDiscoverViewHolder(context: Context?, private val memberId: Long?) : BaseDiscoverItemView(context),
    OnItemClickListener<CommentViewModel> {
    /**
     * Assigned only by setInfo or the public setInfoLiveCatchupType, and each call inflates a new
     * binding and adds its root to this view. Every other method reads views through it, so
     * calling one before either entry point throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatMessageBinding

    /**
     * Created on first use with the looper of the calling thread. It holds only the delayed batch
     * send posted by showNineCookiesSuccess, so removeCallbacksAndMessages(null) on it cancels
     * just that pending send.
     */
    private val mHandler: Handler by lazy { Handler() }
    private val onClickHandler: Handler by lazy { Handler() }
    private var lastedComment: String? = ""
    /**
     * Number of nine-cookie taps in the batch now being collected. 0 means no batch is pending: it
     * is reset as soon as a batch is handed to a sendGift method, and the request callbacks hide
     * the counter only while it is still 0.
     */
    var countNineCookies: Int? = 0
    private var countPress: Int? = 0
    private var pressedTime: DateTime? = null
    /**
     * Character offset of the last touch on a text view, as computed by findTextPosition.
     */
    private var mentionIndex = 0
    /**
     * Set by setupLiveType and by sendNineCookies for the three live item types. showToolTips
     * reads its status to decide which tooltip lines to show.
     */
    private var postItemScheduleInfo: TimelineScheduleDataModel? = null
    /**
     * Source of the content id for every gift request and gift dialog. Those calls apply !! to its
     * id, so it must hold an id before any gift flow starts.
     */
    var postItemContentInfo: TimelineContentItemDataModel? = null
    var mPostItem: TimelineFeeds? = null
    var memberProfile: MemberProfile? = null
    private var lastCommentAdapter: LastCommentAdapter? = null
    /**
     * Only ever set to true, by the textTwo touch handler. From then on findTextPosition reads the
     * post text from binding.textTwo rather than from the touched view.
     */
    private var isClickTextPost = false
    /**
     * Guard flag for lockClick: true during the 500 ms after an accepted click.
     */
    private var isLoading: Boolean = false
    /**
     * Latest gift summary from getTimelineGift, or null until the first response arrives. Rank
     * taps fall back to a total of 0 while it is null, and the post-detail taps pass its comment
     * permission on.
     */
    private var infoGift: TimelineContentDataModel? = null
    /**
     * Created when a post is bound. showNineCookiesSuccess uses it to play the upvote animation
     * for each tap.
     */
    lateinit var showLikeController: TimelineUpvoteViewController

    /**
     * Takes this post's nine-cookies sends. By default the holder itself takes the 9 cookies off
     * the balance and counts the tap; showNineCookiesSuccess then sends the batch as a gift.
     */
    var goPresenter: NineCookiesPresenter? = NineCookiesPresenter { _, _ ->
        val balanceCookies = UserManager.INSTANCE.balanceCookies
        // The two presenter arguments, the request reference and the item id, are ignored here. A
        // balance below 9 leaves both the balance and the counter unchanged.
        if (balanceCookies >= 9) {
            // The cookies leave the local balance before any server call. The sendGift methods add
            // them back if the request fails.
            UserManager.INSTANCE.balanceCookies = balanceCookies - 9
            showNineCookiesSuccess()
        }
    }

    /**
     * Member ids of the mentions in the current text, in order of appearance. Position i belongs
     * to the range at position i of memberMentionIndexList, so the two lists must stay aligned.
     */
    private var memberMatchList: ArrayList<Long> = ArrayList()
    /**
     * Character ranges of the mentions, each an IntArray of start and end. Filled from the touched
     * text by setupMemberMentionIndexList and refilled from display names by
     * mockOthersCommentMention.
     */
    private val memberMentionIndexList: ArrayList<IntArray> = ArrayList()
    private val memberSeeMoreIndexList: ArrayList<IntArray> = ArrayList()

    /**
     * Hit-tests a touch against the laid-out text and passes the character offset under the finger
     * to callback. The mention lists are rebuilt from the text first, so the callback checks
     * against the current text. If the view has no layout yet, the callback is not called.
     */
    private fun findTextPosition(view: View, motionEvent: MotionEvent, callback: (Int) -> Unit) {
        // After a post-text touch, the post's own text is read instead of the touched view's text.
        // For a non-TextView without that flag, the text becomes the string "null".
        val commentText: String = if (isClickTextPost) {
            binding.textTwo.text.toString()
        } else {
            (view as? TextView)?.text.toString()
        }
        setupMemberMatchIdList(commentText)
        setupMemberMentionIndexList(commentText)
        setupSeeMoreList(commentText)

        // Hard cast: any view passed here must be an AppCompatTextView.
        val widget = view as AppCompatTextView
        val layout = widget.layout
        val x = motionEvent.x
        val y = motionEvent.y.toInt()
        if (layout != null) {
            // Layout first maps the y coordinate to a line, then the x coordinate on that line to
            // the nearest character. A touch near the start of the second line yields the offset
            // of that line's first character.
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            mentionIndex = off
            Log.d("mentionIndex", "$mentionIndex")

            callback.invoke(off)
        }
    }

    /**
     * Opens the profile of the mention under the offset. isMentionAt returns a position in
     * memberMentionIndexList, or -1 for none, and a non-negative result indexes memberMatchList
     * directly. Without a hit, but with see-more ranges present, the mentions are re-rendered as
     * bold text instead.
     */
    private fun findMemberStoreInIndex(
        mentionIndex: Int,
        textView: AppCompatTextView,
        comment: String,
        memberList: List<MemberProfile>,
    ) {
        val isMentionAt = mentionIndex.isMentionAt(memberMentionIndexList)
        if (isMentionAt != -1) {
            openMemberProfile(memberMatchList[isMentionAt])
        } else if (memberSeeMoreIndexList.size != 0) {
            mockOthersCommentMention(textView, comment, memberList)
        }
    }

    /**
     * Opens the post detail screen for content posts. Precondition: all three arguments must be
     * non-null, because each is unwrapped with !!.
     */
    private fun goToMemberPostDetail(itemType: String?, contentId: Long?, isCommentAllowed: Boolean?) {
        val context = this.context
        val bundle = Bundle()
        bundle.putString("itemType", itemType!!)
        bundle.putLong("contentId", contentId!!)
        bundle.putBoolean("isCommentAllowed", isCommentAllowed!!)
        val intent = Intent(context, MemberPostDetailActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Live variant of the post detail launch. It passes a schedule id instead of a content id, and
     * both arguments must be non-null.
     */
    private fun goToMemberPostDetailLive(itemType: String?, scheduleId: Long?) {
        val context = this.context
        val bundle = Bundle()
        bundle.putString("itemType", itemType!!)
        bundle.putLong("scheduleId", scheduleId!!)
        val intent = Intent(context, MemberPostDetailActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Debounced by lockClick. Nothing opens when the id equals the memberId given to the
     * constructor, and a null id is sent as -1.
     */
    private fun goToMemberProfile(memberId: Long?) {
        lockClick {
            if (this.memberId != memberId) {
                val context = this.context
                val bundle = Bundle()
                bundle.putLong("memberId", memberId ?: -1)
                val intent = Intent(context, MemberProfileActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Opens the fans ranking for the content. The callers pass 0 for an unknown total, but
     * contentId must be non-null.
     */
    private fun goToMemberRank(contentId: Long?, totalGifts: Long?) {
        val context = this.context
        val bundle = Bundle()
        bundle.putLong("contentId", contentId!!)
        bundle.putLong("totalGifts", totalGifts!!)
        val intent = Intent(context, TimelineFansRankingActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Asks the public API for the gift summary of one content or schedule id, which must be
     * non-null. The callback runs only on success; on error nothing happens and the views keep
     * their current state.
     */
    private fun getTimelineGift(contentId: Long?, callback: (TimelineContentDataModel) -> Unit) {
        ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(
            contentId!!,
            object : IRequestListener<TimelineContentDataModel> {
                override fun onComplete(result: TimelineContentDataModel) {
                    callback.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }
        )
    }

    /**
     * Runs callback only when no other call ran in the last 500 ms. Calls inside that window are
     * dropped, not queued. The holder shares a single flag, so one click blocks every guarded
     * action for that time.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    /**
     * Hides the digit images and their decorations of the nine-cookies counter. The footer that
     * holds them stays as it is.
     */
    fun hideHitWithS() {
        binding.imageTen.visibility = View.GONE
        binding.imageNine.visibility = View.GONE
        binding.imageSeven.visibility = View.GONE
        binding.imageEight.visibility = View.GONE
        binding.imageEleven.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the panel's space in the layout. The toggles compare against VISIBLE, so
     * INVISIBLE counts as hidden.
     */
    private fun hideToolTips() {
        binding.relativeBottom.visibility = View.INVISIBLE
    }

    private fun hideS() {
        binding.imageEleven.visibility = View.GONE
    }

    /**
     * Opens the donate dialog for a regular timeline post. If a dialog with the same tag is
     * already in the fragment manager, it gets the new arguments and is shown again, so only one
     * instance exists.
     */
    private fun onSendGiftMemberTimeline() {
        val context: FragmentActivity = getActivity()!!
        val profileDonateFragment = ProfileDonateFragment.newInstance(
            DonateType.TIMELINE.donateType, postItemContentInfo?.id!!, memberProfile
        )

        val fragment =
            context.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (fragment != null) {
            fragment.arguments = profileDonateFragment.arguments
            FragmentLauncher(fragment as ProfileDonateFragment).show(
                getActivity()!!.supportFragmentManager
            )
        } else {
            FragmentLauncher(profileDonateFragment).show(
                getActivity()!!.supportFragmentManager
            )
        }
    }

    /**
     * Same flow as the timeline gift dialog, but with the campaign-result donate type.
     */
    private fun onSendGiftCampaignResult() {
        val context: FragmentActivity = getActivity()!!
        val profileDonateFragment = ProfileDonateFragment.newInstance(
            DonateType.CAMPAIGN_RESULT.donateType, postItemContentInfo?.id!!, memberProfile
        )

        val fragment =
            context.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (fragment != null) {
            fragment.arguments = profileDonateFragment.arguments
            FragmentLauncher(fragment as ProfileDonateFragment).show(
                getActivity()!!.supportFragmentManager
            )
        } else {
            FragmentLauncher(profileDonateFragment).show(
                getActivity()!!.supportFragmentManager
            )
        }
    }

    /**
     * Rebuilds the text match by match with appendReplacement, quoting each replacement so "$"
     * and "\" are kept as literal text.
     */
    private fun makeSpannable(
        text: String,
        regex: String,
        isStoreMemberId: Boolean = false
    ): SpannableStringBuilder {
        // sb holds the output of one appendReplacement at a time, and builder accumulates the
        // rebuilt text.
        val sb = StringBuffer()
        val builder = SpannableStringBuilder()
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)

        var memberId: Long
        val memberIdIndexList = ArrayList<Long>()
        // For each match, the replacement is derived from the matched text. For the member
        // pattern, digit groups are removed; for the server mention pattern, "|" and "**" are
        // stripped, so a match such as "**Anna|12**" becomes "Anna12". Any other pattern keeps the
        // match unchanged.
        while (matcher.find()) {
            // Cleared so that each pass appends only the segment added by this match.
            sb.setLength(0)
            val group = matcher.group()
            var replacement = group
            if (regex == RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN) {
                replacement = Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(group!!, "")
            } else if (regex == RegexPatternUtils.MENTION_SERVER_PATTERN) {
                replacement = group!!.replace("|", "").replace("**", "")
            }
            if (isStoreMemberId) {
                val split = group!!.split("|")
                if (split.size == 2) {
                    // With the mention text split on "|", a second part such as "12**" gives id
                    // 12. Non-numeric parts give -1 and are skipped, so only positive ids are
                    // stored.
                    memberId = split[1].replace("**", "").toLongOrNull() ?: -1
                    if (memberId > 0) {
                        memberIdIndexList.add(memberId)
                    }
                }
            }
            // appendReplacement writes the text between the previous match and this one, followed
            // by the replacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement))
            builder.append(sb.toString())
        }

        // memberMatchList is replaced only when at least one valid id was found; otherwise the
        // previous ids stay.
        if (memberIdIndexList.size > 0) {
            memberMatchList.clear()
            memberMatchList = memberIdIndexList
        }

        // appendTail adds the text after the last match. With no match at all, the whole input
        // comes back unchanged.
        sb.setLength(0)
        matcher.appendTail(sb)
        builder.append(sb.toString())

        return builder
    }

    /**
     * Strips mention markup from the text in three regex passes, then bolds each occurrence of a
     * known member's display name and records its range. The TextView gets only the resulting
     * plain text with bold spans.
     */
    private fun mockOthersCommentMention(
        commentTextView: TextView?,
        commentText: String?,
        memberProfileList: List<MemberProfile>?,
        isStoreMemberId: Boolean = false
    ) {
        // Add Mention Pattern
        var mPattern =
            makeSpannable(commentText!!, RegexPatternUtils.MENTION_SERVER_PATTERN, isStoreMemberId).toString()
        // Runs on the output of the first pass, so the server markup is already gone when the
        // member-name pattern is applied.
        mPattern = makeSpannable(mPattern, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()

        val buildSpan = makeSpannable(mPattern, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)
        val spb = SpannableStringBuilder(buildSpan)
        // Ranges are rebuilt from display-name matches, replacing those found by the touch
        // handler.
        memberMentionIndexList.clear()
        memberProfileList!!.forEach {
            val memberNameLength = it.displayName!!.length
            // Case-insensitive search in the stripped text. Each member's displayName must be
            // non-null.
            var index = buildSpan.indexOf(it.displayName!!, ignoreCase = true)

            while (index >= 0) {
                // The bold span starts one character before the name. The check only asks that the
                // text contains "@" somewhere and that the name does not start at position 0. For
                // "hi @Anna", Anna is found at 4 and the span covers 3 to 8.
                if (buildSpan.contains("@") && index > 0) {
                    spb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index - 1,
                        index + memberNameLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    memberMentionIndexList.add(
                        intArrayOf(
                            index - 1,
                            index + memberNameLength
                        )
                    )
                }
                commentTextView?.text = spb
                // Continues after the current occurrence, so repeated names each get a span and a
                // range.
                index = buildSpan.indexOf(it.displayName!!, index + memberNameLength, true)
            }

            // The loop ends only when indexOf returns -1, so this sets the text once more for
            // every member, including members whose names never occur. With an empty member list,
            // the text view is not touched.
            if (index == -1) {
                commentTextView?.text = spb
            }
        }
    }

    companion object {
        /**
         * Item type strings. The when branches in this class compare against the same values as
         * string literals.
         */
        const val TIMELINE_PLAYBACK_TYPE = "content-member-live-playback"
        const val TIMELINE_LIVE_TYPE = "schedule-member-live"
        const val TIMELINE_THANKYOU_TYPE = "content-member-batch-thankyou"
        const val TIMELINE_CAMPAIGN_RESULT = "content-member-campaign-result"
        // Callbacks and click handlers used by setupLiveType
        private fun updateLiveCommentVisibility(holder: WidgetPostItemDiscoverViewHolder, infoGift: TimelineContentDataModel) {
            // Shows the comment action row when comments are allowed, and the fallback image
            // otherwise. The flag is unwrapped with !!.
            if (infoGift.isUserCommentAllow!!) {
                holder.binding.includedActions.root.visibility = View.VISIBLE
                holder.binding.imageOne.visibility = View.INVISIBLE
            } else {
                holder.binding.includedActions.root.visibility = View.GONE
                holder.binding.imageOne.visibility = View.VISIBLE
            }
        }

        private fun onLiveMemberClick(holder: WidgetPostItemDiscoverViewHolder, memberId: Long, view: View) {
            holder.goToMemberProfile(memberId)
        }

        private fun onLivePostClick(holder: WidgetPostItemDiscoverViewHolder, postItem: TimelineFeeds, view: View) {
            // While the tooltip is shown, a tap only closes it; otherwise the live post detail
            // opens for the holder's schedule.
            if (holder.binding.relativeBottom.visibility == View.VISIBLE) {
                holder.hideToolTips()
            } else {
                holder.goToMemberPostDetailLive(postItem.itemType, holder.postItemScheduleInfo?.id)
            }
        }

        private fun onLiveToolTipToggleClick(holder: WidgetPostItemDiscoverViewHolder, view: View) {
            if (holder.binding.relativeBottom.visibility == View.VISIBLE) {
                holder.hideToolTips()
            } else {
                holder.showToolTips()
            }
        }

        private fun onLiveToolTipDismissClick(holder: WidgetPostItemDiscoverViewHolder, view: View) {
            holder.hideToolTips()
        }
    }

    /**
     * Opens the donate dialog with the live-playback donate type for the current content id.
     */
    private fun onSendGiftPlaybackTimeline() {
        val activity = getActivity()!!
        var fragment = ProfileDonateFragment.newInstance(DonateType.LIVE_PLAYBACK.donateType, postItemContentInfo?.id!!, memberProfile)
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as ProfileDonateFragment
        }
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    /**
     * Opens the donate dialog with the thank-you donate type for the current content id.
     */
    private fun onSendGiftThankYouTimeline() {
        val activity = getActivity()!!
        var fragment = ProfileDonateFragment.newInstance(DonateType.THANK_YOU.donateType, postItemContentInfo?.id!!, memberProfile)
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as ProfileDonateFragment
        }
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    /**
     * Builds a TopUpDialogFragment with the given texts and shows it. Here it is used only when
     * the balance is below 9 cookies.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        val activity = getActivity()!!
        val builder = TopUpDialogFragment.Builder()
        builder.setTitle(titleDialog)
        builder.setMessage(messageDialog)
        builder.setNegative(negativeButton)
        builder.setPositive(positiveButton)
        var fragment = builder.build()
        // Reuse a fragment already added under this tag, handing it the new arguments
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = fragment.arguments
            fragment = existingFragment as TopUpDialogFragment
        }
        FragmentLauncher(fragment).show(getActivity()!!.supportFragmentManager)
    }

    /**
     * Opens a profile directly: unlike goToMemberProfile, there is no debounce and no check
     * against the constructor's memberId.
     */
    private fun openMemberProfile(memberId: Long) {
        val bundle = Bundle()
        bundle.putLong("memberId", memberId)
        val intent = Intent(context, MemberProfileActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Sends one campaign-result gift request for a whole batch. sendCookies is the number of taps,
     * and the sender id is 0 when no profile is loaded. On failure 9 × sendCookies is added back,
     * so a batch of 3 taps restores 27 cookies.
     */
    fun sendGiftCampaignResult(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftCampaignResult(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies.toLong(), object : IRequestListener<ResponseBody> {
            // On failure the batch's cookies go back to the local balance; balance and gift events
            // are not posted, so listeners keep their current state. The count was cleared when the
            // batch left, so the counter is hidden only when no newer batch is being counted.
            override fun onError(errorInfo: ErrorInfo) {
                UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * sendCookies
                Toast.makeText(context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                if (countNineCookies == 0) hideHitWithS()
            }

            // Both events go to all EventBus subscribers; this holder only hides the counter when
            // no new batch has started.
            override fun onComplete(result: ResponseBody) {
                // Balance refresh is posted before the gift event.
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                if (countNineCookies == 0) hideHitWithS()
            }
        })
    }

    /**
     * Same batch send as the campaign variant, through the member-live endpoint, for live-playback
     * posts.
     */
    fun sendGiftPlayback(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftMemberLive(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies.toLong(), object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                if (countNineCookies == 0) hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * sendCookies
                Toast.makeText(context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                if (countNineCookies == 0) hideHitWithS()
            }
        })
    }

    /**
     * Batch send through the thank-you endpoint, for batch thank-you posts.
     */
    fun sendGiftThankYouTimeline(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftThankyou(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies.toLong(), object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                if (countNineCookies == 0) hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * sendCookies
                Toast.makeText(context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                if (countNineCookies == 0) hideHitWithS()
            }
        })
    }

    /**
     * Batch send for all other item types, through the timeline endpoint. Success and failure are
     * handled as in the other three variants.
     */
    fun sendGiftTimeline(skus: Skus, sendCookies: Int) {
        ClientService.getInstance().realUserAPI.sendGiftTimeline(UserManager.getInstance().getProfile()?.id
                ?: 0, postItemContentInfo?.id!!, skus, sendCookies.toLong(), object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                EventBus.getDefault().post(UpdateCookieBalance())
                EventBus.getDefault().post(SendMemberGiftEvent())
                if (countNineCookies == 0) hideHitWithS()
            }

            override fun onError(errorInfo: ErrorInfo) {
                UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * sendCookies
                Toast.makeText(context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                if (countNineCookies == 0) hideHitWithS()
            }
        })
    }

    private fun sendNineCookiesGift(callback: NineCookiesCallback) {
        ClientService.getInstance().realPublicApi.getNineCookiesGift(object : IRequestListener<NineCookies> {
            override fun onComplete(result: NineCookies) {
                callback.onCompleteLive(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    /**
     * Formats the post time as day, month name from DateTimeUtils, year and 24-hour time, joined
     * by spaces. If the string cannot be turned into a date, the previous text stays.
     */
    private fun setDateTimePost(postedAt: String?) {
        val date = postedAt?.toLocalDate()?.toDate()
        val month = postedAt?.toLocalDate()?.monthOfYear
        if (date != null && month != null) {
            binding.tvDatePost.text = DateTimeUtils.getDateFormatted(date, "dd") + " " +
                    DateTimeUtils.getMonthThailandFullFormatted(context, month) + " " +
                    DateTimeUtils.getDateFormatted(date, "yyyy") + " " +
                    DateTimeUtils.getDateFormatted(date, "HH:mm")
        }
    }

    // Binds the gift summary, the gift sender images and the comment permission state of a post.
    private fun bindGift(
        holder: WidgetPostItemDiscoverViewHolder,
        postItem: TimelineFeeds,
        gift: TimelineContentDataModel
    ) {
        // Stored first so the click handlers and setLastCommentInfo see the new summary.
        holder.infoGift = gift
        // These listeners replace the ones setInfo set earlier, once the response arrives. The
        // content handler behaves the same, and the action row then opens the post detail.
        holder.binding.constraintContent.setOnClickListener { holder.onCatchupContentClick(postItem) }
        holder.binding.includedActions.root.setOnClickListener { holder.onCatchupMediaClick(postItem) }
        holder.binding.includedActions.menuButton.setOnClickListener { holder.onCatchupSendNineCookiesClick(postItem) }

        // Without a resolved author, the gift views and the latest comments are left as they were.
        if (holder.memberProfile == null) {
            return
        }
        // Gift-disabled members get no gift counters, no gift button and no action row; the
        // fallback image is shown instead.
        if (holder.memberProfile!!.isGiftEnabled == false) {
            holder.binding.textThree.visibility = View.GONE
            holder.binding.relativeMiddle.visibility = View.GONE
            holder.binding.textFour.visibility = View.GONE
            holder.binding.linearLeft.gone()
            holder.binding.includedActions.root.visibility = View.GONE
            holder.binding.imageOne.visibility = View.VISIBLE
            return
        }

        // A total of 0 shows the empty-state text instead of the counter. A null summary or null
        // total compares as not equal to 0f and takes the counter branch.
        if (holder.infoGift?.totalGifts?.toFloat() == 0f) {
            holder.binding.textThree.visibility = View.GONE
            holder.binding.relativeMiddle.visibility = View.GONE
            holder.binding.textFour.visibility = View.VISIBLE
        } else {
            holder.binding.textThree.visibility = View.VISIBLE
            holder.binding.relativeMiddle.visibility = View.VISIBLE
            holder.binding.textFour.visibility = View.INVISIBLE
        }

        // The label reads "Gift" for a total of 0 or a missing summary, and "Gifts" for any other
        // total.
        if (holder.infoGift?.totalGifts == 0L || holder.infoGift == null) {
            holder.binding.textThree.text = ("${NumberUtils.getShortNumberFormatted(
                holder.infoGift?.totalGifts?.toFloat() ?: 0f
            )} Gift")
        } else {
            holder.binding.textThree.text = ("${NumberUtils.getShortNumberFormatted(
                holder.infoGift?.totalGifts?.toFloat() ?: 0f
            )} Gifts")
        }

        // Only lists of one to three avatars change the views. Longer lists match no branch and
        // leave the avatars as they were.
        if (!holder.infoGift?.userImageUrlList.isNullOrEmpty()) {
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

        // Called only after infoGift is set, because setLastCommentInfo unwraps it.
        holder.setLastCommentInfo(gift, postItem.itemType.orEmpty())
        // Comment permission must be present in the response, because it is unwrapped with !!.
        if (holder.infoGift?.isUserCommentAllow!!) {
            holder.binding.includedActions.root.visibility = View.VISIBLE
            holder.binding.imageOne.visibility = View.INVISIBLE
        } else {
            holder.binding.includedActions.root.visibility = View.GONE
            holder.binding.imageOne.visibility = View.VISIBLE
        }
    }
    /**
     * Maps the item type to a request reference and an item id, then hands both to goPresenter.
     * The three live types use the schedule id, campaign results use the content's associateId,
     * and every other type uses the content id. A missing id becomes 0.
     */
    fun sendNineCookies(postItem: TimelineFeeds) {
        val requestId: String
        val itemId: Int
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
        // With goPresenter set to null, the tap does nothing.
        goPresenter?.sendNineCookies(requestId, itemId)
    }

    fun setInfo(postItem: TimelineFeeds, memberList: List<MemberProfile>) {
        // Inflated without a parent and then added, so each call adds one more root view.
        binding = ChatMessageBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        postItemContentInfo = postItem.content
        mPostItem = postItem
        countPress = 0
        // The author is the member whose id equals the first entry of the content's memberId list.
        // If that list is empty, get(0) throws.
        memberProfile = memberList.find { member -> member.id == postItemContentInfo?.memberId?.get(0) }
        memberProfile?.let {
            binding.avatarView.setResizeVerySmallImageURI(it.profileImageUrl)
            binding.textOne.text = it.displayName
            binding.imageSeven.visibility = if (it.graduatedAt == null) View.GONE else View.VISIBLE
            it.id?.let { id -> binding.avatarView.setBorderColor(context, id) }
        }
        // The current user's own avatar, shown on the comment action row.
        binding.includedActions.closeButton.loadProfileImage(UserManager.INSTANCE.getProfile()?.profileImageUrl, defaultImage = ColorRes.profilePlaceholder)
        if (!postItemContentInfo?.contentText.isNullOrBlank()) {
            binding.textTwo.visibility = View.VISIBLE
            binding.textTwo.text = postItemContentInfo?.contentText
        } else {
            binding.textTwo.visibility = View.GONE
        }
        // Short text-only posts are shown with a larger font. This only applies when imageFileUrl
        // is an empty list, not null. A null contentText counts as length 0. getDimension already
        // returns pixels, so the size is set in PX to avoid scaling it a second time.
        if (postItemContentInfo?.thumbImageUrl == null && postItemContentInfo?.imageFileUrl?.isEmpty() == true && (postItemContentInfo?.contentText?.length
                ?: 0) < 120
        ) {
            binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.shortTextSize))
        }
        // Runs before the gift request returns, so the date is visible first.
        setDateTimePost(postItemContentInfo?.postedAt)

        // bindGift runs later, from the response, and may hide gift views and replace some of the
        // listeners set below.
        getTimelineGift(postItemContentInfo?.id) { model ->
            bindGift(this, postItem, model)
        }

        showLikeController = TimelineUpvoteViewController(binding.cookieUpvote)
        // Balance gate for nine-cookies: with auto-send on, the batch flow starts at once;
        // otherwise a confirm dialog is reused or created; below 9 cookies a top-up dialog opens.
        binding.imageFive.setOnClickListener {
            if (UserManager.INSTANCE.balanceCookies >= 9L) {
                if (UserManager.INSTANCE.isAutoSendingCookies) {
                    sendNineCookies(postItem)
                } else {
                    getActivity()?.let { activity ->
                        var fragment = NineCookiesConfirmDialogFragment.newInstance()
                        fragment.setOnCLickListener(object : com.melnevex.core.bnkcore.interfaces.OnClickListener<Boolean> {
                            override fun onClick(t: Boolean) {
                                sendNineCookies(postItem)
                            }
                        })
                        // Reuse a dialog that is already attached instead of adding a second one
                        val existing = activity.supportFragmentManager
                            .findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)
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

        // Tooltip first: a visible tooltip is closed, and the tap goes no further.
        binding.constraintContent.setOnClickListener {
            if (binding.relativeBottom.visibility == View.VISIBLE) {
                hideToolTips()
            } else if (postItem.itemType == "schedule-member-live") {
                // This uses the schedule id of the post itself.
                goToMemberPostDetailLive(postItem.itemType, postItem.schedule?.id)
            } else {
                goToMemberPostDetail(
                    postItem.itemType,
                    postItemContentInfo?.id,
                    infoGift?.isUserCommentAllow
                )
            }
        }

        binding.imageSix.setOnClickListener {
            goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
        }

        binding.textFive.setOnClickListener {
            goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
        }

        // Chooses the donate type from the item type, matching the batch routing in
        // showNineCookiesSuccess.
        binding.linearLeft.setOnClickListener {
            when (postItem.itemType) {
                "content-member-live-playback" -> onSendGiftPlaybackTimeline()
                "content-member-campaign-result" -> onSendGiftCampaignResult()
                "content-member-batch-thankyou" -> onSendGiftThankYouTimeline()
                else -> onSendGiftMemberTimeline()
            }
        }

        // These listeners are set only when the author has an id. Name taps on campaign-result
        // posts do not open a profile.
        memberProfile?.id?.let { memberId ->
            binding.avatarView.setOnClickListener {
                goToMemberProfile(memberId)
            }
            binding.textOne.setOnClickListener {
                if (postItem.itemType != "content-member-campaign-result") {
                    goToMemberProfile(memberId)
                }
            }
        }

        // All four gift views open the fans ranking with the current total, which falls back to 0
        // before the summary arrives.
        binding.draweeOne.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.draweeTwo.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.draweeThree.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        binding.textThree.setOnClickListener {
            goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
        }

        // The share dialog opens at the end of the bounce animation. The link is the share scheme
        // URL plus a type path plus the content id; with content id 42 it ends in
        // "/timeline/content-member-timeline/42". A missing id leaves the link ending in "/".
        binding.linearRight.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(v, 1.2f, 0L, 250L) {
                val path = if (postItem.itemType == "content-member-batch-thankyou") {
                    "/timeline/content-member-batch-thankyou/"
                } else {
                    "/timeline/content-member-timeline/"
                }
                val linkUrl = "${BaseAPI.getShareSchemeUrl(context)}$path${postItem.content?.id ?: ""}"

                getActivity()?.let { activity ->
                    var fragment = CustomDialogShareFragment.newInstance(
                        linkUrl,
                        null,
                        postItem.content?.hashtags ?: emptyList()
                    )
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

        // Every touch event is consumed, so the text view gets no clicks or scrolling of its own.
        // Because of lockClick, only the first event in each 500 ms window, normally the
        // ACTION_DOWN, is hit-tested.
        binding.textTwo.setOnTouchListener { view, event ->
            lockClick {
                isClickTextPost = true
                findTextPosition(view, event) {
                    findMemberStoreInIndex(
                        it,
                        binding.textTwo,
                        postItem.content?.contentText.orEmpty(),
                        memberList
                    )
                }
            }
            true
        }

        // The header toggles the tooltip, and a tap on the tooltip itself closes it.
        binding.frameTop.setOnClickListener {
            if (binding.relativeBottom.visibility == View.VISIBLE) {
                hideToolTips()
            } else {
                showToolTips()
            }
        }

        binding.relativeBottom.setOnClickListener {
            hideToolTips()
        }
    }

    /**
     * Binds the share button, and replaces the avatar and name listeners so that both open the
     * author profile without checking the item type. Live-playback posts share the content id and
     * content hashtags; every other type shares the schedule id and schedule hashtags, with the
     * live share text.
     */
    private fun setInfoLiveCatchupType(postItem: TimelineFeeds) {
        binding.avatarView.setOnClickListener {
            goToMemberProfile(memberProfile?.id)
        }

        binding.textOne.setOnClickListener {
            goToMemberProfile(memberProfile?.id)
        }

        binding.linearRight.setOnClickListener { v ->
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(v, 1.2f, 0L, 250L) {
                var hashtags: List<String> = emptyList()
                val linkUrl: String
                if (postItem.itemType == "content-member-live-playback") {
                    linkUrl = "${BaseAPI.getShareSchemeUrl(context)}/timeline/content-member-live-playback/" +
                            "${postItem.content?.id ?: ""}"
                    hashtags = postItem.content?.hashtags ?: emptyList()
                } else {
                    linkUrl = "${BaseAPI.getShareSchemeUrl(context)}/timeline/schedule-member-live/" +
                            "${postItem.schedule?.id ?: ""}"
                    hashtags = postItem.schedule?.hashtags ?: emptyList()
                }

                // Unlike the other share handler, a missing activity throws here.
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

    /**
     * Shows the tooltip panel, then picks its lines. A "finished" schedule hides both lines,
     * "upcoming" shows only textSeven, and any other status leaves them as they were. A null
     * content item then shows both lines, so a finished live post without content shows both.
     */
    private fun showToolTips() {
        binding.relativeBottom.visibility = View.VISIBLE
        when (postItemScheduleInfo?.status ?: "none") {
            "finished" -> {
                binding.textSix.visibility = View.GONE
                binding.textSeven.visibility = View.GONE
            }
            "upcoming" -> {
                binding.textSix.visibility = View.GONE
                binding.textSeven.visibility = View.VISIBLE
            }
        }
        when (postItemContentInfo) {
            null -> {
                binding.textSix.visibility = View.VISIBLE
                binding.textSeven.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Creates a new adapter on each call and fills it with the latest comments. Precondition:
     * infoGift and its comment permission are set, since both are unwrapped.
     */
    private fun setLastCommentInfo(info: TimelineContentDataModel, itemType: String) {
        lastCommentAdapter =
            LastCommentAdapter(context, infoGift!!.isUserCommentAllow!!)
        lastCommentAdapter!!.setOnItemClickListener(this)
        binding.repliesList.layoutManager = LinearLayoutManager(context)
        binding.repliesList.adapter = lastCommentAdapter
        lastCommentAdapter?.setItem(info.latestCommentItem ?: emptyList(), itemType)
        // The reply area is hidden for a null or empty comment list, even though the adapter has
        // been reset.
        if (info.latestCommentItem.isNullOrEmpty()) {
            binding.relativeReplies.visibility = View.GONE
        } else {
            binding.relativeReplies.visibility = View.VISIBLE
        }

        // A total of 0 hides the comment count, while a null total reaches the !! below and
        // throws. 1 gives "1 Comment" and 2 gives "2 Comments"; the else branch does not set the
        // view visible again.
        if (info.totalCommentAmount == 0L) {
            binding.textFive.visibility = View.GONE
        } else {
            val value = if (info.totalCommentAmount!!.toLong() > 1) " Comments" else " Comment"
            binding.textFive.text = "${info.totalCommentAmount}" + value
        }
    }

    /**
     * Catch-up binding on a binding that is already inflated. It fills author, text and date,
     * requests the gift summary, and wires the catch-up click handlers; a thumbnail adds a single
     * video preview.
     */
    private fun setupCatchupType(
        postItem: TimelineFeeds,
        memberList: List<MemberProfile>,
        timelineType: MediaPreviewModel.TimelineType?
    ) {
        postItemContentInfo = postItem.content
        val foundMember = memberList.find { member -> member.id == postItemContentInfo?.memberId?.get(0) }
        memberProfile = foundMember

        mPostItem = postItem
        memberProfile?.let { member ->
            binding.avatarView.setResizeVerySmallImageURI(member.profileImageUrl)
            binding.textOne.text = member.displayName
            if (member.graduatedAt == null) binding.imageSeven.visibility = View.GONE else binding.imageSeven.visibility =
                View.VISIBLE
            member.id?.let { memberId ->
                binding.avatarView.setBorderColor(context, memberId)
            }
        }
        //avatar
        binding.includedActions.closeButton.loadProfileImage(
            UserManager.INSTANCE.getProfile()?.profileImageUrl,
            defaultImage = ColorRes.profileImagePlaceholder
        )
        //content
        if (postItemContentInfo?.contentText.isNullOrBlank().not()) {
            binding.textTwo.visibility = View.VISIBLE
            binding.textTwo.text = postItemContentInfo?.contentText
        } else {
            binding.textTwo.visibility = View.GONE
        }
        // Elvis binds tighter than "<", so a null text counts as length 0. Only text posts without
        // a thumbnail and with an empty image list get the larger size.
        if (postItemContentInfo?.thumbImageUrl == null && postItemContentInfo?.imageFileUrl?.isEmpty() == true && postItemContentInfo?.contentText?.length ?: 0 < 120)
            binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.shortContentTextSize))
        //set datetime post
        setDateTimePost(postItemContentInfo?.postedAt)

        getTimelineGift(postItemContentInfo?.id) { model ->
            bindGift(
                this,
                postItem,
                model
            )
        }

        // The gift avatars and the gift total all open the fans ranking, whichever handler name
        // they use.
        binding.constraintContent.setOnClickListener { onCatchupContentClick(postItem) }
        binding.frameContainer.setOnClickListener { onCatchupMediaPreviewClick(postItem) }
        binding.frameTop.setOnClickListener { onCatchupInfoToolTipClick() }
        binding.relativeBottom.setOnClickListener { onCatchupToolTipClick() }
        binding.draweeOne.setOnClickListener { onCatchupRankIconClick() }
        binding.textThree.setOnClickListener { onCatchupRankTextClick() }
        binding.draweeTwo.setOnClickListener { onCatchupTotalGiftIconClick() }
        binding.draweeThree.setOnClickListener { onCatchupTotalGiftTextClick() }

        showLikeController = TimelineUpvoteViewController(binding.cookieUpvote)
        binding.textFive.setOnClickListener { onCatchupMediaClick(postItem) }
        binding.viewOne.visibility = View.GONE
        // The preview appears only for a content item with a thumbnail. Without content, the
        // preview's visibility stays as it was.
        postItemContentInfo?.run {
            if (postItemContentInfo?.thumbImageUrl != null) {
                binding.mediaPreview.visibility = View.VISIBLE
                binding.mediaPreview.apply {
                    setMode(MediaPreviewView.STREAM_MODE)
                    val mList =
                        ArrayList<MediaPreviewModel>()
                    mList.add(0, MediaPreviewModel().apply {
                        this.contentId = postItemContentInfo?.id?.toInt() ?: 0
                        this.mediaType = MediaPreviewModel.MediaType.CATCH_UP
                        this.type = FileType.VIDEO
                        this.mode = MediaPreviewModel.Mode.ONLINE
                        // this@run points to the content item, because inside apply "this" is the
                        // new preview model.
                        this.videoThumbnail = this@run.thumbImageUrl

                        this.timelineType = timelineType
                    })
                    // Resolves to the preview view's own method: the holder has no one-argument
                    // setInfo.
                    setInfo(mList)
                }
            } else {
                binding.mediaPreview.visibility = View.GONE
            }
        }

        // Member profile taps open the author only when the author has an id; the action row and
        // gift button behave as in setInfo.
        memberProfile?.id?.let { memberId ->
            binding.avatarView.setOnClickListener { onCatchupMemberProfileClick(memberId) }
        }
        binding.includedActions.root.setOnClickListener { onCatchupMediaClick(postItem) }
        binding.linearLeft.setOnClickListener { onCatchupSendGiftClick(postItem) }

    }

  /**
   * Same rule as the content tap in setInfo: close a visible tooltip first, open the live detail
   * for schedule posts, and the content detail otherwise.
   */
  private fun onCatchupContentClick(postItem: TimelineFeeds) {
    if (binding.relativeBottom.visibility == View.VISIBLE) {
      hideToolTips()
    } else if (postItem.itemType == "schedule-member-live") {
      goToMemberPostDetailLive(postItem.itemType, postItem.schedule?.id)
    } else {
      goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
    }
  }

  /**
   * Opens the content detail with the comment permission, which is still null if the gift summary
   * has not arrived.
   */
  private fun onCatchupMediaClick(postItem: TimelineFeeds) {
    goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
  }

  private fun onCatchupMediaPreviewClick(postItem: TimelineFeeds) {
    goToMemberPostDetail(postItem.itemType, postItem.content?.id, infoGift?.isUserCommentAllow)
  }

  /**
   * Both rank handlers pass the current total, or 0 before the summary arrives.
   */
  private fun onCatchupRankIconClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupRankTextClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  /**
   * Despite the names, these open the same fans ranking as the rank handlers.
   */
  private fun onCatchupTotalGiftIconClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  private fun onCatchupTotalGiftTextClick() {
    goToMemberRank(postItemContentInfo?.id, infoGift?.totalGifts ?: 0L)
  }

  /**
   * Same item-type routing to a donate dialog as the gift button in setInfo.
   */
  private fun onCatchupSendGiftClick(postItem: TimelineFeeds) {
    when (postItem.itemType) {
      "content-member-live-playback" -> onSendGiftPlaybackTimeline()
      "content-member-campaign-result" -> onSendGiftCampaignResult()
      "content-member-batch-thankyou" -> onSendGiftThankYouTimeline()
      else -> onSendGiftMemberTimeline()
    }
  }

  /**
   * Same balance gate as the nine-cookies button in setInfo, bound through bindGift to the action
   * row's menu button.
   */
  private fun onCatchupSendNineCookiesClick(postItem: TimelineFeeds) {
    if (UserManager.INSTANCE.balanceCookies >= 9L) {
      if (UserManager.INSTANCE.isAutoSendingCookies) {
        sendNineCookies(postItem)
      } else {
        getActivity()?.let { activity ->
          var fragment = NineCookiesConfirmDialogFragment.newInstance()
          fragment.setOnCLickListener(object : com.melnevex.core.bnkcore.interfaces.OnClickListener<Boolean> {
            override fun onClick(t: Boolean) = sendNineCookies(postItem)
          })
          // Reuse a dialog that is already attached to the fragment manager.
          val existingFragment: Fragment? = activity.supportFragmentManager
              .findFragmentByTag(NineCookiesConfirmDialogFragment::class.java.name)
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

  /**
   * Toggles the tooltip from the header.
   */
  private fun onCatchupInfoToolTipClick() {
    if (binding.relativeBottom.visibility == View.VISIBLE) {
      hideToolTips()
    } else {
      showToolTips()
    }
  }

  private fun onCatchupToolTipClick() {
    hideToolTips()
  }

  /**
   * Binds a live post from its schedule instead of its content. Comment, gift and action areas are
   * hidden, and a thumbnail adds a single live video preview.
   */
  private fun setupLiveType(
    postItem: TimelineFeeds,
    memberList: List<MemberProfile>,
    timelineType: MediaPreviewModel.TimelineType
  ) {
    postItemScheduleInfo = postItem.schedule
    // The author is the member whose id equals the schedule's first member id.
    memberProfile = memberList.firstOrNull { it.id == postItemScheduleInfo?.memberId?.get(0) }
    mPostItem = postItem

    if (memberProfile != null) {
      binding.avatarView.setResizeVerySmallImageURI(memberProfile?.profileImageUrl)
      binding.textOne.text = memberProfile?.displayName

      memberProfile?.id?.let {
        binding.avatarView.setBorderColor(
            context,
            it
        )
      }
    }
    binding.includedActions.closeButton.loadProfileImage(
        UserManager.INSTANCE.profile?.profileImageUrl,
        defaultImage = ColorRes.profilePlaceholder
    )

    if (postItemScheduleInfo?.contentText.isNullOrBlank()) {
      binding.textTwo.visibility = View.GONE
    } else {
      binding.textTwo.visibility = View.VISIBLE
      binding.textTwo.text =
          postItemScheduleInfo?.contentText
    }

    // For live posts, only a missing thumbnail and text shorter than 120 characters are checked
    // before enlarging the text.
    if (postItemScheduleInfo?.thumbImageUrl == null) {
      val length = if (postItemScheduleInfo?.contentText == null) 0
      else postItemScheduleInfo?.contentText?.length ?: 0
      if (length < 120) {
        binding.textTwo.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(DimenIds.shortPostTextSize)
        )
      }
    }

    // The schedule's summary is only stored for later taps; no gift views are bound for live
    // posts.
    getTimelineGift(postItemScheduleInfo?.id) {
      it?.let {
            infoGift = it
          }
    }

    setDateTimePost(postItemScheduleInfo?.postedAt)

    // The gift, comment and action areas do not apply to live posts and are hidden.
    binding.constraintTop.visibility = View.GONE
    binding.constraintBottomEnd.visibility = View.GONE
    binding.frameBottom.visibility = View.GONE
    binding.viewTwo.visibility = View.GONE
    binding.viewThree.visibility = View.GONE
    binding.divider.visibility = View.GONE
    binding.frameContainer.visibility = View.GONE
    binding.viewOne.visibility = View.GONE
    binding.includedActions.root.visibility = View.GONE

    if (postItemScheduleInfo?.thumbImageUrl != null) {
      binding.mediaPreview.visibility = View.VISIBLE
      // Converts 8 dp to pixels: at density 2.0 this is 16 px of bottom padding.
      val paddingBottom = (8 * context.resources.displayMetrics.density).toInt()
      binding.mediaPreview.setPadding(
          0,
          0,
          0,
          paddingBottom
      )
      binding.mediaPreview.setMode(MediaPreviewView.STREAM_MODE)
      val arr = arrayListOf<MediaPreviewModel>().apply {
        add(0, MediaPreviewModel().apply {
          contentId = postItemScheduleInfo?.id?.toInt() ?: 0
          mediaType = MediaPreviewModel.MediaType.LIVE
          type = FileType.VIDEO
          mode = MediaPreviewModel.Mode.ONLINE
          videoThumbnail = postItemScheduleInfo?.thumbImageUrl
          this.timelineType = timelineType
        })
      }
      binding.mediaPreview.setInfo(arr)
    } else {
      binding.mediaPreview?.visibility = View.GONE
    }

    memberProfile?.id?.let { memberId ->
      binding.avatarView.setOnClickListener {
        goToMemberProfile(memberId)
      }
    }

    // A visible tooltip is closed first; otherwise the live detail opens for the post's schedule
    // id.
    binding.constraintContent.setOnClickListener {
      when {
        binding.relativeBottom.visibility == View.VISIBLE -> {
          hideToolTips()
        }
        else -> {
          goToMemberPostDetailLive(postItem.itemType, postItem.schedule?.id)
        }
      }
    }
    binding.frameTop.setOnClickListener {
      if (binding.relativeBottom.visibility != View.VISIBLE) {
        showToolTips()
      } else {
        hideToolTips()
      }
    }
    binding.relativeBottom.setOnClickListener { hideToolTips() }
  }

    /**
     * The previous list is passed to the helper along with the text, and the result replaces it.
     */
    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = getListMemberMentionId(comment, memberMatchList)
    }

    /**
     * Both range lists are cleared before refilling, so ranges from earlier text do not remain.
     */
    private fun setupMemberMentionIndexList(comment: String) {
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(getListMentionIndex(comment))
    }

    private fun setupSeeMoreList(comment: String) {
        memberSeeMoreIndexList.clear()
        memberSeeMoreIndexList.addAll(getSeeMoreIndex(comment))
    }

    /**
     * Counts one nine-cookie tap and shows the count as digit images. The batch send is postponed
     * until 3 seconds pass with no further tap.
     */
    private fun showNineCookiesSuccess() {
        // Cancels the pending send, so each tap restarts the 3-second window. Taps at 0, 1 and 2
        // seconds give counts 1, 2 and 3, and one batch of 3 leaves at 5 seconds.
        mHandler.removeCallbacksAndMessages(null)
        // With the footer hidden, the count starts at 1. Otherwise it continues from the current
        // value, which is 0 right after a batch has left, so the next tap shows 1.
        countNineCookies = if (binding.linearFooter.visibility == View.GONE) 1 else countNineCookies!! + 1
        showHitWithS()
        val count9Cookies: String = countNineCookies.toString()
        for (d in count9Cookies) {
            Character.digit(d, 10)
        }
        // One digit: the second digit image is hidden, and for 0 or 1 the extra image is hidden
        // too.
        if (count9Cookies.length == 1) {
            binding.imageTen.visibility = View.GONE
            if (countNineCookies == 1) {
                hideS()
            } else if (countNineCookies == 0) {
                hideS()
            }
        } else {
            // Two or more digits: the second digit image and the extra image are shown.
            binding.imageEleven.visibility = View.VISIBLE
            binding.imageTen.visibility = View.VISIBLE
            showS()
        }
        // Each digit of the count is shown as an image
        when(Character.digit(count9Cookies[0], 10)) {
            0 -> binding.imageNine.setImageResource(R.drawable.count_0_p)
            1 -> binding.imageNine.setImageResource(R.drawable.count_1_s)
            2 -> binding.imageNine.setImageResource(R.drawable.count_2_p)
            3 -> binding.imageNine.setImageResource(R.drawable.count_3_p)
            4 -> binding.imageNine.setImageResource(R.drawable.count_4_c)
            5 -> binding.imageNine.setImageResource(R.drawable.count_5_c)
            6 -> binding.imageNine.setImageResource(R.drawable.count_6_p)
            7 -> binding.imageNine.setImageResource(R.drawable.count_7_p)
            8 -> binding.imageNine.setImageResource(R.drawable.count_8_c)
            9 -> binding.imageNine.setImageResource(R.drawable.count_9_s)
        }
        // For two digits, the tens go to imageNine and the ones to imageTen, so a count of 12
        // shows 1 and 2.
        if (count9Cookies.length == 2) {
            when(Character.digit(count9Cookies[1], 10)) {
                0 -> binding.imageTen.setImageResource(R.drawable.count_0_p)
                1 -> binding.imageTen.setImageResource(R.drawable.count_1_s)
                2 -> binding.imageTen.setImageResource(R.drawable.count_2_p)
                3 -> binding.imageTen.setImageResource(R.drawable.count_3_p)
                4 -> binding.imageTen.setImageResource(R.drawable.count_4_c)
                5 -> binding.imageTen.setImageResource(R.drawable.count_5_c)
                6 -> binding.imageTen.setImageResource(R.drawable.count_6_p)
                7 -> binding.imageTen.setImageResource(R.drawable.count_7_p)
                8 -> binding.imageTen.setImageResource(R.drawable.count_8_c)
                9 -> binding.imageTen.setImageResource(R.drawable.count_9_s)
            }
        }
        // Plays the upvote animation for this tap, with the running count as the last argument.
        showLikeController.showLove(
            9,
            showLikeController.currentLikeCount,
            true,
            0,
            countNineCookies!!
        )
        // Runs 3 seconds after the last tap, on the handler's looper.
        mHandler.postDelayed({
            val sendCookies = countNineCookies
            // The count is cleared as the batch leaves, so taps made while it is sent start the
            // next batch.
            countNineCookies = 0
            // Uses the cached nine-cookies SKUs when present; otherwise fetches them first and
            // then sends with the same routing.
            val user = UserManager.getInstance().getNinecookies()
            if (user != null) {
                when (mPostItem?.itemType) {
                    "content-member-live-playback" -> {
                        this.sendGiftPlayback(user, sendCookies ?: 0)
                    }
                    "content-member-campaign-result" -> {
                        this.sendGiftCampaignResult(user, sendCookies ?: 0)
                    }
                    "content-member-batch-thankyou" -> {
                        this.sendGiftThankYouTimeline(user, sendCookies ?: 0)
                    }
                    else -> {
                        this.sendGiftTimeline(user, sendCookies ?: 0)
                    }
                }
            } else {
                ClientService.getInstance().realPublicApi
                    .getNineCookiesGift(object : OoCallback<Skus>() {
                        // A failed lookup restores the batch's cookies, just as a failed send
                        // does.
                        override fun onError(errorInfo: ErrorInfo) {
                            UserManager.INSTANCE.balanceCookies = UserManager.INSTANCE.balanceCookies + 9 * (sendCookies ?: 0)
                            Toast.makeText(context, "Sending the gift failed. Please try again.", Toast.LENGTH_SHORT).show()
                            if (countNineCookies == 0) hideHitWithS()
                        }

                        override fun onSuccess(rawValue: Skus?) {
                            if (rawValue == null) return
                            // Routes by item type, matching the routing of the cached-SKU branch.
                            when (mPostItem?.itemType) {
                                "content-member-live-playback" -> {
                                    sendGiftPlayback(rawValue, sendCookies ?: 0)
                                }
                                "content-member-campaign-result" -> {
                                    sendGiftCampaignResult(rawValue, sendCookies ?: 0)
                                }
                                "content-member-batch-thankyou" -> {
                                    sendGiftThankYouTimeline(rawValue, sendCookies ?: 0)
                                }
                                else -> {
                                    sendGiftTimeline(rawValue, sendCookies ?: 0)
                                }
                            }
                        }
                    })
            }
        }, 3000)
    }

    /**
     * Shows only the extra image beside the counter digits.
     */
    private fun showS() {
        binding.imageEleven.visibility = View.VISIBLE
    }

    /**
     * Shows the footer, the counter row, the first digit and the extra image. The second digit is
     * handled by showNineCookiesSuccess.
     */
    private fun showHitWithS() {
        binding.linearFooter.visibility = View.VISIBLE
        binding.linearBottom.visibility = View.VISIBLE
        binding.imageNine.visibility = View.VISIBLE
        binding.imageEleven.visibility = View.VISIBLE
    }

    /**
     * Read-only view of the bound post, null until a post is bound.
     */
    val postItem: TimelineFeeds?
        get() = mPostItem

    // Shows the gift count and the avatars of up to three gift senders.
    private fun onTimelineGiftUpdated(gift: TimelineContentDataModel) {
        // Same gift rendering as bindGift, but without the gift-disabled check or listener wiring,
        // and without a null check on the author.
        infoGift = gift
        if (gift.totalGifts?.toFloat() == 0f) {
            binding.textThree.visibility = View.GONE
            binding.relativeMiddle.visibility = View.GONE
            binding.textFour.visibility = View.VISIBLE
        } else {
            binding.textThree.visibility = View.VISIBLE
            binding.relativeMiddle.visibility = View.VISIBLE
            binding.textFour.visibility = View.INVISIBLE
        }
        // A non-zero total with a summary present gives "Gifts"; 0 or a missing summary gives
        // "Gift".
        binding.textThree.text = if (infoGift?.totalGifts != 0L && infoGift != null) {
            StringBuilder().append(NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)).append(" Gifts").toString()
        } else {
            StringBuilder().append(NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)).append(" Gift").toString()
        }
        if (!infoGift?.userImageUrlList.isNullOrEmpty()) {
            when (infoGift?.userImageUrlList?.size) {
                1 -> {
                    if (infoGift?.userImageUrlList?.get(0) != null) {
                        binding.draweeOne.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(0))
                    }
                    binding.draweeOne.visibility = View.VISIBLE
                    binding.draweeTwo.visibility = View.GONE
                    binding.draweeThree.visibility = View.GONE
                    binding.constraintMiddle.visibility = View.GONE
                    binding.constraintBottom.visibility = View.GONE
                    binding.imageTwo.visibility = View.VISIBLE
                    binding.imageThree.visibility = View.GONE
                    binding.imageFour.visibility = View.GONE
                }

                2 -> {
                    if (infoGift?.userImageUrlList?.get(0) != null) {
                        binding.draweeOne?.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(0))
                    }
                    if (infoGift?.userImageUrlList?.get(1) != null) {
                        binding.draweeTwo?.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(1))
                    }
                    binding.draweeOne.visibility = View.VISIBLE
                    binding.draweeTwo.visibility = View.VISIBLE
                    binding.draweeThree.visibility = View.GONE
                    binding.constraintBottom.visibility = View.GONE
                    binding.imageTwo.visibility = View.VISIBLE
                    binding.imageThree.visibility = View.VISIBLE
                    binding.imageFour.visibility = View.GONE
                }

                3 -> {
                    if (infoGift?.userImageUrlList?.get(0) != null) {
                        binding.draweeOne?.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(0))
                    }
                    if (infoGift?.userImageUrlList?.get(1) != null) {
                        binding.draweeTwo?.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(1))
                    }
                    if (infoGift?.userImageUrlList?.get(2) != null) {
                        binding.draweeThree?.setResizeVerySmallImageURI(infoGift?.userImageUrlList?.get(2))
                    }
                    binding.draweeOne.visibility = View.VISIBLE
                    binding.draweeTwo.visibility = View.VISIBLE
                    binding.draweeThree.visibility = View.VISIBLE
                    binding.imageTwo.visibility = View.VISIBLE
                    binding.imageThree.visibility = View.VISIBLE
                    binding.imageFour.visibility = View.VISIBLE
                }
            }
        }
        // infoGift was set at the top, so setLastCommentInfo's unwrap holds.
        setLastCommentInfo(gift, mPostItem?.itemType.orEmpty())
    }

    /**
     * Comment row clicks from the latest-comment adapter are ignored.
     */
    override fun onClicked(t: CommentViewModel, position: Int) = Unit

    /**
     * Public entry point for live and catch-up posts. It inflates, picks the timeline type, runs
     * the live or catch-up setup, and then the shared share, name and avatar listeners. Later
     * listeners replace earlier ones on the same view.
     */
    fun setInfoLiveCatchupType(postItem: TimelineFeeds, memberList: List<MemberProfile>, isLiveMode: Boolean) {
        // Inflated with this view as parent for layout parameters, but not attached, so the
        // addView below adds it exactly once per call.
        binding = ChatMessageBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        postItemContentInfo = postItem.content
        mPostItem = postItem

        // Batch thank-you posts show the nine-cookies and detail images and use a separate
        // background color.
        if (postItem.itemType == "content-member-batch-thankyou") {
            binding.imageFive.visibility = View.VISIBLE
            binding.imageSix.visibility = View.VISIBLE
            binding.constraintContent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.thankyouBackground))
        } else {
            binding.imageFive.visibility = View.GONE
            binding.imageSix.visibility = View.GONE
            binding.constraintContent.setBackgroundColor(ContextCompat.getColor(context, ColorRes.postBackground))
        }

        // Thank-you posts use the THANKYOU preview type; every other type uses POST.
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
        // The share button, with the name and avatar taps, as live and catch-up posts bind them.
        setInfoLiveCatchupType(postItem)

        // The whole header opens the author profile, going through the same debounce and self
        // check.
        binding.relativeTop.setOnClickListener {
            // Navigation happens only when both the member's name and id are set.
            memberProfile?.displayName?.let {
                memberProfile?.id?.let { userId ->
                    goToMemberProfile(userId)
                }
            }
        }

        binding.textOne.setOnClickListener {
            // The author is the post's first member; with none, -1 is handed on, so the click
            // always navigates.
            goToMemberProfile(postItemContentInfo?.memberId?.firstOrNull())
        }

        // Nothing happens if the context does not implement IDiscoverActions.
        binding.mediaPreview.setOnClickListener {
            (context as? IDiscoverActions)?.onOpenMediaPreview(postItem, timelineType)
        }
    }

    /**
     * Fetches the summary again with the current content id and rebinds gift counters, avatars and
     * comments. Listeners are not rewired.
     */
    fun updateTimelineGift() {
        getTimelineGift(postItemContentInfo?.id) { item -> onTimelineGiftUpdated(item) }
    }

    /**
     * Intentionally does nothing: see-more taps are handled by the touch listener on the post
     * text.
     */
    override fun initialSeeMoreClick(listener: View.OnClickListener) {
    }
}
