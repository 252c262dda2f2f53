/*
 * Binds one comment row of a post detail list and handles the gift actions on it. setInfo is the
 * entry point. It picks one of three layouts: text only, image with text, or image only with no
 * text. It draws the commenter as a known member from UserManager.INSTANCE.memberList or as an
 * ordinary user, renders the comment text, and wires the tap, long-press and gift listeners. It
 * also registers the holder with EventBus, so unRegisterEventBus must run before the holder is
 * bound again. The gift code shares mCommentInfo with the EventBus handlers and keeps a per-holder
 * tap counter that mHandler sends in one batch.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import res.DrawableRes
import app.ui.binding.ItemCommentBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendGiftButtonEvent
import com.melnevex.core.bnkcore.event.TopUpCookiesDialog
import com.melnevex.core.bnkcore.flow.discover.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.getSeeMoreIndex
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setDefaultBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import com.melnevex.core.bnkcore.views.MediaPreviewView
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class MemberPostDetailCommentViewHolder(val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Character offset under the last short tap on the comment text, set by findTextPosition.
     */
    private var mentionIndex: Int = 0
    /**
     * Stats of the bound comment, set by setInfo. The gift paths and the EventBus handlers read
     * it, match on its id and add to its totalGifts in place.
     */
    var mCommentInfo: UserCommentStatsInfo? = null

    /**
     * Member ids read from mention markup. makeSpannable or setupMemberMatchIdList replace it
     * rather than add to it. findMemberStoreInIndex uses the position found in
     * memberMentionIndexList as an index into this list.
     */
    private var memberMatchList = arrayListOf<Long>()
    /**
     * Filled from the shown text on each tap. Only its emptiness is checked, to decide whether a
     * tap off a mention re-renders the full comment.
     */
    private val memberSeeMoreIndexList = arrayListOf<IntArray>()
    /**
     * Start (inclusive) and end (exclusive) offsets of each bolded mention.
     * mockOthersCommentMention fills it, and findTextPosition refills it from the shown text
     * before each tap is resolved.
     */
    private val memberMentionIndexList = arrayListOf<IntArray>()
    /**
     * Gate used by lockClick. It is true from a click until 500 ms later.
     */
    private var isLoading = false
    /**
     * Number of nine-cookie taps counted by showNineCookiesSuccess. The batched send passes it as
     * the cookie amount.
     */
    var countNineCookies: Int? = 0

    /**
     * Set by setInfo. The hideLayoutCheer methods use it to choose between the "Send gift" and
     * "Cheer" labels.
     */
    private var isMember = false

    /**
     * Handler() without a Looper binds to the looper of the thread that first reads this property,
     * so that read has to happen on a looper thread. Keeping one handler lets
     * showNineCookiesSuccess cancel a pending batch.
     */
    private val mHandler by lazy { Handler() }

    /**
     * Each of the three hideLayoutCheer methods handles one layout. It shows the time text, hides
     * that layout's cheer row and resets the label for members and other users.
     */
    fun hideLayoutCheerForImage() {
        binding.textView3.visibility = View.VISIBLE
        binding.rowLayout3.visibility = View.GONE
        binding.timeView.text = if (isMember) "Send gift" else "Cheer"
    }

    fun hideLayoutCheerForText() {
        binding.textView1.visibility = View.VISIBLE
        binding.rowLayout1.visibility = View.GONE
        binding.titleView.text = if (isMember) "Send gift" else "Cheer"
    }

    fun hideLayoutCheerForTextAndImage() {
        binding.textView2.visibility = View.VISIBLE
        binding.rowLayout2.visibility = View.GONE
        binding.subtitleView.text = if (isMember) "Send gift" else "Cheer"
    }

    /**
     * The show methods only make the cheer row visible again. Its label keeps whatever text was
     * last set.
     */
    fun showLayoutCheerForImage() {
        binding.rowLayout3.visibility = View.VISIBLE
    }

    fun showLayoutCheerForText() {
        binding.rowLayout1.visibility = View.VISIBLE
    }

    fun showLayoutCheerForTextAndImage() {
        binding.rowLayout2.visibility = View.VISIBLE
    }

    /**
     * The three showLayoutTimeAndCheerup methods each show exactly one of rowLayout10, rowLayout11
     * and rowLayout12 and hide the other two. Calling one fully switches the row between layouts:
     * 10 for text, 12 for image only, 11 for image with text.
     */
    private fun showLayoutTimeAndCheerupForText() {
        binding.rowLayout12?.visibility = View.GONE
        binding.rowLayout11?.visibility = View.GONE
        binding.rowLayout10?.visibility = View.VISIBLE
    }

    private fun showLayoutTimeAndCheerupForImageOnly() {
        binding.rowLayout12?.visibility = View.VISIBLE
        binding.rowLayout11?.visibility = View.GONE
        binding.rowLayout10?.visibility = View.GONE
    }

    private fun showLayoutTimeAndCheerupForImageInclude() {
        binding.rowLayout11?.visibility = View.VISIBLE
        binding.rowLayout10?.visibility = View.GONE
        binding.rowLayout12?.visibility = View.GONE
    }

    /**
     * The love-and-gift rows work the same way. rowLayout7 is for text only, rowLayout9 for image
     * only and rowLayout8 for image with text, and each method shows one of them and hides the
     * other two.
     */
    private fun showLayoutLoveAndGiftForTextOnly() {
        binding.rowLayout7.visibility = View.VISIBLE
        binding.rowLayout9.visibility = View.GONE
        binding.rowLayout8.visibility = View.GONE
    }

    private fun showLayoutLoveAndGiftForImageOnly() {
        binding.rowLayout7.visibility = View.GONE
        binding.rowLayout8.visibility = View.GONE
        binding.rowLayout9.visibility = View.VISIBLE
    }

    private fun showLayoutLoveAndGiftForImageInclude() {
        binding.rowLayout7.visibility = View.GONE
        binding.rowLayout9.visibility = View.GONE
        binding.rowLayout8.visibility = View.VISIBLE
    }

    /**
     * The text is set right away. The truncation is posted so that it runs after layout, when
     * lineCount and layout exist. It reads whatever text the view holds at that moment. Example: a
     * five-line comment whose third line ends at offset 120 becomes characters 0 to 119 followed
     * by "... See more". commentText must be non-null whenever truncation happens.
     */
    private fun setupCommentText(commentView: AppCompatTextView, commentText: String?) {
        commentView.text = commentText

        // Once laid out, cut the text after the third line and append a clickable "See more"
        commentView.post {
            if (commentView.lineCount > 3) {
                // getLineEnd(2) is the end of the third line. A null layout or an offset at the
                // end of the text skips truncation.
                val endOfLastLine = commentView.layout?.getLineEnd(2)
                val shownText = commentView.text.toString()
                if (endOfLastLine != null && endOfLastLine < shownText.length) {
                    val spannableStringText = SpannableString("${shownText.substring(0, endOfLastLine)}... See more")
                    val clickableSpan = MentionClickableSpan(commentView, commentText!!, this)
                    setSpanForCommentWithSeeMore(spannableStringText, clickableSpan, commentView)
                }
            }
        }
    }

    /**
     * "See more" is 8 characters, so the click and color spans cover exactly those characters and
     * not the dots. LinkMovementMethod is what routes taps to the ClickableSpan. After that, every
     * case-insensitive occurrence of a member display name is bolded. memberList and each
     * displayName must be non-null here.
     */
    private fun setSpanForCommentWithSeeMore(spannableStringText: SpannableString, clickableSpan: ClickableSpan, commentView: AppCompatTextView) {
        spannableStringText.setSpan(clickableSpan, spannableStringText.length - 8, spannableStringText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, ColorRes.colorSeeMore)),
            spannableStringText.length - 8,
            spannableStringText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        commentView.movementMethod = LinkMovementMethod.getInstance()

        val memberList = UserManager.INSTANCE.memberList!!
        memberList.forEach { member ->
            val length = member.displayName!!.length
            var startIndex = spannableStringText.indexOf(member.displayName!!, 0, true)
            while (startIndex >= 0) {
                // The bold range starts one character before the name, where the '@' is expected.
                // Example: "hi @Ann" bolds offsets 3 to 6. The "@" check looks at the whole text,
                // not at that one character.
                if (spannableStringText.contains("@") && startIndex > 0) {
                    spannableStringText.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        startIndex - 1,
                        startIndex + length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Searching again from past the current match makes the loop move forward and stop
                // once indexOf returns -1.
                startIndex = spannableStringText.indexOf(member.displayName!!, startIndex + length, true)
            }
        }

        commentView.text = spannableStringText
    }

    private fun setupSeeMoreList(comment: String) {
        memberSeeMoreIndexList.clear()
        memberSeeMoreIndexList.addAll(comment.getSeeMoreIndex())
    }

    /**
     * Replaces the list with the result of getListMemberMentionId, which receives the current list
     * as its argument.
     */
    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = comment.getListMemberMentionId(memberMatchList)
    }

    private fun setupMemberMentionIndexList(comment: String) {
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(comment.getListMentionIndex())
    }

    /**
     * Rebuilds all three index lists from the text as shown, so the offsets match what the user
     * sees. The touch point becomes a line through its y value, then a character offset through
     * its x value. With no layout yet, the callback never runs.
     */
    private fun findTextPosition(view: View, ev: MotionEvent, callback: (Int) -> Unit) {
        val commentText = binding.textView4.text.toString()

        setupSeeMoreList(commentText)
        setupMemberMatchIdList(commentText)
        setupMemberMentionIndexList(commentText)

        val layout = (view as AppCompatTextView).layout
        val x = ev.x
        val y = ev.y.toInt()
        if (layout != null) {
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            mentionIndex = off
            Log.d("mentionIndex", mentionIndex.toString())
            callback.invoke(mentionIndex)
        }
    }

    /**
     * If isMentionAt returns a position other than -1, the member id at that position in
     * memberMatchList opens a member profile. Otherwise, when the see-more list is not empty, the
     * full comment is rendered again in place of the truncated one.
     */
    private fun findMemberStoreInIndex(index: Int, commentView: AppCompatTextView, commentText: String?, memberList: List<MemberProfile>?) {

        val mentionAt = index.isMentionAt(memberMentionIndexList)
        if (mentionAt != -1) {
            goToMemberProfile(memberMatchList[mentionAt])
        } else if (memberSeeMoreIndexList.isNotEmpty()) {
            mockOthersCommentMention(commentView, commentText, memberList)
        }
    }

    /**
     * A null userId or badgeId is sent as -1L in the extras.
     */
    private fun goToUserProfile(userId: Long?, badgeId: Long?) {
        val context = itemView.context
        val bundle = Bundle()
        bundle.putLong(UserProfileActivity.USER_ID, userId ?: -1L)
        bundle.putLong(UserProfileActivity.BADGE_ID, badgeId ?: -1L)
        val intent = Intent(context, UserProfileActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * A null id is sent as -1L under the "memberId" key.
     */
    private fun goToMemberProfile(memberId: Long?) {
        val context = itemView.context
        val bundle = Bundle()
        bundle.putLong("memberId", memberId ?: -1L)
        val intent = Intent(context, MemberProfileActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * The three setTotalGift methods share one rule. The gift count row shows only when totalGifts
     * is above zero and the app is not the brand app, and a null total counts as zero. Text only
     * uses rowLayout4 and textView7, image only uses 6 and 9, and image with text uses 5 and 8.
     */
    private fun setTotalGiftForText() {
        val totalGift = mCommentInfo?.totalGifts ?: 0L
        if (totalGift > 0L && !AppInfoUtils.instance.IS_BRAND_APP) {
            binding.rowLayout4.visibility = View.VISIBLE
            binding.textView7.text = mCommentInfo?.totalGifts.toString()
        } else {
            binding.rowLayout4.visibility = View.GONE
        }
    }

    private fun setTotalGiftForImageOnly() {
        val totalGift = mCommentInfo?.totalGifts ?: 0L
        if (totalGift > 0L && !AppInfoUtils.instance.IS_BRAND_APP) {
            binding.rowLayout6.visibility = View.VISIBLE
            binding.textView9.text = mCommentInfo?.totalGifts.toString()
        } else {
            binding.rowLayout6.visibility = View.GONE
        }
    }

    private fun setTotalGiftForImageAndText() {
        val totalGift = mCommentInfo?.totalGifts ?: 0L
        if (totalGift > 0L && !AppInfoUtils.instance.IS_BRAND_APP) {
            binding.rowLayout5.visibility = View.VISIBLE
            binding.textView8.text = mCommentInfo?.totalGifts.toString()
        } else {
            binding.rowLayout5.visibility = View.GONE
        }
    }

    /**
     * callback runs at most once per 500 ms, and calls in between are dropped. The touch listener
     * sends only the up event of a short tap here.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // A new Handler on the calling thread clears the gate after 500 ms. isLoading is set
            // before the callback runs, so a callback that calls lockClick again is dropped as
            // well.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    /**
     * The sender is the current profile id, or 0 without a profile. The comment id falls back to
     * -1. SendGiftCommentListener gets the sku, the amount, the comment and this holder, and
     * handles the result.
     */
    fun sendGiftComment(commentInfo: UserCommentStatsInfo, skus: Skus, cookiesAmount: Int) {
        ClientService.instance.realUserAPI.sendGiftComment(
            UserManager.instance.profile?.id ?: 0,
            commentInfo.id ?: -1,
            skus,
            cookiesAmount.toLong(),
            SendGiftCommentListener(skus, cookiesAmount, commentInfo, this)
        )
    }

    /**
     * Nothing is shown when the view is not attached to an activity. If a dialog with the same
     * class-name tag is already in the fragment manager, that instance gets the new arguments and
     * is shown again, so no second copy is added.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        val activity = itemView.getActivity()
        if (activity != null) {
            val builder = TopUpDialogFragment.Builder()
            builder.setTitle(titleDialog)
            builder.setMessage(messageDialog)
            builder.setNegative(negativeButton)
            builder.setPositive(positiveButton)

            val tag = TopUpDialogFragment::class.java.name
            var fragment = builder.build()
            val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
            if (prevFragment != null) {
                prevFragment.arguments = fragment.arguments
                fragment = prevFragment as TopUpDialogFragment
            }
            val launcher = FragmentLauncher(fragment)
            launcher.show(itemView.getActivity()!!.supportFragmentManager)
        }
    }

    /**
     * Opens the donate screen for this comment, with a comment id of -1 if none is set and the
     * given comment type. It uses the same reuse-by-tag pattern as openConfirmDialog. The view
     * must be attached to an activity, because of the !! on getActivity.
     */
    private fun onSendGiftComment(commentType: String) {
        val activity = itemView.getActivity()!!
        val tag = ProfileDonateFragment::class.java.name
        var fragment = ProfileDonateFragment.newInstance(DonateType.COMMENT_TYPE.donateType, mCommentInfo?.id
                ?: -1, commentType)
        val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
        if (prevFragment != null) {
            prevFragment.arguments = fragment.arguments
            fragment = prevFragment as ProfileDonateFragment
        }
        val launcher = FragmentLauncher(fragment)
        launcher.show(itemView.getActivity()!!.supportFragmentManager)
    }

    /**
     * Runs the text through three makeSpannable passes, each turned back into a plain String. The
     * first strips "|" and "**" from mention markup and may store member ids. The second removes
     * number groups from member name-and-id matches. The third keeps every match as it is. Member
     * display names are then bolded, with their ranges recorded for tap lookup. With a null or
     * empty member list, the view's text is left unchanged.
     */
    fun mockOthersCommentMention(commentTextView: TextView?, commentText: String?, memberProfileList: List<MemberProfile>?, isStoreMemberId: Boolean = false) {
        val textAfterMentionPattern = (commentText ?: "").makeSpannable(RegexPatternUtils.MENTION_SERVER_PATTERN, isStoreMemberId).toString()
        val textAfterMemberNameIdPattern = textAfterMentionPattern.makeSpannable(RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()

        val ss = textAfterMemberNameIdPattern.makeSpannable(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)

        // Bold spans go on a copy, ss2. Searches still run on ss, so offsets refer to the same
        // unchanged text.
        val ss2 = SpannableStringBuilder(ss)

        // Cleared first, so the ranges always describe the latest render. The order follows
        // memberProfileList, then position within the text.
        memberMentionIndexList.clear()
        memberProfileList.orEmpty().forEach { member ->
            val length = member.displayName!!.length
            var startIndex = ss.indexOf(member.displayName!!, 0, true)
            while (startIndex >= 0) {
                if (ss.contains("@") && startIndex > 0) {
                    // Example: with "@Ann" starting at offset 10, the name is at 11 and the stored
                    // range is {10, 14}, with the '@' included.
                    val index = intArrayOf(startIndex - 1, startIndex + length)
                    ss2.setSpan(StyleSpan(android.graphics.Typeface.BOLD), index[0], index[1], SPAN_EXCLUSIVE_EXCLUSIVE)
                    memberMentionIndexList.add(index)
                }
                // The view is updated on every match, so after the loop it shows the copy with
                // every bold span added.
                commentTextView?.text = ss2

                startIndex = ss.indexOf(member.displayName!!, startIndex + length, true)
            }
            if (startIndex == -1) {
                commentTextView?.text = ss2
            }
        }
    }

    // Replaces every match of the pattern and, if asked, keeps the member ids found in the mentions
    private fun String.makeSpannable(regexPattern: String, isStoreMemberId: Boolean = false): SpannableStringBuilder {
        val sb = StringBuffer()
        val ss = SpannableStringBuilder()
        val matcher = Pattern.compile(regexPattern).matcher(this)
        val listMemberId = arrayListOf<Long>()

        // Each loop copies the text since the previous match plus the rewritten match into sb. sb
        // is cleared first, so each piece is added to ss only once.
        while (matcher.find()) {
            sb.setLength(0)
            val group = matcher.group()
            // The branch is chosen by comparing the pattern string with the RegexPatternUtils
            // constants. Patterns that match neither keep the matched text unchanged.
            val replacement = when (regexPattern) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> group.replace(Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN), "")
                RegexPatternUtils.MENTION_SERVER_PATTERN -> group.replace("|" , "").replace("**" , "")
                else -> group
            }

            // Ids come from the raw match, before rewriting. Example: a match "**Ann|42**" splits
            // into "**Ann" and "42**", which gives id 42. Matches that do not split into exactly
            // two parts, or whose id is not a positive number, are skipped.
            if (isStoreMemberId) {
                val splitMember = group.split("|")
                if (splitMember.size == 2) {
                    val memberId = splitMember[1].replace("**", "").toLongOrNull() ?: -1
                    if (memberId > 0) listMemberId.add(memberId)
                }
            }

            // quoteReplacement makes '$' and '\' in the replacement literal instead of group
            // references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement))
            ss.append(sb.toString())
        }

        // The shared list is replaced only when this pass found at least one id. A comment without
        // ids keeps whatever ids were stored before.
        if (listMemberId.isNotEmpty()) {
            memberMatchList.clear()
            memberMatchList = listMemberId
        }

        // appendTail adds the text after the last match, or the whole string when nothing matched.
        sb.setLength(0)
        matcher.appendTail(sb)
        ss.append(sb.toString())

        return ss
    }

    /**
     * Needs at least 9 cookies. The balance is lowered by 9 in UserManager right away, and the
     * server call comes later in a batch. The UI update and the remaining-balance toast run on the
     * activity's lifecycleScope. With no activity, the balance is still lowered but the UI is not
     * updated. A low balance opens the top-up dialog instead.
     */
    fun sendNineCookies(info: UserCommentStatsInfo, textViewGiftCount: TextView, commentType: String) {
        val balanceCookies = UserManager.INSTANCE.balanceCookies
        if (balanceCookies >= 9) {
            UserManager.INSTANCE.balanceCookies = balanceCookies - 9

            itemView.getActivity()?.lifecycleScope?.launch {
                showNineCookiesSuccess(info, textViewGiftCount, commentType)
                Toast.makeText(itemView.context, "Remaining cookies: " + UserManager.INSTANCE.balanceCookies.toNumberFormat(), Toast.LENGTH_SHORT).show()
            }

        } else
            openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
    }

    /**
     * Called once per nine-cookie tap. It cancels the pending batch, counts the tap, switches to
     * the gift layout on the first gift, adds 9 to the shown total and schedules the send again.
     */
    private fun showNineCookiesSuccess(info: UserCommentStatsInfo, textViewGiftCount: TextView, commentType: String?) {
        mHandler.removeCallbacksAndMessages(null)

        countNineCookies = countNineCookies!! + 1
        val cookiesCountText = countNineCookies.toString()
        val digit = cookiesCountText.length
        for (i in 0 until digit) {
            Character.digit(cookiesCountText[i], 10)
        }

        // On the first gift to a comment, the row switches to the love-and-gift layout for its
        // type. A null or unknown type falls back to image only. A default SendGiftButtonEvent is
        // posted, and onSendNineCookie in every registered holder filters it by commentId and
        // isGift.
        if (info.totalGifts == 0L) {
            if (commentType == TYPE_TEXT_ONLY)
                showLayoutLoveAndGiftForTextOnly()
            else if (commentType == TYPE_IMAGE_INCLUDE)
                showLayoutLoveAndGiftForImageInclude()
            else
                showLayoutLoveAndGiftForImageOnly()

            EventBus.getDefault().post(SendGiftButtonEvent())
        }

        // A null total stays null. Example: a total of 18 becomes 27 after one tap.
        info.totalGifts = info.totalGifts?.let { totalGift -> totalGift + 9 }

        textViewGiftCount.text = info.totalGifts.toString()

        // Gifts are sent in one batch once no more taps came in for 3 seconds
        mHandler.postDelayed({
            val cookiesCount = countNineCookies
            val nineCookies = UserManager.instance.ninecookies
            if (nineCookies != null)
                sendGiftComment(info, nineCookies, cookiesCount ?: 0)
            else
                ClientService.instance.realPublicApi.getNineCookiesGift(CommentNineCookiesSuccessListener(this, info, cookiesCount))
        }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendNineCookie(event: SendGiftButtonEvent) {
        if (mCommentInfo?.id == event.commentId && event.isGift) {
            if (event.commentType == TYPE_TEXT_ONLY) {
                hideLayoutCheerForText()

                if (mCommentInfo?.totalGifts == 0L)
                    showLayoutLoveAndGiftForTextOnly()

                mCommentInfo?.totalGifts = mCommentInfo?.totalGifts?.let { totalGift -> totalGift + (event.coinPrice ?: 0L) }
                binding.textView7.text = mCommentInfo?.totalGifts.toString()
            } else if (event.commentType == TYPE_IMAGE_INCLUDE) {
                hideLayoutCheerForTextAndImage()

                if (mCommentInfo?.totalGifts == 0L)
                    showLayoutLoveAndGiftForImageInclude()

                mCommentInfo?.totalGifts = mCommentInfo?.totalGifts?.let { totalGift -> totalGift + (event.coinPrice ?: 0L) }
                binding.textView8.text = mCommentInfo?.totalGifts.toString()
            } else {
                hideLayoutCheerForImage()

                if (mCommentInfo?.totalGifts == 0L)
                    showLayoutLoveAndGiftForImageOnly()

                mCommentInfo?.totalGifts = mCommentInfo?.totalGifts?.let { totalGift -> totalGift + (event.coinPrice ?: 0L) }
                binding.textView9.text = mCommentInfo?.totalGifts.toString()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpCookie(event: TopUpCookiesDialog) {
        hideLayoutCheerForText()
        hideLayoutCheerForTextAndImage()
        hideLayoutCheerForImage()
    }

    /**
     * setInfo registers on every bind. EventBus throws when a subscriber that is already
     * registered registers again, so this must run between binds.
     */
    fun unRegisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * JvmName avoids a JVM signature clash with the getter that the binding property already
     * generates.
     */
    @JvmName("getBindingOf")
    fun getBinding() = binding
    /**
     * Every bind registers with EventBus, stores statInfo and decides whether the commenter is a
     * member by matching commenterInfo.memberId against the member list. It then sets the header,
     * comment text, layout, gift buttons, footer background and touch handlers. selectedPosition
     * controls the cheer rows, and -1 hides them all. onLongClickListener may be null.
     */
    fun setInfo(statInfo: UserCommentStatsInfo, info: CommentViewModel, itemType: String?, onLongClickListener: OnLongClickComment?, selectedPosition: Int) {
        EventBus.getDefault().register(this)
        this.mCommentInfo = statInfo

        val memberInfo = UserManager.INSTANCE.memberList?.find { it.id == info.commenterInfo?.memberId }

        binding.root.visible()

        // A non-member opens the user profile. A missing badge id is sent as -1.
        if (memberInfo == null) {
            isMember = false
            binding.imageView?.visibility = View.GONE
            binding.photoView2?.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
            binding.textView5?.text = info.commenterInfo?.displayName
            binding.textView6?.text = info.commenterInfo?.displayName
            binding.photoView2?.setDefaultBorderColor(itemView.context)
            binding.iconView4.visibility = View.GONE
            binding.iconView5.visibility = View.GONE

            binding.titleView?.visible()
            binding.subtitleView?.visible()
            binding.timeView?.visible()
            binding.titleView?.text = "Cheer"
            binding.subtitleView?.text = "Cheer"
            binding.timeView?.text = "Cheer"

            binding.photoView2?.setOnClickListener { goToUserProfile(info.commenterInfo?.userId, info.commenterInfo?.badgeId ?: -1) }
            binding.textView5?.setOnClickListener { goToUserProfile(info.commenterInfo?.userId, info.commenterInfo?.badgeId ?: -1) }
            binding.textView6?.setOnClickListener { goToUserProfile(info.commenterInfo?.userId, info.commenterInfo?.badgeId ?: -1) }
        } else {
            isMember = true
            // A member must have a non-null id here, because it drives the avatar border color.
            binding.photoView2?.setBorderColor(itemView.context, memberInfo.id!!)
            binding.photoView2?.setResizeVerySmallImageURI(memberInfo.profileImageUrl)
            binding.textView5?.text = memberInfo.displayName
            binding.textView6?.text = memberInfo.displayName
            // Only an explicit false hides the gift labels. A null isGiftEnabled counts as
            // enabled.
            if(memberInfo.isGiftEnabled == false) {
                binding.titleView?.gone()
                binding.subtitleView?.gone()
                binding.timeView?.gone()
            } else {
                binding.titleView?.visible()
                binding.subtitleView?.visible()
                binding.timeView?.visible()
            }
            binding.titleView?.text = "Send gift"
            binding.subtitleView?.text = "Send gift"
            binding.timeView?.text = "Send gift"

            // The extra image view is shown only for members with a graduatedAt value.
            if (memberInfo.graduatedAt == null)
                binding.imageView?.visibility = View.GONE
            else
                binding.imageView?.visibility = View.VISIBLE

            binding.photoView2?.setOnClickListener { goToMemberProfile(memberInfo.id) }
            binding.textView5?.setOnClickListener { goToMemberProfile(memberInfo.id) }
            binding.textView6?.setOnClickListener { goToMemberProfile(memberInfo.id) }
        }

        // setupCommentText sets the text now and posts its truncation. mockOthersCommentMention
        // then renders synchronously, so the posted truncation, when it fires, cuts the
        // mention rendering.
        setupCommentText(binding.textView4, info.commentText)
        mockOthersCommentMention(binding.textView4, info.commentText, UserManager.INSTANCE.memberList, true)

        // Here the URL is known to be non-empty, so the inner test is true exactly when the
        // comment text is null or empty. That case uses the image-only layout, and every other
        // case uses image with text.
        if (!info.imageFileUrl.isNullOrEmpty()) {
            if (info.imageFileUrl.isNullOrEmpty() || info.commentText.isNullOrEmpty()) {
                // A missing or unparsable posted time is passed to toTimeAgo as 0.
                binding.textView3?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)
                showLayoutTimeAndCheerupForImageOnly()
                showLayoutLoveAndGiftForImageOnly()
                setTotalGiftForImageOnly()

                binding.footerLayout?.visibility = View.GONE
                binding.textView6?.visibility = View.VISIBLE
                binding.mediaPreview1?.visibility = View.GONE

                // The loved icon is hidden in the brand app even when the comment is loved.
                val isLoved = statInfo.isLoved == true
                if (isLoved && !AppInfoUtils.instance.IS_BRAND_APP) binding.iconView2.visibility = View.VISIBLE else binding.iconView2.visibility = View.GONE

                // The preview gets a one-item list with the comment image as an online image in
                // stream mode.
                binding.mediaPreview2?.apply {
                    visibility = View.VISIBLE
                    setIsCommentType(true)
                    val resources: ArrayList<MediaPreviewModel> = arrayListOf()
                    val resource = MediaPreviewModel()
                    resource.pathUrl = info.imageFileUrl
                    resource.type = FileType.IMAGE
                    resource.mode = MediaPreviewModel.Mode.ONLINE
                    setMode(MediaPreviewView.STREAM_MODE)
                    resources.add(0, resource)
                    setInfo(resources)
                }

                // In the image-only layout, members get iconView5. The other two layouts use
                // iconView4.
                if (isMember) {
                    binding.iconView4.visibility = View.GONE
                    binding.iconView5.visibility = View.VISIBLE
                } else {
                    binding.iconView4.visibility = View.GONE
                    binding.iconView5.visibility = View.GONE
                }

                // For the selected row with auto-sending on, the cheer row is reset only while
                // isSendGiftToComment is set, and UserManager's sendGiftToComment is then set to
                // false. Otherwise it keeps its current state. With auto-sending off, it is reset.
                // Every other row, or a selection of -1, resets all three cheer rows.
                if (selectedPosition == -1) {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                } else if (selectedPosition == adapterPosition) {
                    if (UserManager.INSTANCE.isAutoSendingCookies) {
                        if (UserManager.INSTANCE.isSendGiftToComment) {
                            UserManager.INSTANCE.sendGiftToComment = false
                            hideLayoutCheerForImage()
                        }
                    } else
                        hideLayoutCheerForImage()
                } else {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                }


                // After the bounce, a balance of 9 or more either sends nine cookies at once when
                // auto-sending is on, or opens the confirm dialog with the image-only listener. A
                // lower balance opens the top-up dialog. textView9 is the count view for this
                // layout.
                binding.moreIcon?.setOnClickListener { v ->
                    val controller = BounceAnimationController()
                    controller.playAnimation(v, 0.8f, 0, 250) {
                        if (UserManager.INSTANCE.balanceCookies >= 9) {
                            if (UserManager.INSTANCE.isAutoSendingCookies) {
                                if (mCommentInfo != null)
                                    sendNineCookies(mCommentInfo!!, binding.textView9, TYPE_IMAGE_ONLY)
                            } else {
                                val activity = itemView.getActivity()
                                if (activity != null) {
                                    val tag = NineCookiesConfirmDialogFragment::class.java.name
                                    var fragment = NineCookiesConfirmDialogFragment.newInstance()
                                    fragment.setOnCLickListener(ImageOnlyGiftClickListener(this, binding))
                                    val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
                                    if (prevFragment != null) {
                                        prevFragment.arguments = fragment.arguments
                                        fragment = prevFragment as NineCookiesConfirmDialogFragment
                                    }
                                    val launcher = FragmentLauncher(fragment)
                                    launcher.show(activity.supportFragmentManager)
                                }
                            }
                        } else
                            openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
                    }
                }

                // Opens the donate screen for an image-only comment.
                binding.likeIcon?.setOnClickListener { v ->
                    val controller = BounceAnimationController()
                    controller.playAnimation(v, 0.8f, 0, 250) {
                            onSendGiftComment(TYPE_IMAGE_ONLY)
                    }
                }
            } else {
                // The image-with-text layout shows its time in textView2.
                binding.textView2?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)
                showLayoutTimeAndCheerupForImageInclude()
                showLayoutLoveAndGiftForImageInclude()
                setTotalGiftForImageAndText()

                binding.footerLayout?.visibility = View.VISIBLE
                binding.textView6?.visibility = View.GONE
                binding.mediaPreview2?.visibility = View.GONE

                val isLoved = statInfo.isLoved == true
                if (isLoved && !AppInfoUtils.instance.IS_BRAND_APP) binding.iconView1.visibility = View.VISIBLE else binding.iconView1.visibility = View.GONE

                binding.mediaPreview1?.apply {
                    visibility = View.VISIBLE
                    setIsCommentType(true)

                    val resources: ArrayList<MediaPreviewModel> = arrayListOf()
                    val resource = MediaPreviewModel()
                    resource.pathUrl = info.imageFileUrl
                    resource.type = FileType.IMAGE
                    resource.mode = MediaPreviewModel.Mode.ONLINE
                    setMode(MediaPreviewView.STREAM_MODE)
                    resources.add(0, resource)
                    setInfo(resources)

                }

                if (isMember) {
                    binding.iconView4.visibility = View.VISIBLE
                    binding.iconView5.visibility = View.GONE
                } else {
                    binding.iconView4.visibility = View.GONE
                    binding.iconView5.visibility = View.GONE
                }

                if (selectedPosition == -1) {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                } else if (selectedPosition == adapterPosition) {
                    if (UserManager.INSTANCE.isAutoSendingCookies) {
                            if (UserManager.INSTANCE.isSendGiftToComment) {
                                UserManager.INSTANCE.sendGiftToComment = false
                                hideLayoutCheerForTextAndImage()
                            }
                    } else
                        hideLayoutCheerForTextAndImage()
                } else {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                }

                // Same gift flow as the image-only button, using textView8 and the image-with-text
                // confirm listener.
                binding.shareIcon?.setOnClickListener { v ->
                    val controller = BounceAnimationController()
                    controller.playAnimation(v, 0.8f, 0, 250) {
                        if (UserManager.INSTANCE.balanceCookies >= 9) {
                            if (UserManager.INSTANCE.isAutoSendingCookies) {
                                if (mCommentInfo != null)
                                    sendNineCookies(mCommentInfo!!, binding.textView8, TYPE_IMAGE_INCLUDE)
                            } else {
                                val activity = itemView.getActivity()
                                if (activity != null) {
                                    val tag = NineCookiesConfirmDialogFragment::class.java.name
                                    var fragment = NineCookiesConfirmDialogFragment.newInstance()
                                    fragment.setOnCLickListener(ImageIncludeGiftClickListener(this, binding))
                                    val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
                                    if (prevFragment != null) {
                                        prevFragment.arguments = fragment.arguments
                                        fragment = prevFragment as NineCookiesConfirmDialogFragment
                                    }
                                    val launcher = FragmentLauncher(fragment)
                                    launcher.show(activity.supportFragmentManager)
                                }
                            }
                        } else
                            openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
                    }
                }

                // Opens the donate screen for an image-with-text comment.
                binding.avatarImage?.setOnClickListener { v ->
                    val controller = BounceAnimationController()
                    controller.playAnimation(v, 0.8f, 0, 250) {
                            onSendGiftComment(TYPE_IMAGE_INCLUDE)
                    }
                }
            }
        } else {
            // The text-only layout shows its time in textView1.
            binding.textView1?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)
            showLayoutTimeAndCheerupForText()
            showLayoutLoveAndGiftForTextOnly()
            setTotalGiftForText()

            binding.footerLayout?.visibility = View.VISIBLE
            binding.mediaPreview1?.visibility = View.GONE
            binding.textView6?.visibility = View.GONE
            binding.mediaPreview2?.visibility = View.GONE

            // Here isLoved alone decides the loved icon, with null counting as false. The image
            // layouts also check for the brand app.
            binding.iconView3.setVisible(statInfo.isLoved ?: false)
            if (isMember) {
                binding.iconView4.visibility = View.VISIBLE
                binding.iconView5.visibility = View.GONE
                binding.animationView?.visibility = View.GONE
                binding.photoView?.visibility = View.GONE
                binding.photoView2?.visibility = View.VISIBLE
                binding.photoView3?.visibility = View.GONE
            } else {
                binding.iconView4.visibility = View.GONE
                binding.iconView5.visibility = View.GONE

                // A non-member with a badge gets the animated avatar views and the display image
                // in photoView3, and photoView2 is hidden. Without a badge, only photoView2 is
                // shown.
                if (info.commenterInfo?.badgeId != null) {
                    binding.animationView?.visibility = View.VISIBLE
                    binding.photoView?.visibility = View.VISIBLE
                    binding.photoView2?.visibility = View.GONE
                    binding.photoView3?.visibility = View.VISIBLE
                    binding.photoView3?.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
                } else {
                    binding.animationView?.visibility = View.GONE
                    binding.photoView?.visibility = View.GONE
                    binding.photoView2?.visibility = View.VISIBLE
                    binding.photoView3?.visibility = View.GONE
                }
            }

            if (selectedPosition == -1) {
                hideLayoutCheerForText()
                hideLayoutCheerForTextAndImage()
                hideLayoutCheerForImage()
            } else if (selectedPosition == adapterPosition) {
                if (UserManager.INSTANCE.isAutoSendingCookies) {
                        if (UserManager.INSTANCE.isSendGiftToComment) {
                            UserManager.INSTANCE.sendGiftToComment = false
                            hideLayoutCheerForText()
                        }
                } else
                    hideLayoutCheerForText()
            } else {
                hideLayoutCheerForText()
                hideLayoutCheerForTextAndImage()
                hideLayoutCheerForImage()
            }


            // Same gift flow for a text-only comment, using textView7 and the text-only confirm
            // listener.
            binding.bookmarkIcon?.setOnClickListener { v ->
                val controller = BounceAnimationController()
                controller.playAnimation(v, 0.8f, 0, 250) {
                    if (UserManager.INSTANCE.balanceCookies >= 9) {
                        if (UserManager.INSTANCE.isAutoSendingCookies) {
                            if (mCommentInfo != null)
                                sendNineCookies(mCommentInfo!!, binding.textView7, TYPE_TEXT_ONLY)
                        } else {
                            val activity = itemView.getActivity()
                            if (activity != null) {
                                val tag = NineCookiesConfirmDialogFragment::class.java.name
                                var fragment = NineCookiesConfirmDialogFragment.newInstance()
                                fragment.setOnCLickListener(TextOnlyGiftClickListener(this, binding))
                                val prevFragment = activity.supportFragmentManager.findFragmentByTag(tag)
                                if (prevFragment != null) {
                                    prevFragment.arguments = fragment.arguments
                                    fragment = prevFragment as NineCookiesConfirmDialogFragment
                                }
                                val launcher = FragmentLauncher(fragment)
                                launcher.show(activity.supportFragmentManager)
                            }
                        }
                    } else
                        openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
                }
            }

            // Opens the donate screen for a text-only comment.
            binding.commentIcon?.setOnClickListener { v ->
                val controller = BounceAnimationController()
                controller.playAnimation(v, 0.8f, 0, 250) {
                        onSendGiftComment(TYPE_TEXT_ONLY)
                }
            }
        }

        // Only "content-member-batch-thankyou" gets the thank-you background. Every other type,
        // null included, gets the default post background.
        if (itemType == "content-member-batch-thankyou") {
            binding.footerLayout.background = ContextCompat.getDrawable(itemView.context, DrawableRes.bnkcore_bg_post_member_thankyou)
        } else if (itemType == "content-member-campaign-result") {
            binding.footerLayout.background = ContextCompat.getDrawable(itemView.context, DrawableRes.bnkcore_bg_post_member)
        } else {
            binding.footerLayout.background = ContextCompat.getDrawable(itemView.context, DrawableRes.bnkcore_bg_post_member)
        }

        // The reported position is one less than adapterPosition. For example, the row at adapter
        // position 3 reports 2. Returning false leaves the long click unconsumed.
        binding.footerLayout?.setOnLongClickListener {
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick(
                    binding.root,
                    adapterPosition - 1,
                    info,
                    statInfo
                )
            }
            false
        }

        binding.textView4?.setOnLongClickListener {
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick(
                    binding.root,
                    adapterPosition - 1,
                    info,
                    statInfo
                )
            }
            false
        }

        // Only an ACTION_UP that comes sooner after the down event than the long-press timeout
        // counts as a tap. lockClick then lets at most one tap through every 500 ms.
        binding.textView4.setOnTouchListener { view, ev ->
            if (ev.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < ViewConfiguration.getLongPressTimeout()) {
                lockClick {
                    findTextPosition(view, ev, {
                        findMemberStoreInIndex(it, binding.textView4, info.commentText, UserManager.INSTANCE.memberList)
                    })
                }
            }
            // Returning false lets the view still handle the touch, long press included.
            false
        }

        // This runs last, so in the brand app it overrides the earlier visible() calls and hides
        // the three gift labels while keeping their space.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.titleView?.inVisible()
            binding.timeView?.inVisible()
            binding.subtitleView?.inVisible()
        }
    }

    /**
     * Comment type strings passed to the donate screen and sendNineCookies, and compared in
     * showNineCookiesSuccess and onSendNineCookie.
     */
    companion object {
        const val TYPE_TEXT_ONLY = "text_only"
        const val TYPE_IMAGE_INCLUDE = "image_include"
        const val TYPE_IMAGE_ONLY = "image_only"
    }

}
