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
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.flow.comment.adapter.LastCommentAdapter
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.activity.TimelineFansRankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentItemDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineScheduleDataModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import app.ui.binding.ChatMessageBinding
import java.util.regex.Pattern
import org.joda.time.DateTime

// Discover-feed post item: shows a member post with mentions, gifts and comments.
class WidgetPostItemDiscoverViewHolder(context: Context?, private val memberId: Long?) : BaseDiscoverItemView(context),
    OnItemClickListener<CommentViewModel> {
    lateinit var binding: ChatMessageBinding

    private val mHandler: Handler by lazy { Handler() }
    private val onClickHandler: Handler by lazy { Handler() }
    private var lastedComment: String? = ""
    var countNineCookies: Int? = 0
    private var countPress: Int? = 0
    private var pressedTime: DateTime? = null
    private var mentionIndex = 0
    private var postItemScheduleInfo: TimelineScheduleDataModel? = null
    var postItemContentInfo: TimelineContentItemDataModel? = null
    var mPostItem: TimelineFeeds? = null
    var memberProfile: MemberProfile? = null
    private var lastCommentAdapter: LastCommentAdapter? = null
    private var isClickTextPost = false
    private var isLoading: Boolean = false
    private var infoGift: TimelineContentDataModel? = null
    lateinit var showLikeController: TimelineUpvoteViewController

    private var memberMatchList: ArrayList<Long> = ArrayList()
    private val memberMentionIndexList: ArrayList<IntArray> = ArrayList()
    private val memberSeeMoreIndexList: ArrayList<IntArray> = ArrayList()

    /**
     * Rebuilds the mention, member-id and see-more lists from the touched text before mapping the
     * touch to a character offset, so the lists always match the text that was hit. The view must
     * be an AppCompatTextView or the cast throws.
     */
    private fun findTextPosition(view: View, motionEvent: MotionEvent, callback: (Int) -> Unit) {
        val commentText: String = if (isClickTextPost) {
            binding.textTwo.text.toString()
        } else {
            (view as? TextView)?.text.toString()
        }
        setupMemberMatchIdList(commentText)
        setupMemberMentionIndexList(commentText)
        setupSeeMoreList(commentText)

        val widget = view as AppCompatTextView
        val layout = widget.layout
        val x = motionEvent.x
        val y = motionEvent.y.toInt()
        // Before layout the view has no Layout; the callback is then never invoked and the touch
        // is ignored.
        if (layout != null) {
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            mentionIndex = off
            Log.d("mentionIndex", "$mentionIndex")

            callback.invoke(off)
        }
    }

    private fun findMemberStoreInIndex(
        mentionIndex: Int,
        textView: AppCompatTextView,
        comment: String,
        memberList: List<MemberProfile>,
    ) {
        // The position found in memberMentionIndexList is used directly as an index into
        // memberMatchList, so both lists must hold entries in the same order.
        val isMentionAt = mentionIndex.isMentionAt(memberMentionIndexList)
        if (isMentionAt != -1) {
            openMemberProfile(memberMatchList[isMentionAt])
        } else if (memberSeeMoreIndexList.size != 0) {
            mockOthersCommentMention(textView, comment, memberList)
        }
    }

    private fun goToMemberPostDetail(itemType: String?, contentId: Long?, isCommentAllowed: Boolean?) {
        val context = this.context
        val bundle = Bundle()
        // Each argument is required; a null throws before any activity is started.
        bundle.putString("itemType", itemType!!)
        bundle.putLong("contentId", contentId!!)
        bundle.putBoolean("isCommentAllowed", isCommentAllowed!!)
        val intent = Intent(context, MemberPostDetailActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun goToMemberPostDetailLive(itemType: String?, scheduleId: Long?) {
        val context = this.context
        val bundle = Bundle()
        bundle.putString("itemType", itemType!!)
        bundle.putLong("scheduleId", scheduleId!!)
        val intent = Intent(context, MemberPostDetailActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun goToMemberProfile(memberId: Long?) {
        lockClick {
            // Opening the profile of the member this holder already belongs to is skipped; a null
            // id is passed on as -1.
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

    private fun goToMemberRank(contentId: Long?, totalGifts: Long?) {
        val context = this.context
        val bundle = Bundle()
        bundle.putLong("contentId", contentId!!)
        bundle.putLong("totalGifts", totalGifts!!)
        val intent = Intent(context, TimelineFansRankingActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun getTimelineGift(contentId: Long?, callback: (TimelineContentDataModel) -> Unit) {
        ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(
            contentId!!,
            object : IRequestListener<TimelineContentDataModel> {
                override fun onComplete(result: TimelineContentDataModel) {
                    callback.invoke(result)
                }

                // Errors are swallowed, so on failure the callback is never invoked.
                override fun onError(errorInfo: ErrorInfo) {
                }
            }
        )
    }

    /**
     * Debounce: the first call runs at once and any call in the next 500 ms is dropped, not
     * queued.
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

    fun hideHitWithS() {
        binding.imageTen.visibility = View.GONE
        binding.imageNine.visibility = View.GONE
        binding.imageSeven.visibility = View.GONE
        binding.imageEight.visibility = View.GONE
        binding.imageEleven.visibility = View.GONE
    }

    private fun hideToolTips() {
        binding.relativeBottom.visibility = View.INVISIBLE
    }

    private fun hideS() {
        binding.imageEleven.visibility = View.GONE
    }

    private fun onSendGiftMemberTimeline() {
        val context: FragmentActivity = getActivity()!!
        val profileDonateFragment = ProfileDonateFragment.newInstance(
            DonateType.TIMELINE.donateType, postItemContentInfo?.id!!, memberProfile
        )

        // An existing donate fragment is reused with the new arguments instead of adding a second
        // one under the same tag.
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
     * Rebuilds the text match by match with appendReplacement, which treats "$" and "\" in the
     * replacement as group references and escapes.
     */
    private fun makeSpannable(
        text: String,
        regex: String,
        isStoreMemberId: Boolean = false
    ): SpannableStringBuilder {
        val sb = StringBuffer()
        val builder = SpannableStringBuilder()
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)

        var memberId: Long
        val memberIdIndexList = ArrayList<Long>()
        while (matcher.find()) {
            sb.setLength(0)
            val group = matcher.group()
            var replacement = group
            if (regex == RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN) {
                replacement = Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(group!!, "")
            } else if (regex == RegexPatternUtils.MENTION_SERVER_PATTERN) {
                // The pipe and double asterisks are stripped, so a match "**Ann|42**" becomes
                // "Ann42".
                replacement = group!!.replace("|", "").replace("**", "")
            }
            if (isStoreMemberId) {
                // Only a match splitting into exactly two parts on "|" yields an id; for
                // "**Ann|42**" the second part "42**" gives 42. Non-numeric or non-positive ids
                // are skipped.
                val split = group!!.split("|")
                if (split.size == 2) {
                    memberId = split[1].replace("**", "").toLongOrNull() ?: -1
                    if (memberId > 0) {
                        memberIdIndexList.add(memberId)
                    }
                }
            }
            matcher.appendReplacement(sb, replacement)
            builder.append(sb.toString())
        }

        // The stored ids are replaced only when this text produced at least one, so text without
        // ids keeps the earlier list.
        if (memberIdIndexList.size > 0) {
            memberMatchList.clear()
            memberMatchList = memberIdIndexList
        }

        // Adds the text after the last match, which the loop never copies.
        sb.setLength(0)
        matcher.appendTail(sb)
        builder.append(sb.toString())

        return builder
    }

    /**
     * Runs the three pattern passes in order, then bolds every case-insensitive occurrence of each
     * member's display name and records its range for touch lookup. A null display name throws.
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
        mPattern = makeSpannable(mPattern, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()

        // Offsets are searched in buildSpan while spans go on the copy spb, so both must hold the
        // same characters.
        val buildSpan = makeSpannable(mPattern, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)
        val spb = SpannableStringBuilder(buildSpan)
        memberMentionIndexList.clear()
        memberProfileList!!.forEach {
            val memberNameLength = it.displayName!!.length
            var index = buildSpan.indexOf(it.displayName!!, ignoreCase = true)

            while (index >= 0) {
                // The span starts one character before the name to take in the preceding
                // character, and only when the text has an "@" somewhere and the name is not at
                // position 0.
                if (buildSpan.contains("@") && index > 0) {
                    spb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index - 1,
                        index + memberNameLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Stored as [start, end) ranges, end exclusive, matching the span bounds; the
                    // list is cleared at the start of each call.
                    memberMentionIndexList.add(
                        intArrayOf(
                            index - 1,
                            index + memberNameLength
                        )
                    )
                }
                commentTextView?.text = spb
                // The search resumes after the end of the current name, so overlapping occurrences
                // are not counted twice.
                index = buildSpan.indexOf(it.displayName!!, index + memberNameLength, true)
            }

            if (index == -1) {
                commentTextView?.text = spb
            }
        }
    }

    companion object {
        const val TIMELINE_PLAYBACK_TYPE = "content-member-live-playback"
        const val TIMELINE_LIVE_TYPE = "schedule-member-live"
        const val TIMELINE_THANKYOU_TYPE = "content-member-batch-thankyou"
        const val TIMELINE_CAMPAIGN_RESULT = "content-member-campaign-result"
    }
}
