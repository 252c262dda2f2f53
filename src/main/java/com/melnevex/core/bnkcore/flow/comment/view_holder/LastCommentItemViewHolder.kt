/*
 * Binds one comment, shown as the latest comment under a post, into a RecyclerView row whose
 * layout takes one of three shapes: image with text, image only, or text only. setInfo is the
 * entry point. It stores the comment and looks the commenter up in UserManager's member list to
 * choose member or non-member styling. It then shows the matching shape's views, hides the other
 * two shapes, and fills in the gift count, love icon and time. Comment text goes through
 * setupCommentText, which after layout may cut it to three lines with a clickable "See more". It
 * also goes through mockOthersCommentMention, which strips mention markup via makeSpannable and
 * bolds member names. Nearly every tappable view opens MemberPostDetailActivity through
 * goToMemberPostDetail.
 */
package com.melnevex.core.bnkcore.flow.comment.view_holder

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import databinding.LastCommentItemBinding
import app.res.ColorRes
import res.DrawableRes

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setDefaultBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.MediaPreviewView

import java.util.regex.Pattern

/**
 * Holds the binding for one row; mInfo and isMember are overwritten on each setInfo call.
 */
class LastCommentItemViewHolder(private val binding: LastCommentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned at the start of setInfo and read by the setTotalGift methods, so those must only
     * run after setInfo has assigned it, or lateinit access throws.
     */
    private lateinit var mInfo: CommentViewModel
    /**
     * True when the commenter's memberId matched a profile in UserManager's member list; each
     * layout branch reads it to decide which member label to show.
     */
    private var isMember: Boolean = false

    /**
     * Each argument is forced with !!, so a null itemType, contentId or isUserCommentAllow throws
     * NullPointerException at click time instead of opening the screen. The extras go in under the
     * keys "itemType", "contentId" and "isCommentAllowed".
     */
    private fun goToMemberPostDetail(
        itemType: String?,
        contentId: Long?,
        isUserCommentAllow: Boolean?
    ) {
        val context = itemView.context
        val intent = Bundle()
        intent.putString("itemType", itemType!!)
        intent.putLong("contentId", contentId!!)
        intent.putBoolean("isCommentAllowed", isUserCommentAllow!!)

        val detailActivity = Intent(context, MemberPostDetailActivity::class.java)
        detailActivity.putExtras(intent)
        context.startActivity(detailActivity)
    }

    /**
     * Rebuilds commentText with every match of pattern rewritten, returning plain text in a
     * SpannableStringBuilder with no spans attached. appendReplacement writes the text between the
     * previous match and this one, plus the rewritten match, into regBuilder. regBuilder is
     * cleared each pass, so spanBuilder receives only the new piece. appendTail then adds whatever
     * follows the last match, so input with no match comes back unchanged.
     */
    private fun makeSpannable(commentText: String, pattern: String): SpannableStringBuilder {
        var matchedText: String
        val regBuilder = StringBuffer()
        val spanBuilder = SpannableStringBuilder()
        val mentionPattern = Pattern.compile(pattern)
        val matcher = mentionPattern.matcher(commentText)

        while (matcher.find()) {
            regBuilder.setLength(0) //Clear Builder
            matchedText = matcher.group()

            //Split the Name from id
            if (pattern == RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN) {
                // Removes every substring matching the number-group pattern from the match; for
                // any pattern other than the two checked here, the match goes back unchanged.
                matchedText = Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(matchedText, "")
            } else if (pattern == RegexPatternUtils.MENTION_SERVER_PATTERN) {
                // Every "|" and every "**" in the match is dropped, so a match text of "**A|B**"
                // is appended as "AB".
                matchedText = matchedText.replace("|", "", false)
                matchedText = matchedText.replace("**", "", false)
            }

            matcher.appendReplacement(regBuilder, matchedText)
            spanBuilder.append(regBuilder.toString())
        }
        regBuilder.setLength(0)
        matcher.appendTail(regBuilder)
        spanBuilder.append(regBuilder.toString())
        return spanBuilder
    }

    /**
     * Runs the comment through makeSpannable three times, then bolds each case-insensitive
     * occurrence of every member's display name and puts the result in commentTextView. A null
     * commentText returns before the view is touched. A null or empty member list leaves the
     * view's text unchanged, because the only assignments sit inside the member loop.
     */
    internal fun mockOthersCommentMention(
        commentTextView: TextView?,
        commentText: String?,
        memberProfileList: List<MemberProfile>?
    ) {
        // The passes run in this order: first the server mention markup, then the name-and-id
        // pattern, each working on the plain text output of the pass before.
        var modifyComment = makeSpannable(commentText ?: return, RegexPatternUtils.MENTION_SERVER_PATTERN).toString()
        modifyComment = makeSpannable(modifyComment, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()
        // With this pattern neither branch in makeSpannable applies, so each match is written back
        // as itself.
        val modifySpannable = makeSpannable(modifyComment, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)

        // Spans go on this copy while the searches run on modifySpannable; both hold the same
        // characters, so the offsets found line up.
        val spangableComment = SpannableStringBuilder(modifySpannable)
        for (memberProfile in memberProfileList.orEmpty()) {
            val length = memberProfile.displayName!!.length
            // The search ignores case. A null displayName throws.
            var matchStart = modifySpannable.indexOf(memberProfile.displayName!!, 0, true)
            while (matchStart >= 0) {
                // the span also covers the character in front of the name
                if (modifySpannable.contains("@") && matchStart > 0) {
                    // For "hi @Ann" and the name "Ann", matchStart is 4 and length is 3, so bold
                    // covers offsets 3 to 7, which is "@Ann". The "@" test looks anywhere in the
                    // text. A name at offset 0 gets no bold.
                    spangableComment.setSpan(StyleSpan(Typeface.BOLD), matchStart - 1, matchStart + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                commentTextView?.text = spangableComment
                // Searching again from the end of this occurrence means overlapping occurrences of
                // one name are not found twice.
                matchStart = modifySpannable.indexOf(memberProfile.displayName!!, matchStart + length, true)
            }
            // The loop only exits at -1, so this assigns the text once per member, including
            // members whose name never occurs.
            if (matchStart == -1) {
                commentTextView?.text = spangableComment
            }
        }
    }

    private fun setSpanForCommentWithSeeMore(spannableStringText: SpannableString, span: ClickableSpan, commentView: AppCompatTextView) {
        // In the text setupCommentText builds, the last 8 characters are exactly "See more", so
        // only those words become clickable and coloured, not the leading "... ".
        spannableStringText.setSpan(span, spannableStringText.length - 8, spannableStringText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, ColorRes.see_more)),
                spannableStringText.length - 8,
                spannableStringText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set.
        commentView.movementMethod = LinkMovementMethod.getInstance()

        // getMemberList() is forced with !!, so a null list throws here. Names are bolded by the
        // same rule as in mockOthersCommentMention, but on the truncated text.
        for (memberProfile in UserManager.INSTANCE.getMemberList()!!) {
            var matchStart = 0
            val length = memberProfile.displayName!!.length
            matchStart = spannableStringText.indexOf(memberProfile.displayName!!, matchStart, true)
            while (matchStart >= 0) {
                if (matchStart > 0 && spannableStringText.contains("@")) {
                    spannableStringText.setSpan(StyleSpan(Typeface.BOLD), matchStart - 1, matchStart + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                matchStart += length
                matchStart = spannableStringText.indexOf(memberProfile.displayName!!, matchStart, true)
            }
        }
        // The click, colour and bold spans are all set before the text is handed to the view.
        commentView.setText(spannableStringText)
    }

    /**
     * A null totalGifts counts as 0, and zero or a negative count hides the layout. Otherwise the
     * count is shown as a plain number, e.g. 12 gives "12".
     */
    private fun setTotalGiftForImageAndText() {
        val totalGift = mInfo.totalGifts ?: 0L
        if (totalGift <= 0) {
            binding.layoutGiftCountImageAndText.visibility = View.GONE
        } else {
            binding.layoutGiftCountImageAndText.visibility = View.VISIBLE
            binding.textGiftCountImageAndText.text = totalGift.toString()
        }
    }

    /**
     * Same rule as setTotalGiftForImageAndText, applied to the image-only layout's count views.
     */
    private fun setTotalGiftForImageOnly() {
        val totalGift = mInfo.totalGifts ?: 0L
        if (totalGift <= 0) {
            binding.layoutGiftCountImageOnly.visibility = View.GONE
        } else {
            binding.layoutGiftCountImageOnly.visibility = View.VISIBLE
            binding.textGiftCountImageOnly.text = totalGift.toString()
        }
    }

    /**
     * Same rule as setTotalGiftForImageAndText, applied to the text-only layout's count views.
     */
    private fun setTotalGiftForText() {
        val totalGift = mInfo.totalGifts ?: 0L
        if (totalGift <= 0) {
            binding.layoutGiftCountText.visibility = View.GONE
        } else {
            binding.layoutGiftCountText.visibility = View.VISIBLE
            binding.textGiftCountText.text = totalGift.toString()
        }
    }


    /**
     * Sets the full text at once, then defers the length check with post so it runs after the view
     * has been laid out and lineCount is known. Text of three lines or fewer is left as it is.
     */
    private fun setupCommentText(commentView: AppCompatTextView, commentText: String?) {
        commentView.setText(commentText)

        commentView.post {
            if (commentView.lineCount > 3) {
                val layout = commentView.layout
                val truncateAt = layout?.getLineEnd(2)

                // Cut the text at the end of the third line (getLineEnd(2) is an offset into the
                // text the view currently holds), e.g. an offset of 120 gives
                // the first 120 characters plus "... See more". If layout is null the cut falls
                // back to offset 2.
                val spannableStringText = SpannableString("${commentView.text?.toString()?.substring(0, truncateAt ?: 2) ?: ""}... See more")
                // Tapping "See more" restores the full comment with no line limit. It then
                // reapplies mention processing, because setText alone puts back the raw comment
                // text.
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        commentView.setText(commentText)
                        commentView.maxLines = Integer.MAX_VALUE
                        mockOthersCommentMention(commentView, commentText, UserManager.INSTANCE.getMemberList())
                    }

                    // Keeps the link from being underlined; its colour comes from the
                    // ForegroundColorSpan set in setSpanForCommentWithSeeMore.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }

                setSpanForCommentWithSeeMore(spannableStringText, span, commentView)
            }
        }
    }

    /**
     * After any of these three helpers runs, exactly one of the three love-and-gift layouts is
     * visible; the time-and-cheerup helpers below keep the same one-of-three rule.
     */
    private fun showLayoutLoveAndGiftForImageInclude() {
        binding.layoutLoveAndGiftText.visibility = View.GONE
        binding.layoutLoveAndGiftImageOnly.visibility = View.GONE
        binding.layoutLoveAndGiftImageAndText.visibility = View.VISIBLE
    }

    private fun showLayoutLoveAndGiftForImageOnly() {
        binding.layoutLoveAndGiftText.visibility = View.GONE
        binding.layoutLoveAndGiftImageAndText.visibility = View.GONE
        binding.layoutLoveAndGiftImageOnly.visibility = View.VISIBLE
    }

    private fun showLayoutLoveAndGiftForTextOnly() {
        binding.layoutLoveAndGiftText.visibility = View.VISIBLE
        binding.layoutLoveAndGiftImageOnly.visibility = View.GONE
        binding.layoutLoveAndGiftImageAndText.visibility = View.GONE
    }

    private fun showLayoutTimeAndCheerupForImageInclude() {
        binding.layoutTimeAndCheerupImageAndText?.visibility = View.VISIBLE
        binding.layoutTimeAndCheerupText?.visibility = View.GONE
        binding.layoutTimeAndCheerupImageOnly?.visibility = View.GONE
    }

    private fun showLayoutTimeAndCheerupForImageOnly() {
        binding.layoutTimeAndCheerupImageOnly?.visibility = View.VISIBLE
        binding.layoutTimeAndCheerupImageAndText?.visibility = View.GONE
        binding.layoutTimeAndCheerupText?.visibility = View.GONE
    }

    private fun showLayoutTimeAndCheerupForText() {
        binding.layoutTimeAndCheerupImageOnly?.visibility = View.GONE
        binding.layoutTimeAndCheerupImageAndText?.visibility = View.GONE
        binding.layoutTimeAndCheerupText?.visibility = View.VISIBLE
    }

    /**
     * Rebinds the row for one comment. Visibility is set explicitly on both sides of each choice
     * because a recycled holder keeps whatever the previous comment left. isUserCommentAllow is
     * only captured by the click listeners for MemberPostDetailActivity; itemType is also used to
     * pick the bubble background.
     */
    fun setInfo(info: CommentViewModel, itemType: String?, isUserCommentAllow: Boolean) {
        val ui = binding

        mInfo = info

        // Badge views start hidden and the normal profile image visible; only the text-only,
        // non-member branch with a badgeId swaps them.
        ui.badgeFrame.visibility = View.GONE
        ui.badgeIcon.visibility = View.GONE
        ui.imgBadgeProfileImage.visibility = View.GONE
        binding.listMemberPostItemImgProfileImage.visibility = View.VISIBLE

        // The commenter counts as a member when a profile in UserManager's list has the same id as
        // commenterInfo.memberId; a null list yields null and so the non-member path.
        val memberProfile: MemberProfile? = UserManager.INSTANCE.getMemberList()?.find {
            it.id == info.commenterInfo?.memberId
        }

        // For non-members the commenter's own image and name are shown in the default border, with
        // the gift buttons shown under the "Cheer" label.
        if (memberProfile == null) {
            isMember = false

            binding.imgGraduated?.visibility = View.GONE

            binding.listMemberPostItemImgProfileImage.setDefaultBorderColor(itemView.context)
            binding.listMemberPostItemImgProfileImage.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
            binding.textCommenterName.text = info.commenterInfo?.displayName
            binding.textCommenterNameImageOnly.text = info.commenterInfo?.displayName

            binding.memberLabel.visibility = View.GONE
            binding.memberLabelImageOnly.visibility = View.GONE

            binding.btnGiftText?.visible()
            binding.btnGiftImageAndText?.visible()
            binding.btnGiftImageOnly?.visible()
            binding.btnGiftText?.text = "Cheer"
            binding.btnGiftImageAndText?.text = "Cheer"
            binding.btnGiftImageOnly?.text = "Cheer"
        } else {
            isMember = true

            // memberProfile.id is forced with !!, so a matched profile with a null id throws here.
            binding.listMemberPostItemImgProfileImage.setBorderColor(itemView.context, memberProfile.id!!)
            binding.listMemberPostItemImgProfileImage.setResizeVerySmallImageURI(memberProfile.profileImageUrl)
            binding.textCommenterName.text = memberProfile.displayName
            binding.textCommenterNameImageOnly.text = memberProfile.displayName


            // Only an explicit false hides the gift buttons; a null isGiftEnabled shows them.
            if (memberProfile.isGiftEnabled == false) {
                binding.btnGiftText?.gone()
                binding.btnGiftImageAndText?.gone()
                binding.btnGiftImageOnly?.gone()
            } else {
                binding.btnGiftText?.visible()
                binding.btnGiftImageAndText?.visible()
                binding.btnGiftImageOnly?.visible()
            }

            binding.btnGiftText?.text = "Send gift"
            binding.btnGiftImageAndText?.text = "Send gift"
            binding.btnGiftImageOnly?.text = "Send gift"

            // graduatedAt only decides whether the graduated icon shows; its value is not read.
            if (memberProfile.graduatedAt == null) {
                binding.imgGraduated?.visibility = View.GONE
            } else {
                binding.imgGraduated?.visibility = View.VISIBLE
            }
        }

        // setupCommentText must come first: it sets the raw text and posts the truncation check.
        // That posted check then runs after mockOthersCommentMention has replaced the text with
        // the processed, bolded version, so the cut applies to that version.
        ui.textviewMemberComment.let { commentView ->
            setupCommentText(commentView, info.commentText)
            mockOthersCommentMention(ui.textviewMemberComment, info.commentText, UserManager.INSTANCE.getMemberList())

            // Layout choice: a non-empty imageFileUrl with non-empty commentText gives
            // image-and-text, and with null or empty commentText gives image-only. No image gives
            // text-only, whatever the text holds.
            if (!info.imageFileUrl.isNullOrEmpty()) {
                val imageUrl = info.imageFileUrl
                val commentText = info.commentText

                // has image and text
                if (!imageUrl.isNullOrEmpty() && !commentText.isNullOrEmpty()) {
                    // When postedAt is null or toServerDate returns null, toTimeAgo receives 0
                    // millis.
                    binding.textTimeAgoImage?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)

                    commentView.let {
                        showLayoutTimeAndCheerupForImageInclude()
                        showLayoutLoveAndGiftForImageInclude()

                        setTotalGiftForImageAndText()

                        binding.layoutCommentBubble?.visibility = View.VISIBLE
                        binding.textCommenterNameImageOnly?.visibility = View.GONE
                        binding.mediaPreviewImageOnly?.visibility = View.GONE

                        if (info.isLoved) {
                            binding.imgLovedImageAndText.visibility = View.VISIBLE
                        } else {
                            binding.imgLovedImageAndText.visibility = View.GONE
                        }
                    }

                    // The preview gets a one-item list holding the comment image as an ONLINE
                    // IMAGE model; the null-safe let skips all of this when the binding has no
                    // such view.
                    binding.mediaPreviewImageAndText?.let { mediaPreview ->
                        mediaPreview.visibility = View.VISIBLE
                        mediaPreview.setIsCommentType(true)
                        mediaPreview.setIsLastComment(true)

                        val models = ArrayList<MediaPreviewModel>() // init list
                        val model = MediaPreviewModel() // init imageModel

                        model.pathUrl = info.imageFileUrl

                        model.type = FileType.IMAGE // set file type
                        model.mode = MediaPreviewModel.Mode.ONLINE // set online Mode
                        mediaPreview.setMode(MediaPreviewView.STREAM_MODE) // set Mode
                        // binding image preview view
                        models.add(0, model)
                        mediaPreview.setInfo(models)
                    }

                    // clicks
                    binding.mediaPreviewImageAndText?.let {
                        // Each bind sets new listeners, which replace the earlier ones, so the
                        // lambdas capture this comment's contentId rather than the one a recycled
                        // row showed before.
                        it.setOnClickListener {
                            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                        }
                    }

                    binding.layoutLoveAndGiftImageAndText?.let {
                        it.setOnClickListener {
                            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                        }
                    }

                    binding.layoutTimeAndCheerupImageAndText?.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }

                    binding.imgLovedImageAndText.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }

                    // In the image-and-text shape only the main member label can appear; the
                    // image-only label stays hidden in both cases.
                    if (isMember) {
                        ui.memberLabel.visibility = View.VISIBLE
                        ui.memberLabelImageOnly.visibility = View.GONE
                    } else {
                        ui.memberLabel.visibility = View.GONE
                        ui.memberLabelImageOnly.visibility = View.GONE
                    }

                } else { // has image only
                    binding.textTimeAgoImage?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)

                    binding.apply {
                        showLayoutTimeAndCheerupForImageOnly()
                        showLayoutLoveAndGiftForImageOnly()

                        setTotalGiftForImageOnly()

                        // The image-only shape drops the comment bubble and shows the separate
                        // image-only name view in its place.
                        layoutCommentBubble?.visibility = View.GONE
                        textCommenterNameImageOnly?.visibility = View.VISIBLE
                        mediaPreviewImageAndText?.visibility = View.GONE

                        if (info.isLoved) {
                            imgLovedImageOnly.visibility = View.VISIBLE
                        } else {
                            imgLovedImageOnly.visibility = View.GONE
                        }
                    }

                    binding.mediaPreviewImageOnly?.let { mediaPreview ->
                        mediaPreview.visibility = View.VISIBLE
                        mediaPreview.setIsCommentType(true)
                        mediaPreview.setIsLastComment(true)

                        val models = ArrayList<MediaPreviewModel>() // init list
                        val model = MediaPreviewModel() // init imageModel

                        model.pathUrl = info.imageFileUrl

                        model.type = FileType.IMAGE // set file type
                        model.mode = MediaPreviewModel.Mode.ONLINE // set online Mode
                        mediaPreview.setMode(MediaPreviewView.STREAM_MODE) // set Mode
                        // binding image preview view
                        models.add(0, model)
                        mediaPreview.setInfo(models)
                    }

                    binding.mediaPreviewImageOnly?.let {
                        it.setOnClickListener {
                            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                        }
                    }

                    binding.imgLovedImageOnly?.let {
                        it.setOnClickListener {
                            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                        }
                    }

                    binding.textCommenterNameImageOnly?.let {
                        it.setOnClickListener {
                            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                        }
                    }

                    binding.layoutTimeAndCheerupImageOnly?.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }

                    // The image-only shape uses its own member label; the main one stays hidden.
                    if (isMember) {
                        ui.memberLabel.visibility = View.GONE
                        ui.memberLabelImageOnly.visibility = View.VISIBLE
                    } else {
                        ui.memberLabel.visibility = View.GONE
                        ui.memberLabelImageOnly.visibility = View.GONE
                    }
                }
            } else {
                // no image / text only
                binding.textTimeAgoText?.text = toTimeAgo(info.postedAt?.toServerDate()?.millis ?: 0L)
                binding.apply {
                    showLayoutTimeAndCheerupForText()
                    showLayoutLoveAndGiftForTextOnly()

                    setTotalGiftForText()

                    layoutCommentBubble?.visibility = View.VISIBLE
                    mediaPreviewImageAndText?.visibility = View.GONE
                    textCommenterNameImageOnly?.visibility = View.GONE
                    mediaPreviewImageOnly?.visibility = View.GONE

                    if (info.isLoved) {
                        imgLovedText.visibility = View.VISIBLE
                    } else {
                        imgLovedText.visibility = View.GONE
                    }
                }

                commentView.let {
                    // In the text-only shape the gift button itself opens the detail screen; the
                    // code here sets no listener on the gift buttons of the other two shapes.
                    binding.btnGiftText?.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }

                    binding.layoutLoveAndGiftText.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }

                    if (isMember) {
                        ui.memberLabel.visibility = View.VISIBLE
                        ui.memberLabelImageOnly.visibility = View.GONE
                    } else {
                        ui.memberLabel.visibility = View.GONE
                        ui.memberLabelImageOnly.visibility = View.GONE

                        // Only non-members in the text-only shape get a badge: a non-null badgeId
                        // replaces the normal profile image with the badge frame, the badge icon
                        // and a badge-sized copy of the commenter's image.
                        val badgeId = info.commenterInfo?.badgeId

                        if (badgeId != null) {
                            ui.badgeFrame.visibility = View.VISIBLE
                            ui.badgeIcon.visibility = View.VISIBLE
                            binding.listMemberPostItemImgProfileImage?.visibility = View.GONE

                            ui.imgBadgeProfileImage.visibility = View.VISIBLE
                            ui.imgBadgeProfileImage?.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
                        } else {
                            ui.badgeFrame.visibility = View.GONE
                            ui.badgeIcon.visibility = View.GONE
                            binding.listMemberPostItemImgProfileImage?.visibility = View.VISIBLE

                            ui.imgBadgeProfileImage.visibility = View.GONE
                        }
                    }

                }

                binding.imgLovedText?.let { loveIcon ->
                    loveIcon.setOnClickListener {
                        goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
                    }
                }
            }
        }

        // handle click
        binding.layoutCommentBubble?.setOnClickListener {
            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
        }

        // The bubble and the normal profile image open the detail screen in every shape; when a
        // badge is shown the normal image is gone, and the badge image has no listener of its own.
        binding.listMemberPostItemImgProfileImage?.setOnClickListener {
            goToMemberPostDetail(itemType, info.contentId, isUserCommentAllow)
        }

        // ui setting for Campaign Reward
        if (itemType == "content-member-batch-thankyou") {
            // A batch thank-you item gets its own bubble background; every other itemType,
            // including campaign results and null, gets brand_thank_you_background.
            binding.layoutCommentBubble.background = ContextCompat.getDrawable(itemView.context, DrawableRes.thank_you_commeny_background)
        } else if (itemType == "content-member-campaign-result") {
            binding.layoutCommentBubble.background = ContextCompat.getDrawable(itemView.context, DrawableRes.brand_thank_you_background)
        } else {
            binding.layoutCommentBubble.background = ContextCompat.getDrawable(itemView.context, DrawableRes.brand_thank_you_background)
        }

        // UI setting for brand app
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            // In the brand app the gift buttons are hidden with inVisible after all earlier
            // branches, overriding the visible() calls made above for both members and
            // non-members.
            binding.btnGiftText?.inVisible()
            binding.btnGiftImageOnly?.inVisible()
            binding.btnGiftImageAndText?.inVisible()
        }

    }
}
