package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipLiveFragment
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomFragmentDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.ChatView
import app.res.ColorRes
import app.res.SecondaryResIds
import app.ui.binding.FeedItemBinding
import java.util.Calendar
import java.util.Date

/**
 * Live player screen. It sends stream events to PlayerCallback and handles the chat delay, likes,
 * balloons and the overlay dialogs.
 */
class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private var balloonAdapter: BalloonAdapter? = null
    private lateinit var binding: FeedItemBinding
    private var liveModelInfo: LiveInfoData? = null
    private lateinit var livePlayerModel: LivePlayerModel
    private var mChatView: ChatView? = null
    private var mLikeTime: Date? = null
    private var mLiveUrlInfo: LiveUrlInfo? = null
    private var mMemberProfile: MemberProfile? = null
    private var playerCallback: PlayerCallback? = null
    private lateinit var upVoteController: UpvoteViewController

    private var useAbleBalloonList: List<GiftFloatMessageLiveInfo>? = listOf()
    private var listAllBalloon = listOf<GiftFloatMessageLiveInfo>()
    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = listOf()
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = listOf()

    private var canSendLike: Boolean = false
    /**
     * These stay null until stream info or a toggle sets them.
     */
    private var mDelayChat: Long? = null
    private var mIsDelayChat: Boolean? = null
    private var mDelayHeart: Long? = null

    interface PlayerCallback {
        fun onMemberStreamEnd()
        fun onStreamUrlReady(streamUrl: String, userAgent: String)

        fun pausePlayer()
        fun resumePlayer()
        fun startPlayer()
        fun stopPlayer()
    }

    private fun onScheduleInfoLoaded(isSuccess: Boolean, info: ScheduleModelInfo?) {
        // The row is only shown on success with a non-empty description. It is never hidden here.
        if (isSuccess) {
            if (!TextUtils.isEmpty(info?.description)) {
                binding.itemRow?.visible()
                binding.titleText?.text = info?.description
                binding.titleText?.setOnClickListener {
                    showLiveCaption(info)
                }
            }
        }
    }

    private fun showLiveCaption(info: ScheduleModelInfo?) {
        var dialog = CustomFragmentDialog.newInstance(
            "Live Caption",
            info?.description ?: ""
        )
        // Reuse an already attached dialog instead of stacking a new one
        val existing = childFragmentManager.findFragmentByTag(CustomFragmentDialog::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as CustomFragmentDialog
        }
        showDialog(FragmentLauncher(dialog).fragment)
    }

    private fun onResumeClick(view: View) {
        playerCallback?.resumePlayer()
    }

    private fun onPauseClick(view: View) {
        playerCallback?.pausePlayer()
    }

    private fun onMemberProfileClick(view: View) {
        val fragment = ProfileLiveFragment.newInstance(liveModelInfo?.memberId)
        fragment.show(parentFragmentManager, "")
    }

    // Toggles between the live chat delay and showing chat messages without delay
    private fun onSkipChatDelayClick(view: View) {
        // A null mIsDelayChat counts as not delayed, so the first tap turns the delay on.
        if (mIsDelayChat == true) {
            mIsDelayChat = false
            binding.skipChatText?.text = "Unskip"
            binding.skipChatText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chatUnskipText))
            // Skipping sets a one-second delay rather than zero.
            mDelayChat = 1L
        } else {
            mIsDelayChat = true
            binding.skipChatText?.text = "Skip"
            binding.skipChatText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chatSkipText))
            // If there is no stream info or it has no delay, the delay becomes 0.
            mDelayChat = mLiveUrlInfo?.chatDelaySeconds ?: 0L
        }
    }

    private fun onTopVipClick(view: View) {
        val memberProfile = mMemberProfile
        if (memberProfile != null) {
            childFragmentManager?.let { fragmentManager ->
                var fragment = TopTodayVipLiveFragment.newInstance(memberProfile)
                // Looks up the fragment by its class-name tag and reuses it with the new arguments
                // so a second copy is not stacked.
                val existing = childFragmentManager.findFragmentByTag(TopTodayVipLiveFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as TopTodayVipLiveFragment
                }
                FragmentLauncher(fragment).show(fragmentManager)
            }
        }
    }

    private fun onBackClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L)
        // Back is pressed right away, not from the animation callback as the other buttons do.
        activity?.onBackPressed()
    }

    private fun onFollowClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            onFollowOrUnFollowMember()
        }
    }

    private fun onInventoryClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            startActivity(Intent(context, MyInventoryActivity::class.java))
        }
    }

    private fun resetPagerToFirstPage() {
        // false jumps to page 0 without a smooth scroll.
        binding.pager?.setCurrentItem(0, false)
    }

    private fun onShareClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.7f, 0L, 250L) {
            var fragment = CustomDialogShareFragment.newInstance(
                "${BaseAPI.getShareSchemeUrl(requireContext())}/member-live/${livePlayerModel.liveId}",
                getString(SecondaryResIds.shareLiveMessage),
                livePlayerModel.hashtags
            )
            // Same reuse-by-tag rule as the other dialogs in this class.
            val existing = childFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
            if (existing != null) {
                existing.arguments = fragment.arguments
                fragment = existing as CustomDialogShareFragment
            }
            FragmentLauncher(fragment).show(childFragmentManager)
        }
    }

    private fun onDonateClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.8f, 0L, 250L) {
            // Nothing opens unless a host activity and a member profile are both present.
            if (baseActivity() != null && mMemberProfile != null) {
                var fragment = ProfileDonateFragment.newInstance(
                    DonateType.MEMBER_LIVE.donateType,
                    livePlayerModel.liveId.toLong(),
                    mMemberProfile!!
                )
                // Same reuse-by-tag rule as the other dialogs in this class.
                val existing = childFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as ProfileDonateFragment
                }
                FragmentLauncher(fragment).show(childFragmentManager)
            }
        }
    }

    private fun onFavoriteClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.7f, 0L, 250L) {
            updateFavorite()
        }
    }

    private fun onLikeClick(view: View) {
        // Closes the soft keyboard from whatever view has focus.
        KeyboardUtils.hideKeyboard(this.view?.rootView?.findFocus())
        // The heart animation runs on every tap, even when the like itself is not sent.
        upVoteController.showLove(
            upVoteController.currentLikeCount + 1L,
            upVoteController.currentLikeCount,
            true,
            0,
            0L
        )
        val calendar = Calendar.getInstance()
        val now = calendar.time
        // A like is only sent once the heart delay since the previous like has passed
        val remainingSeconds = ((mLikeTime?.time ?: 0L) - (now?.time ?: 0L)) / 1000
        // The difference is cut to whole seconds toward zero, so a wait under one second counts as
        // passed. With no earlier like, mLikeTime is null and the value is negative, so the first
        // like is always sent.
        canSendLike = remainingSeconds <= 0L
        if (canSendLike) {
            sendLike()
            // The stored count only grows when a like is actually sent.
            upVoteController.currentLikeCount = upVoteController.currentLikeCount + 1L
            // Example: with mDelayHeart = 3, the next like can be sent three seconds from now. A
            // null delay means no wait.
            calendar.add(Calendar.SECOND, mDelayHeart?.toInt() ?: 0)
            mLikeTime = calendar.time
        }
    }

    private fun setupSwitchBalloonOffListener() {
        mChatView?.switchBalloonOff?.setOnClickListener {
            onSwitchBalloonOffClick()
        }
    }

    private fun onSwitchBalloonOffClick() {
        val useAbleBalloonList = useAbleBalloonList
        if (useAbleBalloonList != null && !useAbleBalloonList.isEmpty()) {
            setupSwitchBalloonOn()
        } else {
            // The usable balloon list is empty or null, so the balloon data is loaded first.
            getFloatMessageInfo { isSuccess: Boolean, message: String ->
                if (isSuccess) {
                    getMemberBalloon { _: Boolean, _: String ->
                        listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
                        downloadDefaultBalloon { isDownloaded: Boolean ->
                            if (isDownloaded) {
                                filterBalloonUseAble(listAllBalloon) { list: List<GiftFloatMessageLiveInfo>?, _: Boolean ->
                                    balloonAdapter?.setInfo(list ?: listOf())
                                    balloonAdapter?.setBalloonOnClickListener(this)
                                    balloonAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        // This runs as soon as the download starts, without waiting for the
                        // adapter to be filled.
                        setupSwitchBalloonOn()
                    }
                } else {
                    // On failure the member balloons are still loaded, and the float-message error
                    // is passed on with them.
                    getMemberBalloon { isLoaded: Boolean, result: String ->
                        onMemberBalloonLoadedAfterFloatMessageError(message, isLoaded, result)
                    }
                }
            }
        }
    }
}
