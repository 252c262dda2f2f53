package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineScheduleDataModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.getListMemberMentionId
import com.melnevex.core.bnkcore.utils.getListMentionIndex
import com.melnevex.core.bnkcore.utils.getSeeMoreIndex
import app.ui.binding.ChatMessageBinding
import res.R

/**
 * Discover list item for a post that shows comment mentions, a tooltip and a tap-to-send gift
 * counter whose digits are drawn as images.
 */
class WidgetPostItemDiscoverViewHolder : BaseDiscoverItemView(), OnItemClickListener<CommentViewModel> {
    internal lateinit var binding: ChatMessageBinding
    internal var countNineCookies: Int? = 0
    internal var mPostItem: TimelineFeeds? = null
    private var postItemScheduleInfo: TimelineScheduleDataModel? = null

    private var memberMatchList: ArrayList<Long> = ArrayList()
    private val memberMentionIndexList: ArrayList<IntArray> = ArrayList()
    private val memberSeeMoreIndexList: ArrayList<IntArray> = ArrayList()

    companion object {
        // Callbacks and click handlers used by setupLiveType
        private fun updateLiveCommentVisibility(holder: WidgetPostItemDiscoverViewHolder, infoGift: TimelineContentDataModel) {
            // Throws if isUserCommentAllow is null. When comments are allowed, the action bar is
            // shown and imageOne is kept INVISIBLE so the layout does not shift.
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
            // While the tooltip is open, a tap only closes it and does not open the post.
            if (holder.binding.relativeBottom.visibility == View.VISIBLE) {
                holder.hideToolTips()
            } else {
                // The id is null when no schedule info has been set.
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

    private fun setupMemberMatchIdList(comment: String) {
        memberMatchList = getListMemberMentionId(comment, memberMatchList)
    }

    private fun setupMemberMentionIndexList(comment: String) {
        // Cleared first so a rebound holder does not keep indices from an earlier comment.
        memberMentionIndexList.clear()
        memberMentionIndexList.addAll(getListMentionIndex(comment))
    }

    private fun setupSeeMoreList(comment: String) {
        memberSeeMoreIndexList.clear()
        memberSeeMoreIndexList.addAll(getSeeMoreIndex(comment))
    }

    private fun showNineCookiesSuccess() {
        // Cancels the pending send, so rapid taps add to one batch. The batch is sent 3000 ms
        // after the last tap. For example, taps at 0 s, 1 s and 2 s send 3 at 5 s.
        mHandler.removeCallbacksAndMessages(null)
        // A hidden footer means no batch is in progress, so counting restarts at 1. Otherwise the
        // running count goes up by one, for example 4 becomes 5.
        countNineCookies = if (binding.linearFooter.visibility == View.GONE) 1 else countNineCookies!! + 1
        showHitWithS()
        val count9Cookies: String = countNineCookies.toString()
        for (d in count9Cookies) {
            Character.digit(d, 10)
        }
        // A one-digit count uses only imageNine, so the tens image is hidden.
        if (count9Cookies.length == 1) {
            binding.imageTen.visibility = View.GONE
            if (countNineCookies == 1) {
                hideS()
            } else if (countNineCookies == 0) {
                hideS()
            }
        } else {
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
        showLikeController.showLove(
            9,
            showLikeController.currentLikeCount,
            true,
            0,
            countNineCookies!!
        )
        mHandler.postDelayed({
            // Read when the delayed send runs, so it holds the total of every tap in the batch.
            // The async callback below uses this value, not later taps.
            val sendCookies = countNineCookies
            val user = UserManager.getInstance().getNinecookies()
            // Uses the cached gift SKU when one is present. Otherwise it fetches one first, and
            // nothing is sent if the fetch returns null.
            if (user != null) {
                // The item type picks the send call. Any unlisted type falls back to the timeline
                // send.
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
                        override fun onSuccess(rawValue: Skus?) {
                            if (rawValue == null) return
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

    private fun showS() {
        binding.imageEleven.visibility = View.VISIBLE
    }

    private fun showHitWithS() {
        binding.linearFooter.visibility = View.VISIBLE
        binding.linearBottom.visibility = View.VISIBLE
        binding.imageNine.visibility = View.VISIBLE
        binding.imageEleven.visibility = View.VISIBLE
    }

    private fun showToolTips() {
        binding.relativeBottom.visibility = View.VISIBLE
    }

}
