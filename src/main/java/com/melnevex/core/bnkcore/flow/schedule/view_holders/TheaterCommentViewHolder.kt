/*
 * Binds one comment row of a RecyclerView list. It picks a member or general-user header by
 * matching the commenter against the shared member list, then shows one of three layouts: text
 * only, image with text, or image only. Each layout has its own time, cheer, love and gift rows.
 * The comment text goes through a markup-stripping pass that bolds member names and stores mention
 * ranges and member IDs in holder fields, and a posted layout check cuts text longer than three
 * lines behind a clickable "See more". A short tap on the text maps to a character offset,
 * rebuilds the mention lists from the shown text and opens the matching member profile, while the
 * buttons in each layout check the shared cookie balance before showing a confirm or top-up
 * dialog.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemCommentBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.enums.FileType
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.MediaPreviewModel
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.getSeeMoreIndex
import com.melnevex.core.bnkcore.utils.isMentionAt
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setDefaultBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toTimeAgo
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.views.MediaPreviewView
import com.melnevex.core.bnkcore.views.NineCookiesConfirmDialogFragment

import java.util.regex.Pattern

/**
 * Per-bind state sits in fields that setInfo and the tap path share. Because holders are recycled,
 * a field keeps the value from the previous comment until the next bind or tap writes it again.
 */
