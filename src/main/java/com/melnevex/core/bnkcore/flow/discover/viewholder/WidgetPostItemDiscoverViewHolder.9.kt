package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import android.widget.Toast
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.ChatMessageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Discover item that shows a timeline post's gift summary and handles the nine-cookie send.
 */
class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {

    companion object

    private lateinit var binding: ChatMessageBinding
    private var infoGift: TimelineContentDataModel? = null
    var mPostItem: TimelineFeeds? = null
    lateinit var showLikeController: TimelineUpvoteViewController
    val memberId: Long? = null

    /**
     * Read-only view of mPostItem.
     */
    val postItem: TimelineFeeds?
        get() = mPostItem

    // Shows the gift count and the avatars of up to three gift senders.
    private fun onTimelineGiftUpdated(gift: TimelineContentDataModel) {
        infoGift = gift
        // A null totalGifts does not compare equal to 0f, so the gift count row stays visible and
        // the empty-state text stays invisible.
        if (gift.totalGifts?.toFloat() == 0f) {
            binding.textThree.visibility = View.GONE
            binding.relativeMiddle.visibility = View.GONE
            binding.textFour.visibility = View.VISIBLE
        } else {
            binding.textThree.visibility = View.VISIBLE
            binding.relativeMiddle.visibility = View.VISIBLE
            binding.textFour.visibility = View.INVISIBLE
        }
        binding.textThree.text = if (infoGift?.totalGifts != 0L && infoGift != null) {
            StringBuilder().append(NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)).append(" Gifts").toString()
        } else {
            StringBuilder().append(NumberUtils.getShortNumberFormatted(infoGift?.totalGifts?.toFloat() ?: 0f)).append(" Gift").toString()
        }
        // Sizes other than 1, 2 or 3 change no avatar views, so they keep the visibility from the
        // previous bind.
        if (!infoGift?.userImageUrlList.isNullOrEmpty()) {
            when (infoGift?.userImageUrlList?.size) {
                1 -> {
                    // A null URL skips the image load, but the slot is still made visible and
                    // keeps whatever image it already had.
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
        // Runs whether or not the avatar list was empty.
        setLastCommentInfo(gift, mPostItem?.itemType)
    }

    /**
     * Comment clicks are ignored.
     */
    override fun onClicked(t: CommentViewModel, position: Int) = Unit

    fun sendNineCookies(postItem: TimelineFeeds) {
        // The balance is checked and reduced locally, before any UI work. With a balance of 12 the
        // result is 3. A balance of exactly 9 is allowed and leaves 0.
        val balanceCookies = UserManager.INSTANCE.balanceCookies
        if (balanceCookies >= 9) {
            UserManager.INSTANCE.balanceCookies = balanceCookies - 9
            // The toast and success view run on the main dispatcher. The balance read here is the
            // reduced one.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    context,
                    "Remaining cookies: " + UserManager.INSTANCE.balanceCookies.toNumberFormat(),
                    Toast.LENGTH_SHORT
                ).show()
                showNineCookiesSuccess()
            }
        } else {
            // Below 9 cookies the balance is left unchanged and only the top-up prompt is shown.
            openConfirmDialog("Top Up Cookies",
                "You don't have enough cookies.\nPlease top up.",
                "Cancel",
                "Top Up")
        }
    }

}
