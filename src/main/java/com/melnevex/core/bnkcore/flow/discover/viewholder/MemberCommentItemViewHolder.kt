/*
 * Renders one member comment in a list: the commenter's avatar, name and badge, the comment text
 * with bold member mentions and a "See more" cut after three lines, a time label, and an optional
 * image preview. setInfo is the entry point. It fills the header, sets the text through
 * setupCommentText and then mockOthersCommentMention, and picks one of three layouts. A touch on
 * the text finds the character offset under the finger. That offset is looked up in
 * memberMentionIndexList, and the matching position in memberMatchList gives the profile to open.
 * The two lists are mutable holder state that the rendering methods rebuild, so they must stay the
 * same size and in matching order.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.getSeeMoreIndex
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import com.melnevex.core.bnkcore.views.MediaPreviewView
import databinding.ItemMemberCommentBinding
import res.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class MemberCommentItemViewHolder(val binding: ItemMemberCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Click guard used by lockClick. It is true for 500 ms after an accepted tap.
     */
    private var isLoading = false
    /**
     * Character offset of the last tap on the comment text, written by findTextPosition.
     */
    private var mentionIndex = 0
    /**
     * Each entry is a two-element range [start, end) of a bolded mention, where start includes the
     * character before the name. A tap's position in this list is used as an index into
     * memberMatchList.
     */
    private val memberMentionIndexList = arrayListOf<IntArray>()
    private val memberSeeMoreIndexList = arrayListOf<IntArray>()
    /**
     * Member ids taken from the server mention markup, in match order. This list is replaced only
     * when makeSpannable finds at least one id above zero, so otherwise the previous ids are kept.
     */
    private var memberMatchList = arrayListOf<Long>()

    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = comment.getListMemberMentionId(memberMatchList)
    }

    private fun setupMemberMentionIndexList(comment: String) {
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(comment.getListMentionIndex())
    }

    private fun setupSeeMoreList(comment: String) {
        memberSeeMoreIndexList.clear()
        memberSeeMoreIndexList.addAll(comment.getSeeMoreIndex())
    }

    /**
     * Rebuilds the see-more, id and mention lists from the text currently displayed, then maps the
     * tap to a character offset. If the view has no layout yet, the callback is not called and the
     * tap is ignored.
     */
    private fun findTextPosition(view: View, event: MotionEvent, callback: (Int) -> Unit) {
        val comment = binding.textviewMemberComment.text.toString()
        setupSeeMoreList(comment)
        setupMemberMatchIdList(comment)
        setupMemberMentionIndexList(comment)
        val layout = (view as AppCompatTextView).layout
        val x = event.x
        val y = event.y.toInt()
        layout?.let { textLayout ->
            val line = textLayout.getLineForVertical(y)
            mentionIndex = textLayout.getOffsetForHorizontal(line, x)
            Log.d("mentionIndex", "$mentionIndex")
            callback.invoke(mentionIndex)
        }
    }

    /**
     * Turns raw comment markup into display text and bolds member names. There are three
     * makeSpannable passes, and each one takes the previous result as a plain String, so no spans
     * survive between passes. Only the first pass, with isStoreMemberId set, can refresh
     * memberMatchList. If the member list is null or empty, the text view is left untouched.
     */
    private fun mockOthersCommentMention(commentTextView: AppCompatTextView?, commentText: String?,
                                         memberProfileList: List<MemberProfile>?,
                                         isStoreMemberId: Boolean = false) {
        var spannableSubtext = makeSpannable(commentText ?: "", RegexPatternUtils.MENTION_SERVER_PATTERN, isStoreMemberId)
        // The second pass removes the number group from each name-and-id match. In the third pass,
        // matches go through the else branch and are kept unchanged.
        spannableSubtext = makeSpannable(spannableSubtext.toString(), RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN)
        spannableSubtext = makeSpannable(spannableSubtext.toString(), RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)

        val textSpan = SpannableStringBuilder(spannableSubtext)
        // Reset list index
        memberMentionIndexList.clear()

        // Names are matched case-insensitively. A null displayName throws here. Ranges are added
        // grouped by member in list order, not in the order they appear in the text.
        for (member in memberProfileList.orEmpty()) {
            val memberName = member.displayName!!
            val memberNameLength = memberName.length
            var start = spannableSubtext.indexOf(member.displayName!!, 0, true)
            while (start >= 0) {
                if (spannableSubtext.contains("@")) {
                    // A match at offset 0 has no preceding character to cover, so it is skipped.
                    // Also, nothing is bolded unless the text contains an "@" somewhere. Example:
                    // in "hi @Ann", "Ann" is found at 4, so the range [3, 7) bolds "@Ann".
                    if (start > 0) {
                        val nameLength = intArrayOf(start - 1, (start + memberNameLength))
                        textSpan.setSpan(StyleSpan(Typeface.BOLD), nameLength[0],
                                nameLength[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        memberMentionIndexList.add(nameLength)
                    }
                }
                commentTextView?.text = textSpan
                // The search resumes after the current match, so repeated mentions of one member
                // each get their own range.
                start = spannableSubtext.indexOf(member.displayName!!, start + memberNameLength, true)
            }

            if (start == -1) {
                commentTextView?.text = textSpan
            }
        }
    }

    /**
     * Rewrites every regex match using appendReplacement and appendTail. The buffer is cleared
     * before each match, so each append to ssb adds only the text between matches plus the
     * replacement.
     */
    private fun makeSpannable(text: String, regex: String, isStoreMemberId: Boolean = false): SpannableStringBuilder {
        val str = StringBuffer()
        val ssb = SpannableStringBuilder()
        val p = Pattern.compile(regex)
        val m = p.matcher(text)
        val memberStoreId = arrayListOf<Long>()
        while (m.find()) { str.setLength(0)
            val membersResponse = m.group()
            val membersName = when (regex) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(membersResponse, "")
                RegexPatternUtils.MENTION_SERVER_PATTERN -> {
                    membersResponse.replace("|", "").replace("**", "")
                }
                else -> membersResponse
            }

            // For a matched text such as "Ann|42**", splitting on "|" gives "Ann" and "42**".
            // Removing "**" and parsing gives id 42. Parts that do not parse, or ids of zero or
            // less, are dropped.
            if (isStoreMemberId) {
                val mentionId = membersResponse.split("|")
                if (mentionId.size == 2) {
                    val memberId = mentionId[1].replace("**", "").toLongOrNull() ?: -1L
                    if (memberId > 0) { memberStoreId.add(memberId) }
                }
            }

            // membersName is quoted before use as replacement text, so "$" and "\" stay literal
            // characters.
            m.appendReplacement(str, Matcher.quoteReplacement(membersName))
            ssb.append(str.toString())
        }

        if (memberStoreId.size > 0) {
            memberMatchList.clear()
            memberMatchList = memberStoreId
        }
        str.setLength(0)
        m.appendTail(str)
        ssb.append(str.toString())
        return ssb
    }

    /**
     * Runs the callback only if no accepted call happened in the last 500 ms. The reset is posted
     * to a Handler bound to the calling thread's looper, here the main thread that delivers touch
     * events.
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

    @SuppressLint("ClickableViewAccessibility")
    fun setInfo(commentInfo: CommentViewModel, onLongClickListener: OnLongClickComment?) {
        val commentTextView = binding.textviewMemberComment
        val commenterName = binding.textView5
        val commentTimeTextView = binding.textView3
        val memberImage = binding.listMemberPostItemImgProfileImage
        val commentTimeTextView1 = binding.textView1
        val imageView = binding.imageView
        val commenterName2 = binding.textView6
        val memberId = commentInfo.commenterInfo?.memberId
        val memberList = UserManager.INSTANCE.memberList
        val commentMember = memberList?.find { profile -> profile.id == memberId }
        commentMember?.let {
            memberImage.setResizeSmallImageURI(it.profileImageUrl)
            commenterName.text = it.displayName
            commenterName2.text = it.displayName

            // Members without a graduation date get the verified icon. For others, the icon image
            // is cleared and its visibility is set.
            if (it.graduatedAt == null) {
                imageView.setImageResource(R.drawable.ic_verify_green_24)
            } else {
                imageView.setImageDrawable(null)
                imageView?.visibility = View.VISIBLE
            }
            val goToMemberProfile = View.OnClickListener { _ ->
                goToMemberProfile(it.id)
            }
            memberImage.setOnClickListener(goToMemberProfile)
            commenterName.setOnClickListener(goToMemberProfile)
            it.id?.let { id ->
                memberImage.setBorderColor(itemView.context, id)
            }
        }

        // Order matters. setupCommentText sets plain text at once and posts its truncation.
        // mockOthersCommentMention then replaces the text with the bolded version and stores ids.
        // When the posted truncation runs after layout, it replaces the text again for comments
        // longer than three lines.
        setupCommentText(commentTextView, commentInfo.commentText)
        mockOthersCommentMention(commentTextView, commentInfo.commentText, UserManager.INSTANCE.memberList, true)

        // There are three layouts. With both an image and text, the image goes in mediaPreview1
        // under the footer, and no time label is set. With only an image, it uses mediaPreview2
        // and textView3 shows the time. With no image, textView1 in the footer shows the time.
        if (commentInfo.imageFileUrl.isNullOrEmpty().not() && commentInfo.commentText.isNullOrEmpty().not()) {
            binding.apply {
                footerLayout.visibility = View.VISIBLE
                textView1.visibility = View.GONE
                textView3.visibility = View.GONE
                textView6?.visibility =  View.GONE
                mediaPreview2.visibility = View.GONE
                mediaPreview1.visibility = View.VISIBLE
            }
            binding.mediaPreview1.run {
                this.setIsCommentType(true)

                val mediaList = ArrayList<MediaPreviewModel>()
                val mediaItem = MediaPreviewModel()
                mediaItem.pathUrl = commentInfo.imageFileUrl
                mediaItem.type = FileType.IMAGE
                mediaItem.mode = MediaPreviewModel.Mode.ONLINE

                this.setMode(MediaPreviewView.STREAM_MODE)
                mediaList.add(0, mediaItem)
                this.setInfo(mediaList)
            }
        } else if (commentInfo.imageFileUrl.isNullOrEmpty().not() && commentInfo.commentText.isNullOrEmpty()) {
            // A missing or unparsable postedAt falls back to 0 milliseconds.
            commentTimeTextView.text = toTimeAgo(commentInfo.postedAt?.toServerDate()?.millis ?: 0L)
            binding.apply {
                textView1.visibility = View.GONE
                footerLayout.visibility = View.GONE
                textView6?.visibility =  View.VISIBLE
                textView3.visibility = View.VISIBLE
                mediaPreview1.visibility = View.GONE
                mediaPreview2.visibility = View.VISIBLE
            }
            binding.mediaPreview2.run {
                this.setIsCommentType(true)

                val mediaList = ArrayList<MediaPreviewModel>()
                val mediaItem = MediaPreviewModel()
                mediaItem.pathUrl = commentInfo.imageFileUrl
                mediaItem.type = FileType.IMAGE
                mediaItem.mode = MediaPreviewModel.Mode.ONLINE

                this.setMode(MediaPreviewView.STREAM_MODE)
                mediaList.add(0, mediaItem)
                this.setInfo(mediaList)
            }
        } else {
            commentTimeTextView1.text = toTimeAgo(commentInfo.postedAt?.toServerDate()?.millis ?: 0L)
            binding.apply {
                footerLayout.visibility = View.VISIBLE
                textView1.visibility = View.VISIBLE
                textView3.visibility = View.GONE
                mediaPreview1.visibility = View.GONE
                textView6.visibility =  View.GONE
                mediaPreview2.visibility = View.GONE
            }
        }

        // Only the up event goes through lockClick. The text view still handles every event, so
        // clickable spans work, and the down event is always kept so that the up event arrives.
        commentTextView.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // findTextPosition rebuilds the lists from the text on screen at tap time. That
                // text may be the truncated or the expanded version.
                lockClick {
                    findTextPosition(v, event) { mentionIndex ->
                        findMemberStoreInIndex(mentionIndex, binding.textviewMemberComment, commentInfo.commentText,
                                UserManager.INSTANCE.memberList)
                    }
                }
            }
            v.onTouchEvent(event) || event.action == MotionEvent.ACTION_DOWN
        }
    }

    /**
     * isMentionAt returning -1 means the tap hit no stored mention range. A hit position is used
     * directly as an index into memberMatchList, so it relies on both lists lining up. A miss
     * while the see-more list is non-empty re-renders the mentions without changing the stored
     * ids.
     */
    private fun findMemberStoreInIndex(mentionIndex: Int, commentTextView: AppCompatTextView, commentText: String?,
                                       memberList: List<MemberProfile>?) {
        val memberPosition: Int = mentionIndex.isMentionAt(memberMentionIndexList)
        when {
            memberPosition != -1 -> {
                goToMemberProfile(memberMatchList[memberPosition])
            }
            (memberSeeMoreIndexList.size != 0)  -> {
                mockOthersCommentMention(commentTextView, commentText, memberList, isStoreMemberId = false)
            }
        }
    }

    /**
     * The check is posted so it runs after the view has been laid out and getLineCount reflects
     * the real wrapping.
     */
    private fun setupCommentText(commentTextView: AppCompatTextView, commentText: String?) {
        commentTextView.text = commentText
        commentTextView.post(Runnable {
            val lineCount: Int = commentTextView.getLineCount()
            if (lineCount > 3) {
                // getLineEnd(2) is the end offset of the third line. Example: a five-line comment
                // whose third line ends at 120 shows the first 120 characters followed by "... See
                // more". If the layout is null, the cut falls at 2.
                val lineEnd = commentTextView.layout?.getLineEnd(2) ?: 2
                val seeMore = commentTextView.text.toString().substring(0, lineEnd) + "... See more"
                val finalSpannableStringText = SpannableString(seeMore)
                setSpanForCommentWithSeeMore(finalSpannableStringText, object : ClickableSpan() {
                    // Expanding restores the full comment with no line limit, then bolds mentions
                    // again without overwriting the stored ids.
                    override fun onClick(widget: View) {
                        commentTextView.text = commentText
                        commentTextView.maxLines = Integer.MAX_VALUE
                        mockOthersCommentMention(commentTextView, commentText, UserManager.INSTANCE.memberList, isStoreMemberId = false)
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                }, commentTextView)
            }

        })
    }

    private fun setSpanForCommentWithSeeMore(spannableStringText: SpannableString, span: ClickableSpan, commentTextView: AppCompatTextView) {
        // The last 8 characters are exactly "See more", so only that word gets the click and the
        // color. LinkMovementMethod is what makes the ClickableSpan receive taps.
        spannableStringText.setSpan(span, spannableStringText.length - 8, spannableStringText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringText.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.see_more_text)), spannableStringText.length - 8, spannableStringText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        commentTextView.movementMethod = LinkMovementMethod.getInstance()
        val memberList = UserManager.INSTANCE.memberList
        run {
            // Applies the same bold rule as mockOthersCommentMention to the truncated text, but
            // these ranges are not added to memberMatchList or memberMentionIndexList. A null
            // member list or a null displayName throws.
            memberList!!.forEach { member ->
                val commentMember = member.displayName!!
                val commentMemberLength = commentMember.length
                var start = spannableStringText.indexOf(member.displayName!!, 0, true)
                while (start >= 0) {
                    if (spannableStringText.contains("@") && start > 0) {
                        spannableStringText.setSpan(StyleSpan(Typeface.BOLD), start - 1, (start + commentMemberLength),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    start = spannableStringText.indexOf(member.displayName!!, start + commentMemberLength, true)
                }
            }
        }

        commentTextView.text = spannableStringText
    }


    /**
     * Opens the member's profile. A null id is sent as -1 under the "memberId" key.
     */
    private fun goToMemberProfile(memberId: Long?) {
        val context = itemView.context
        val bundle = Bundle()
        bundle.putLong("memberId", memberId ?: -1L)
        val profileIntent = Intent(context, MemberProfileActivity::class.java)
        profileIntent.putExtras(bundle)
        context.startActivity(profileIntent)
    }

}