class TheaterCommentViewHolder(val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stored at the start of each setInfo call. The setTotalGift methods read totalGifts from it,
     * so they have to run after that assignment.
     */
    internal var mCommentInfo: UserCommentStatsInfo? = null
    companion object {
        const val TYPE_TEXT_ONLY: String = "text_only"
        const val TYPE_IMAGE_ONLY: String = "image_only"
        const val TYPE_IMAGE_INCLUDE: String = "image_include"
    }

    /**
     * Guard for lockClick. It is true from the first accepted tap until the posted reset runs 500
     * ms later.
     */
    private var isLoading: Boolean = false

    /**
     * Set on each bind from whether the commenter's memberId is found in the shared member list.
     * The public hide methods read it to choose between the "Send gift" and "Cheer" labels, so
     * before the first setInfo they use false.
     */
    private var isMember: Boolean = false

    /**
     * Acts on a tapped character offset. isMentionAt gives the position of the mention range that
     * holds the offset, or -1, and that same position indexes memberMatchList, so the two lists
     * must stay in the same order with one ID per range. When no mention is hit and the see-more
     * list is empty, nothing happens. Otherwise the comment is rendered again from its raw text
     * through the mention pass.
     */
    private fun findMemberStoreInIndex(index: Int,
                                       commentView: AppCompatTextView,
                                       commentText: String?,
                                       memberList: List<MemberProfile>?) {
        when {
            isMentionAt(index, memberMentionIndexList) != -1 -> {
                goToMemberProfile(
                        memberMatchList[isMentionAt(index, memberMentionIndexList)]
                )
            }
            memberSeeMoreIndexList.size == 0 -> {}
            else -> {
                mockOthersCommentMention(commentView, commentText, memberList)
            }
        }
    }

    private val mHandler: Handler by lazy { Handler() }

    /**
     * Rebuilds the see-more list, member ID list and mention ranges from the text the view shows
     * now, then turns the touch point into a character offset: first the line under y, then the
     * offset nearest x on that line. The lists are built first because the callback reads them at
     * once.
     */
    private fun findTextPosition(view: View, motionEvent: MotionEvent, callback: (Int) -> Unit) {
        val text = binding.textView4.text

        setupSeeMoreList(text.toString())
        setupMemberMatchIdList(text.toString())
        setupMemberMentionIndexList(text.toString())

        val widget = view as AppCompatTextView
        val layout = widget.layout
        val x = motionEvent.x
        val y = motionEvent.y.toInt()
        // Before the first layout pass the view has no Layout, so the tap is dropped and the
        // callback is not called.
        if (layout != null) {
            mentionIndex = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x)
            Log.d("mentionIndex", mentionIndex.toString())
            callback.invoke(mentionIndex)
        }
    }


    /**
     * The last tapped offset. It is written only here and passed straight to the callback.
     */
    private var mentionIndex: Int = 0
    /**
     * Member IDs in mention order. makeSpannable replaces this list only when it finds at least
     * one ID, and setupMemberMatchIdList rebuilds it through getListMemberMentionId, which
     * receives the current list.
     */
    private var memberMatchList: ArrayList<Long> = arrayListOf()
    /**
     * Start and end offsets, end exclusive, of each bolded mention. mockOthersCommentMention fills
     * it on each bind, and setupMemberMentionIndexList fills it again on each tap.
     */
    private val memberMentionIndexList: ArrayList<IntArray> = arrayListOf()
    /**
     * Ranges from getSeeMoreIndex for the shown text. findMemberStoreInIndex only checks whether
     * this list is empty.
     */
    private val memberSeeMoreIndexList: ArrayList<IntArray> = arrayListOf()
    private var filterCategoryList: java.util.ArrayList<CommentFilterInfo> = arrayListOf()

    /**
     * Binds one comment, and the order of steps matters. mCommentInfo is stored first for the
     * gift-count methods, and isMember is set before any hide method reads it. The raw text is set
     * and the see-more check posted before the mention pass replaces the text, and the brand-app
     * check runs last so it overrides the labels the layout branches set. selectedPosition is the
     * adapter's selected row, or NO_POSITION when no row is selected.
     */
    fun setInfo(statInfo: UserCommentStatsInfo,
                info: CommentViewModel,
                onLongClickListener: OnLongClickComment?,
                selectedPosition: Int) {
        var binding = binding
        mCommentInfo = statInfo

        binding.titleView?.gone()

        // Compares the commenter's memberId with each profile id. A null member list means every
        // commenter is treated as a general user. A null memberId matches a profile whose id is
        // also null.
        val memberProfile = UserManager.INSTANCE.memberList?.find { it.id == info.commenterInfo?.memberId }

        if (memberProfile == null) {
            // general user
            isMember = false

            // General users get the default avatar border, and the member-only icons and
            // graduation image stay hidden.
            binding.imageView?.visibility = View.GONE
            binding.photoView2?.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
            binding.textView5?.text = info.commenterInfo?.displayName
            binding.photoView2?.setDefaultBorderColor(itemView.context)
            binding.iconView4.visibility = View.GONE
            binding.iconView5.visibility = View.GONE

            binding.titleView?.text = "Cheer"
            binding.subtitleView?.text = "Cheer"
            binding.timeView?.text = "Cheer"

            // Both the avatar and the name open the user profile. A null badgeId becomes -1 before
            // the call.
            binding.photoView2?.setOnClickListener { goToUserProfile(info.commenterInfo?.userId,
                    info.commenterInfo?.badgeId ?: -1L) }
            binding.textView5?.setOnClickListener { goToUserProfile(info.commenterInfo?.userId,
                    info.commenterInfo?.badgeId ?: -1L) }
        } else {
            // member
            isMember = true
            // The border color is chosen by member id, and the !! throws if the matched profile
            // has a null id.
            binding.photoView2?.setBorderColor(itemView.context, memberProfile.id!!)
            binding.photoView2?.setResizeVerySmallImageURI(memberProfile.profileImageUrl)
            binding.textView5?.text = memberProfile.displayName
            binding.textView6?.text = memberProfile.displayName
            binding.titleView?.text = "Send gift"
            binding.subtitleView?.text = "Send gift"
            binding.timeView?.text = "Send gift"
            // imageView is shown only for members whose graduatedAt has a value.
            if (memberProfile.graduatedAt == null) {
                binding.imageView?.visibility = View.GONE
            } else { binding.imageView?.visibility = View.VISIBLE }

            // For members, the avatar and both name views open the member profile.
            binding.photoView2?.setOnClickListener { goToMemberProfile(memberProfile.id)  }
            binding.textView5?.setOnClickListener { goToMemberProfile(memberProfile.id) }
            binding.textView6?.setOnClickListener { goToMemberProfile(memberProfile.id) }
        }

        // setupCommentText puts the raw text in place and posts its line check. The mention pass
        // on the next line then replaces the text at once, so the posted check measures the
        // cleaned text. Passing true makes the first pass store mention member IDs in
        // memberMatchList.
        setupCommentText(binding.textView4, info.commentText)
        mockOthersCommentMention(binding.textView4, info.commentText, UserManager.INSTANCE.memberList, true)

        // An image with non-empty text selects the image-with-text layout, and an image without
        // text selects image only. No image selects the text-only layout, even when the text is
        // empty. Example: a set url with text "" gives the image-only layout, and a null url with
        // any text gives text only.
        if (info.imageFileUrl != null
                && info.imageFileUrl?.isNotEmpty() == true) {
            if (info.imageFileUrl != null
                    && info.imageFileUrl?.isNotEmpty() == true
                    && info.commentText != null
                    && info.commentText?.isNotEmpty() == true) {
                // A null postedAt, or a null result from toServerDate, gives 0 ms before
                // toTimeAgo.
                binding.textView2?.text = (info.postedAt?.toServerDate()?.millis ?: 0L).toTimeAgo()

                // Show Layout cheer and love and gift
                showLayoutTimeAndCheerupForImageInclude()
                showLayoutLoveAndGiftForImageInclude()
                setTotalGiftForImageAndText()

                // This layout shows the footer and mediaPreview1 and hides the image-only views
                // textView6 and mediaPreview2.
                binding.footerLayout?.visibility = View.VISIBLE
                binding.textView6?.visibility = View.GONE
                binding.mediaPreview2?.visibility = View.GONE
                // A null isLoved counts as false, as in the text-only layout. For image layouts
                // the love icon never shows in the brand app.
                if (statInfo.isLoved == true && !AppInfoUtils.instance.IS_BRAND_APP) {
                    binding.iconView1.visibility = View.VISIBLE
                } else { binding.iconView1.visibility = View.GONE }
                binding.mediaPreview1?.visibility = View.VISIBLE

                // The preview gets a one-item list: the comment image as an online image in stream
                // mode.
                binding.mediaPreview1?.apply {
                    setIsCommentType(true)
                    val previewList = ArrayList<MediaPreviewModel>()
                    val previewModel = MediaPreviewModel().apply {
                        this.pathUrl = info.imageFileUrl
                        this.type = FileType.IMAGE
                        this.mode = MediaPreviewModel.Mode.ONLINE
                    }
                    setMode(MediaPreviewView.STREAM_MODE)
                    previewList.add(0, previewModel)
                    setInfo(previewList)
                }

                when {
                    // In this layout and the text layout a member gets iconView4. The image-only
                    // layout shows iconView5 instead.
                    isMember -> {
                        binding.iconView4.visibility = View.VISIBLE
                        binding.iconView5.visibility = View.GONE
                    }
                    else -> {
                        binding.iconView4.visibility = View.GONE
                        binding.iconView5.visibility = View.GONE
                    }
                }

                when {
                    // With no selected row, all three cheer rows are hidden. On the selected row
                    // only this layout's cheer row is hidden, except while cookies are being
                    // auto-sent. In that case the row is hidden only when isSendGiftToComment is
                    // set, and that shared flag is cleared so a single bind consumes it. Any other
                    // row hides all three rows.
                    selectedPosition == RecyclerView.NO_POSITION -> {
                        hideLayoutCheerForText()
                        hideLayoutCheerForTextAndImage()
                        hideLayoutCheerForImage()
                    }
                    selectedPosition == adapterPosition -> {
                        when {
                            UserManager.INSTANCE.isAutoSendingCookies -> {
                                if (UserManager.INSTANCE.isSendGiftToComment) {
                                    UserManager.INSTANCE.isSendGiftToComment = false

                                    hideLayoutCheerForTextAndImage()
                                }
                            }
                            else -> {
                                hideLayoutCheerForTextAndImage()
                            }
                        }
                    }
                    else -> {
                        hideLayoutCheerForText()
                        hideLayoutCheerForTextAndImage()
                        hideLayoutCheerForImage()
                    }
                }

                // After the bounce, a balance of 9 or more shows the nine-cookie confirm dialog,
                // unless auto-sending is on, in which case nothing happens. A balance below 9
                // opens the top-up dialog. Example: a balance of 8 gives top-up, and 9 gives the
                // confirm dialog.
                binding.shareIcon?.setOnClickListener {
                    BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {
                        when {
                            UserManager.INSTANCE.balanceCookies >= 9 -> {
                                when {
                                    UserManager.INSTANCE.isAutoSendingCookies -> {

                                    }
                                    else -> {
                                        itemView.getActivity()?.run {
                                            // A dialog already registered under the class-name tag
                                            // is reused: it takes the new instance's arguments and
                                            // is shown in its place.
                                            val wrappedCallback = NineCookiesConfirmDialogFragment::class.java.name
                                            val currentFragment = supportFragmentManager.findFragmentByTag(wrappedCallback)
                                            var fragment = NineCookiesConfirmDialogFragment.newInstance()

                                            // Confirming hides this layout's cheer row.
                                            fragment.setOnCLickListener(object : OnClickListener<Boolean> {
                                                override fun onClick(t: Boolean) {
                                                    hideLayoutCheerForTextAndImage()
                                                }
                                            })

                                            if (currentFragment != null) {
                                                currentFragment.arguments = fragment.arguments
                                                fragment = currentFragment as NineCookiesConfirmDialogFragment
                                            }

                                            FragmentLauncher(fragment).show(supportFragmentManager)
                                        }
                                    }
                                }
                            }
                            else -> {
                                openConfirmDialog("Top Up Cookies",
                                        "You don't have enough cookies.\nPlease top up.",
                                        "Cancel",
                                        "Top Up")
                            }
                        }
                    }
                }

                // Only the bounce animation plays; its end callback does nothing.
                binding.avatarImage?.setOnClickListener {
                    BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {

                    }
                }
            } else {
                // The image-only layout keeps the footer hidden and shows textView6 and
                // mediaPreview2 instead.
                binding.textView3?.text = (info.postedAt?.toServerDate()?.millis ?: 0L).toTimeAgo()

                // Show Layout cheer and love and gift
                showLayoutTimeAndCheerupForImageOnly()
                showLayoutLoveAndGiftForImageOnly()
                setTotalGiftForImageOnly()

                binding.footerLayout?.visibility = View.GONE
                binding.textView6?.visibility = View.VISIBLE
                binding.mediaPreview1?.visibility = View.GONE
                // Same love rule as the image-with-text layout, applied to iconView2.
                if (statInfo.isLoved == true && !AppInfoUtils.instance.IS_BRAND_APP) {
                    binding.iconView2.visibility = View.VISIBLE
                } else { binding.iconView2.visibility = View.GONE }
                binding.mediaPreview2?.visibility = View.VISIBLE
                binding.mediaPreview2?.apply {
                    setIsCommentType(true)
                    val previewList = ArrayList<MediaPreviewModel>()
                    val previewModel = MediaPreviewModel().apply {
                        this.pathUrl = info.imageFileUrl
                        this.type = FileType.IMAGE
                        this.mode = MediaPreviewModel.Mode.ONLINE
                    }
                    setMode(MediaPreviewView.STREAM_MODE)
                    previewList.add(0, previewModel)
                    setInfo(previewList)
                }

                when {
                    isMember -> {
                        binding.iconView4.visibility = View.GONE
                        binding.iconView5.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.iconView4.visibility = View.GONE
                        binding.iconView5.visibility = View.GONE
                    }
                }

                when {
                    selectedPosition == RecyclerView.NO_POSITION -> {
                        hideLayoutCheerForText()
                        hideLayoutCheerForTextAndImage()
                        hideLayoutCheerForImage()
                    }
                    selectedPosition == adapterPosition -> {
                        when {
                            UserManager.INSTANCE.isAutoSendingCookies -> {
                                if (UserManager.INSTANCE.isSendGiftToComment) {
                                    UserManager.INSTANCE.isSendGiftToComment = false

                                    hideLayoutCheerForImage()
                                }
                            }
                            else -> {
                                hideLayoutCheerForImage()
                            }
                        }
                    }
                    else -> {
                        hideLayoutCheerForText()
                        hideLayoutCheerForTextAndImage()
                        hideLayoutCheerForImage()
                    }
                }

                // Same cookie check as the image-with-text button, but confirming hides the
                // image-only cheer row.
                binding.moreIcon?.setOnClickListener {
                    BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {
                        when {
                            UserManager.INSTANCE.balanceCookies >= 9 -> {
                                when {
                                    UserManager.INSTANCE.isAutoSendingCookies -> {

                                    }
                                    else -> {
                                        itemView.getActivity()?.run {
                                            val wrappedCallback = NineCookiesConfirmDialogFragment::class.java.name
                                            val currentFragment = supportFragmentManager.findFragmentByTag(wrappedCallback)
                                            var fragment = NineCookiesConfirmDialogFragment.newInstance()

                                            fragment.setOnCLickListener(object : OnClickListener<Boolean> {
                                                override fun onClick(t: Boolean) {
                                                    hideLayoutCheerForImage()
                                                }
                                            })

                                            if (currentFragment != null) {
                                                currentFragment.arguments = fragment.arguments
                                                fragment = currentFragment as NineCookiesConfirmDialogFragment
                                            }

                                            FragmentLauncher(fragment).show(supportFragmentManager)
                                        }
                                    }
                                }
                            }
                            else -> {
                                openConfirmDialog("Top Up Cookies",
                                        "You don't have enough cookies.\nPlease top up.",
                                        "Cancel",
                                        "Top Up")
                            }
                        }
                    }
                }

                // Only the bounce animation plays here as well.
                binding.likeIcon?.setOnClickListener {
                    BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {

                    }
                }
            }
        } else {
            // The text-only layout hides both media previews and textView6 and keeps the footer
            // visible.
            binding.textView1?.text = (info.postedAt?.toServerDate()?.millis ?: 0L).toTimeAgo()

            // Show Layout cheer and love and gift
            showLayoutTimeAndCheerupForText()
            showLayoutLoveAndGiftForTextOnly()
            setTotalGiftForText()

            binding.footerLayout?.visibility = View.VISIBLE
            binding.mediaPreview1?.visibility = View.GONE
            binding.textView6?.visibility = View.GONE
            binding.mediaPreview2?.visibility = View.GONE

            // Unlike the image layouts, this love icon is not hidden in the brand app. A null
            // isLoved hides it.
            binding.iconView3.setVisible(statInfo.isLoved ?: false)

            when {
                // Members always show the plain avatar photoView2, with the badge views hidden.
                isMember -> {
                    binding.iconView4.visibility = View.VISIBLE
                    binding.iconView5.visibility = View.GONE
                    binding.animationView.visibility = View.GONE
                    binding.photoView.visibility = View.GONE
                    binding.photoView2?.visibility = View.VISIBLE
                    binding.photoView3.visibility = View.GONE

                }
                else -> {
                    binding.iconView4.visibility = View.GONE
                    binding.iconView5.visibility = View.GONE

                    when {
                        // Non-members with a badge get the badge views (animationView, photoView
                        // and photoView3), and photoView3 loads displayImageUrl. Those without a
                        // badge keep photoView2.
                        info.commenterInfo?.badgeId != null -> {
                            binding.animationView.visibility = View.VISIBLE
                            binding.photoView.visibility = View.VISIBLE
                            binding.photoView2?.visibility = View.GONE
                            binding.photoView3.visibility = View.VISIBLE

                            binding.photoView3?.setResizeVerySmallImageURI(info.commenterInfo?.displayImageUrl)
                        }
                        else -> {
                            binding.animationView.visibility = View.GONE
                            binding.photoView.visibility = View.GONE
                            binding.photoView2?.visibility = View.VISIBLE
                            binding.photoView3.visibility = View.GONE
                        }
                    }
                }
            }

            when {
                selectedPosition == RecyclerView.NO_POSITION -> {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                }
                selectedPosition == adapterPosition -> {
                    when {
                        UserManager.INSTANCE.isAutoSendingCookies -> {
                            if (UserManager.INSTANCE.isSendGiftToComment) {
                                UserManager.INSTANCE.isSendGiftToComment = false

                                hideLayoutCheerForText()
                            }
                        }
                        else -> {
                            hideLayoutCheerForText()
                        }
                    }
                }
                else -> {
                    hideLayoutCheerForText()
                    hideLayoutCheerForTextAndImage()
                    hideLayoutCheerForImage()
                }
            }

            // Same cookie check again, and confirming hides the text cheer row.
            binding.bookmarkIcon?.setOnClickListener {
                BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {
                    when {
                        UserManager.INSTANCE.balanceCookies >= 9 -> {
                            when {
                                UserManager.INSTANCE.isAutoSendingCookies -> {

                                }
                                else -> {
                                    itemView.getActivity()?.run {
                                        val wrappedCallback = NineCookiesConfirmDialogFragment::class.java.name
                                        val currentFragment = supportFragmentManager.findFragmentByTag(wrappedCallback)
                                        var fragment = NineCookiesConfirmDialogFragment.newInstance()

                                        fragment.setOnCLickListener(object : OnClickListener<Boolean> {
                                            override fun onClick(t: Boolean) {
                                                hideLayoutCheerForText()
                                            }
                                        })

                                        if (currentFragment != null) {
                                            currentFragment.arguments = fragment.arguments
                                            fragment = currentFragment as NineCookiesConfirmDialogFragment
                                        }

                                        FragmentLauncher(fragment).show(supportFragmentManager)
                                    }
                                }
                            }
                        }
                        else -> {
                            openConfirmDialog("Top Up Cookies",
                                    "You don't have enough cookies.\nPlease top up.",
                                    "Cancel",
                                    "Top Up")
                        }
                    }
                }
            }

            binding.commentIcon?.setOnClickListener {
                BounceAnimationController().playAnimation(it, 0.8f, 0, 250) {

                }
            }
        }


        // The footer background is set again on each bind from ResourceIdTable.commentBackground.
        binding.footerLayout?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.commentBackground)

        // Returning false leaves the long click unconsumed. The listener gets the root view, the
        // adapter position minus one, and both models.
        binding.footerLayout?.setOnLongClickListener {
            onLongClickListener?.onLongClick(binding.root, adapterPosition - 1, info, statInfo); false }

        binding.textView4?.setOnLongClickListener { onLongClickListener?.onLongClick(binding.root, adapterPosition - 1, info, statInfo); false }



        // Only the release of a short tap is mapped, and every event is left for the view to
        // handle. lockClick lets only the first tap in each 500 ms window map to a character
        // offset, so one gesture triggers at most one lookup.
        binding.textView4.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP
                    && event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                lockClick {
                    findTextPosition(v, event){
                        // The offset is resolved against the lists findTextPosition has just
                        // rebuilt. The raw commentText and the shared member list are passed in
                        // case the comment has to be rendered again.
                        findMemberStoreInIndex(it, binding.textView4, info.commentText, UserManager.INSTANCE.memberList)
                    }
                }
            }
            false
        }

        // This runs last so that, in the brand app, the three labels are invisible but still take
        // space, after the branch methods have set their text.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding.titleView?.inVisible()
            binding.timeView?.inVisible()
            binding.subtitleView?.inVisible()
        }
    }

    /**
     * Starts the member profile with the id under "memberId", using -1 when the id is null.
     */
    private fun goToMemberProfile(memberId: Long?) {
        this.itemView.context.startActivity(
                Intent(this.itemView.context, MemberProfileActivity::class.java).apply {
                    this.putExtras(Bundle().apply { this.putLong("memberId", memberId ?: -1) })
                }
        )
    }

    /**
     * Starts the user profile with user and badge ids under the activity's own keys, using -1 for
     * each null.
     */
    private fun goToUserProfile(userId: Long?, badgeId: Long?) {
        this.itemView.context.startActivity(
                Intent(this.itemView.context, UserProfileActivity::class.java).apply {
                    this.putExtras(Bundle().apply {
                        this.putLong(UserProfileActivity.USER_ID, userId ?: -1)
                        this.putLong(UserProfileActivity.BADGE_ID, badgeId ?: -1)
                    })
                }
        )
    }

    /**
     * Runs the callback only if no call ran in the last 500 ms. The reset is posted through a
     * Handler bound to the calling thread's Looper, so this needs a Looper thread such as the main
     * thread that delivers touch events. Example: taps at 0, 300 and 600 ms run the callback at 0
     * and at 600.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true

            callback.invoke()

            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    /**
     * Rewrites each regex match and returns the text as a builder with no spans. appendReplacement
     * adds the text since the previous match plus the rewritten match, and appendTail adds
     * whatever follows the last match. Example: "a X b" with one match X rewritten to Y gives "a Y
     * b". The rewrite depends on the pattern passed in: name-ID matches lose their number-group
     * parts, server mentions lose every '|' and "**", and any other pattern keeps the match as it
     * is.
     */
    private fun makeSpannable(text: String, regex: String, isStoreMemberId: Boolean = false): SpannableStringBuilder {
        val sb = StringBuffer()
        val spannableBuilder = SpannableStringBuilder()
        val p = Pattern.compile(regex)
        val m = p.matcher(text)
        val memberIdList: ArrayList<Long> = arrayListOf()

        while (m.find()) {
            // The buffer is emptied on each match, so only the new piece is appended to the
            // builder.
            sb.setLength(0)
            val currentAtData = m.group()
            val textString = when(regex) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> { currentAtData.replace(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN.toRegex(), "") }
                RegexPatternUtils.MENTION_SERVER_PATTERN -> { currentAtData.replace("|", "").replace("**", "") }
                else -> { currentAtData }
            }

            // With isStoreMemberId set, a match that splits on '|' into exactly two parts yields
            // an ID from the second part with "**" removed, and only IDs above 0 are kept.
            // Example: a second part "42**" adds 42, while a part that does not parse becomes -1
            // and is skipped.
            if (isStoreMemberId) {
                val atList = currentAtData.split("|")
                if (atList.size == 2) {
                    val memberId = atList[1].replace("**", "").toLongOrNull() ?: -1
                    if (memberId > 0) memberIdList.add(memberId)
                }
            }

            m.appendReplacement(sb, textString)
            spannableBuilder.append(sb.toString())
        }

        // The list is replaced only when this call found an ID, so text without IDs leaves the
        // previous IDs in place.
        if (memberIdList.size > 0) {
            memberMatchList.clear()
            memberMatchList = memberIdList
        }
        // appendTail has to start from an empty buffer so that only the text after the last match
        // is added. With no match at all, it adds the whole input.
        sb.setLength(0)
        m.appendTail(sb)
        spannableBuilder.append(sb.toString())
        return spannableBuilder
    }

    /**
     * Strips markup in three passes, each working on the plain string of the previous result. It
     * then bolds every case-insensitive occurrence of each member's display name. A null
     * commentText counts as empty and a null memberProfileList as no members; a null displayName
     * throws.
     */
    private fun mockOthersCommentMention(commentTextView: TextView?, commentText: String?, memberProfileList: List<MemberProfile>?, isStoreMemberId: Boolean = false) {
        val withoutMemberId = makeSpannable(commentText ?: "", RegexPatternUtils.MENTION_SERVER_PATTERN, isStoreMemberId)
        val withoutGroupId = makeSpannable(withoutMemberId.toString(), RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN)
        val finalSB = makeSpannable(withoutGroupId.toString(), RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)
        val builder = SpannableStringBuilder(finalSB)
        // Ranges are cleared and rebuilt on each call, in member-list order and then text order.
        // The tap path rebuilds them again from the shown text before reading them.
        memberMentionIndexList.clear()

        memberProfileList.orEmpty().forEach {
            val atName = it.displayName!!
            val size = atName.length
            var index = finalSB.indexOf(it.displayName!!, 0, true)

            while (index >= 0) {
                // The '@' test covers the whole text, not the character before the name. The bold
                // range starts one character before the match to take in that character. Example:
                // "Hi @Ann" with the name "Ann" gives index 4 and size 3, so the range 3 to 7
                // covers "@Ann". A match at offset 0 is never bolded.
                if (finalSB.contains("@") && index > 0) {
                    val mentionRange = intArrayOf(index - 1, index + size) //Start and end of name highlight
                    builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            mentionRange[0],
                            mentionRange[1],
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    memberMentionIndexList.add(mentionRange)
                }
                commentTextView?.text = builder
                // The search resumes just after the current match, so overlapping occurrences are
                // not found.
                index = finalSB.indexOf(it.displayName!!, index + size, true)
            }
            // The loop ends only at -1, so the text is set after every member. With an empty
            // member list the text is never set, and the view keeps whatever it held before.
            if (index == -1) commentTextView?.text = builder
        }
    }

    private var countNineCookies: Int? = 0

    /**
     * Builds a top-up dialog from the given texts. As with the nine-cookie dialog, one already
     * registered under the class-name tag is reused with the new arguments. Nothing is shown when
     * the item view has no activity.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
            itemView.getActivity()?.run {
                val wrappedCallback = TopUpDialogFragment::class.java.name
                val currentFragment = supportFragmentManager.findFragmentByTag(wrappedCallback)
                var fragment = TopUpDialogFragment.Builder().apply {
                    setTitle(titleDialog)
                    setMessage(messageDialog)
                    setNegative(negativeButton)
                    setPositive(positiveButton)
                }.build()

                if (currentFragment != null) {
                    currentFragment.arguments = fragment.arguments
                    fragment = currentFragment as TopUpDialogFragment
                }

                FragmentLauncher(fragment).show(itemView.getActivity()!!.supportFragmentManager)
            }
    }

    /**
     * Makes the last eight characters, the "See more" text, clickable and colored. It also
     * switches the view to LinkMovementMethod so the span receives taps.
     */
    private fun setSpanForCommentWithSeeMore(spannableStringText: SpannableString, span: ClickableSpan, commentView: AppCompatTextView) {
        spannableStringText.setSpan(
                span,
                spannableStringText.length - "See more".length,
                spannableStringText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringText.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, ColorRes.seeMoreText)),
                spannableStringText.length - "See more".length,
                spannableStringText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        commentView.movementMethod = LinkMovementMethod.getInstance()

        // Bolds member names with the same rule as mockOthersCommentMention but records no ranges.
        // A null member list or displayName throws.
        UserManager.INSTANCE.memberList!!.forEach {
            val atName = it.displayName!!
            val size = atName.length
            var index = spannableStringText.indexOf(it.displayName!!, 0, true)

            while (index >= 0) {
                if (spannableStringText.contains("@") && index > 0)
                    spannableStringText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            index - 1, //Start of text
                            index + size, //Set name highlight
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = spannableStringText.indexOf(it.displayName!!, index + size, true)
            }
        }
        commentView.text = spannableStringText
    }

    /**
     * Shows the gift count only when totalGifts is above 0 outside the brand app. A null
     * mCommentInfo or totalGifts counts as 0, which hides the row.
     */
    private fun setTotalGiftForImageAndText() {
        when {
            (mCommentInfo?.totalGifts ?: 0L) > 0 && !AppInfoUtils.instance.IS_BRAND_APP -> {
                binding.rowLayout5.visibility = View.VISIBLE
                binding.textView8.text = mCommentInfo?.totalGifts.toString()
            }
            else -> binding.rowLayout5.visibility = View.GONE
        }
    }

    /**
     * Same rule, applied to the image-only gift row.
     */
    private fun setTotalGiftForImageOnly() {
        when {
            (mCommentInfo?.totalGifts ?: 0L) > 0 && !AppInfoUtils.instance.IS_BRAND_APP -> {
                binding.rowLayout6.visibility = View.VISIBLE
                binding.textView9.text = mCommentInfo?.totalGifts.toString()
            }
            else -> binding.rowLayout6.visibility = View.GONE
        }
    }

    /**
     * Same rule, applied to the text gift row.
     */
    private fun setTotalGiftForText() {
        when {
            (mCommentInfo?.totalGifts ?: 0L) > 0 && !AppInfoUtils.instance.IS_BRAND_APP -> {
                binding.rowLayout4.visibility = View.VISIBLE
                binding.textView7.text = mCommentInfo?.totalGifts.toString()
            }
            else -> binding.rowLayout4.visibility = View.GONE
        }
    }

    /**
     * The public show and hide pairs are for the adapter and switch one layout's cheer row each.
     * The show methods only reveal the row.
     */
    fun showLayoutCheerForImage() {
        binding.rowLayout1.visibility = View.VISIBLE
    }

    /**
     * Image-only layout: shows the time text textView3, hides the cheer row and labels timeView
     * according to isMember.
     */
    fun hideLayoutCheerForImage() {
        binding.textView3.visibility = View.VISIBLE
        binding.rowLayout1.visibility = View.GONE

        binding.timeView.text = when(isMember) { true -> "Send gift" else -> "Cheer" }
    }

    fun showLayoutCheerForText() {
        binding.rowLayout3.visibility = View.VISIBLE
    }

    /**
     * Text layout: shows textView1, hides the cheer row and labels titleView according to
     * isMember.
     */
    fun hideLayoutCheerForText() {
        binding.textView1.visibility = View.VISIBLE
        binding.rowLayout3.visibility = View.GONE

        binding.titleView.text = when(isMember) { true -> "Send gift" else -> "Cheer" }
    }

    fun showLayoutCheerForTextAndImage() {
        binding.rowLayout2.visibility = View.VISIBLE
    }

    /**
     * Image-with-text layout: shows textView2, hides the cheer row and labels subtitleView
     * according to isMember.
     */
    fun hideLayoutCheerForTextAndImage() {
        binding.textView2?.visibility = View.VISIBLE
        binding.rowLayout2.visibility = View.GONE

        binding.subtitleView?.text = when(isMember) { true -> "Send gift" else -> "Cheer" }
    }

    /**
     * Sets the raw text, then after layout checks whether it runs past three lines. getLineEnd(2)
     * is the offset just past the third line. When that offset falls inside the text, the view
     * shows the text cut there with "... See more" appended. Example: a 200-character text whose
     * third line ends at 120 becomes its first 120 characters plus the suffix. Tapping the link
     * restores the raw text, lifts the line limit and runs the mention pass again without storing
     * IDs.
     */
    private fun setupCommentText(commentView: AppCompatTextView, commentText: String?) {
        commentView.text = commentText

        commentView.post {
            if (commentView.lineCount > 3) {
                val lastCharShown: Int? = commentView.layout?.getLineEnd(2)

                when (lastCharShown) {
                    // With no layout yet, nothing is cut.
                    null -> {
                    }
                    else -> {
                        // The offset is into the text the view holds, which the mention pass may
                        // have cleaned, so the cut is taken from that text.
                        val shownText = commentView.text.toString()
                        if (lastCharShown < shownText.length) {
                            setSpanForCommentWithSeeMore(SpannableString("${shownText.substring(0, lastCharShown)}... See more"), object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    commentView.text = commentText
                                    commentView.setMaxLines(Integer.MAX_VALUE)
                                    mockOthersCommentMention(commentView, commentText, UserManager.INSTANCE.memberList)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            }, commentView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds memberMatchList from the shown comment through getListMemberMentionId, which also
     * receives the current list.
     */
    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = getListMemberMentionId(comment, memberMatchList)
    }

    /**
     * Replaces the mention ranges with getListMentionIndex's result for the shown comment.
     */
    private fun setupMemberMentionIndexList(comment: String) { //get start-end index
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(getListMentionIndex(comment))
    }

    /**
     * Replaces the see-more ranges with getSeeMoreIndex's result for the shown comment.
     */
    private fun setupSeeMoreList(comment: String) {
        memberSeeMoreIndexList.clear()
        memberSeeMoreIndexList.addAll(getSeeMoreIndex(comment))
    }

    /**
     * In each of these three methods exactly one of rowLayout10, 11 and 12 stays visible: 10 for
     * text, 11 for image with text, 12 for image only.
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
     * The love and gift rows follow the same scheme: rowLayout7 for text, 8 for image with text, 9
     * for image only.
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

}
