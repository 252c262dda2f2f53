/*
 * Shows one recorded video page, either a playback or a mini video, over a player that the parent
 * PlaybackFragment owns, and drives its overlay controls, stats, like, follow, gift and share
 * actions. The video record comes from the arguments in onCreate; onAttach takes the parent and
 * registers on the default EventBus; onViewCreated then runs initView, initValue and initService
 * in that order, first fetching the full record by id when needed. initView borrows the parent's
 * playerController and installs an event listener that feeds the seek bar and time labels. Overlay
 * menus hide themselves 3 seconds after most interactions unless isAutoHideMenu has been cleared.
 * EventBus events for page selection, recommended-video taps, gifts and follow changes update the
 * shared liveModelInfo, giftTotal, tempLike, isLiked and isFollowing state.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.ExoplayerController
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CatchupCloseButtonClickEvent
import com.melnevex.core.bnkcore.event.CatchupRecommendOnClickEvent
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.RefreshLiveListEvent
import com.melnevex.core.bnkcore.event.RepeatPlayEvent
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.chat.minivideo.MiniVideoChatFragment
import com.melnevex.core.bnkcore.flow.live.activities.MemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.MemberProfilePlaybackAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.profile.interfaces.FragmentCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ContentVideoStatsInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.isCanShowDialog
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Locale

import app.res.AppStyles
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

import app.ui.binding.FlexboxBinding
import app.ui.binding.MediaPageBinding
import app.ui.binding.LiveRightMenuBinding
import app.ui.binding.BadgeItemBinding

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * The chat sheet reports message counts through the first interface and the donate summary dialog
 * reports a sent gift through the second; only the gift report changes anything here.
 */
class MainPlaybackPlayerFragment : BNKFragment(),
    MiniVideoChatFragment.OnUpdateMessageCountListener,
    DonateSummaryFragmentDialog.OnSentGiftListener {

    /**
     * Message counts from MiniVideoChatFragment are accepted and dropped; this page shows no
     * count.
     */
    override fun onUpdateMessageCount(count: Long) {

    }

    /**
     * Set only in onAttach when the parent fragment is a PlaybackFragment. initView reads its
     * playerController, so the fragment must be hosted as a child of PlaybackFragment, or the
     * lateinit read throws.
     */
    private lateinit var mPlaybackFragment: PlaybackFragment
    /**
     * Assigned in onCreateView; every view lookup below goes through it, so the view-touching
     * methods need the view to exist.
     */
    private lateinit var binding: MediaPageBinding
    /**
     * Borrowed from the parent in each initView run. This page sets and clears the player's event
     * listener and calls play, pause and seek on it, but does not create it.
     */
    private var playerController: PlayerController? = null

    // set data from bundle
    private lateinit var liveModelInfo: LiveVideoData

    /**
     * Guard for lockClick: true for 500 ms after an accepted click, during which further guarded
     * clicks are dropped.
     */
    private var isLoading = false
    /**
     * Read from the arguments in setPlayerInfo and passed on in CatchupRecommendOnClickEvent so
     * the next page opens in the same mode.
     */
    private var isStandAloneMode = false
    /**
     * Chooses between the mini video and playback layouts in initValue and between the two stats
     * endpoints in loadVideoStat.
     */
    private var isMinivideo = false
    /**
     * Tracks whether the overlay menus are showing; showMenuLayout and hideMenuLayout keep it in
     * step, and the footer tap reads it to decide whether to hide or show.
     */
    private var isShowMenuLayout = true
    /**
     * Null until the recommended list arrives and setupCatchupRecommend attaches it to
     * statsLayout; the footer tap checks it to collapse an expanded sheet first.
     */
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    private var catchUpAdapter: MemberProfilePlaybackAdapter? = null
    /**
     * Delay in milliseconds between reposts of SCROLLING_RUNNABLE.
     */
    internal val duration = 10
    internal val pixelsToMove = 3
    /**
     * Runs the delayed auto-hide action; onAutoHideAllMenu and onDestroyView clear everything
     * pending on it, so nothing else should be posted here.
     */
    private val handler = Handler()
    /**
     * Read when the 3-second auto-hide fires, not when it is scheduled. Taps that open a dialog,
     * pause, follow or drag the sheet set it false so the overlay stays; resume and seek set it
     * true again.
     */
    private var isAutoHideMenu = true
    /**
     * Comes from AUTO_START. When true, initService loads stats, like and follow state at once;
     * otherwise those wait for a matching VideoSelectEvent.
     */
    private var playWhenReady = false
    /**
     * True while the user drags the seek bar thumb, so player progress ticks do not pull the thumb
     * back under the finger.
     */
    private var isUserSeeking = false

    /**
     * Falls back to -1 when no profile is signed in.
     */
    private var mUserId = UserManager.instance.getProfile()?.id ?: -1L
    /**
     * The user id sent with follow checks, follow and unfollow calls and gift lookups. The !!
     * makes creating the fragment throw when no profile is signed in, so a profile must exist
     * before this page is built.
     */
    private var mockUserId = UserManager.instance.getProfile()!!.id

    /**
     * Gift total shown on the page: replaced by each stats load and increased by matching
     * SendMemberGiftEvent events.
     */
    private var giftTotal: Long = 0
    /**
     * Like count shown on the page, seeded from the stats load and then moved by one on each
     * successful like or unlike.
     */
    private var tempLike: Int = 0
    /**
     * Flipped as soon as the like button is tapped, before the server answers, and set from the
     * like check in isLikedVideo.
     */
    private var isLiked: Boolean = false
    /**
     * Chooses follow or unfollow on the next tap; set from the follow check and from each follow
     * or unfollow result.
     */
    private var isFollowing: Boolean = false
    /**
     * Filled by loadVideoStat when the member profile lookup returns one; null before that. Gift
     * button visibility, the graduation chip and the donate dialog read it.
     */
    private var mMemberProfile: MemberProfile? = null

    // Right-hand live menu
    private val liveRightMenuLayout: LiveRightMenuBinding
        get() = binding.controlsBinding

    /**
     * Like the right-menu getter, this reads the binding on every access, so it is only valid
     * while the view exists.
     */
    private val miniVideoDetailLayout: FlexboxBinding
        get() = binding.infoBinding

    companion object {

        /**
         * Held in the companion, so one listener is shared by every instance and outlives any
         * single fragment.
         */
        private var fragmentCallbackListener: FragmentCallback? = null
        /**
         * Argument keys written by newInstance and read back in onCreate and setPlayerInfo.
         */
        private const val STAD_ALONE_MODE = "stand_alone_mode"
        const val INFO = "info"
        private const val MINI_VIDEO = "mini_video"
        private const val AUTO_START = "auto_start"
        const val CONTROLLER = "controller"
        private const val PLAYER_CONTROLLER = "player_controller"

        fun setOnDataChangedListener(fragmentCallbackListener: FragmentCallback) {
            this.fragmentCallbackListener = fragmentCallbackListener
        }

        /**
         * Builds the page from a video record and mode flags. With autoStart left false the page
         * skips the stats, like and follow requests in initService and loads them only when a
         * VideoSelectEvent names its video.
         */
        fun newInstance(
            playerModel: LiveVideoData,
            isMinivideo: Boolean,
            standAloneMode: Boolean,
            autoStart: Boolean = false
        ): MainPlaybackPlayerFragment {
            val fragment = MainPlaybackPlayerFragment()
            val bundle = Bundle()
            bundle.putParcelable(INFO, playerModel)
            bundle.putBoolean(STAD_ALONE_MODE, standAloneMode)
            bundle.putBoolean(MINI_VIDEO, isMinivideo)
            bundle.putBoolean(AUTO_START, autoStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registration here is paired with unregistering in onDetach, so events reach the fragment
     * from attach to detach, including while its view is being rebuilt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PlaybackFragment) {
            mPlaybackFragment = parentFragment as PlaybackFragment
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Reads the video record and mode flags before any view exists, which initView, initValue and
     * initService rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            setPlayerInfo(it)
            playWhenReady = it.getBoolean(AUTO_START)
        }
    }

    /**
     * The root coordinator is the fragment's view; the player surface itself belongs to the
     * parent.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MediaPageBinding.inflate(inflater, container, false)
        return binding.rootCoordinator
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val memberId = liveModelInfo.memberId
        // A member id of -1 marks a record that arrived without full details. The playback is
        // fetched by id first, and the three init steps run after the fetched record has replaced
        // liveModelInfo, or on the bundle data if the fetch fails. Otherwise they run at once on
        // the bundle data.
        if (memberId != null && memberId == -1L) {
            // The request is kept in disposables, the base fragment's collection, together with
            // every other request this page starts.
            disposables.add(loadPlaybackById {
                initView()
                initValue()
                initService()
            })
        } else {
            initView()
            initValue()
            initService()
        }
    }

    /**
     * Matches the register call in onAttach so the bus stops delivering to a detached fragment.
     */
    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Clearing the listener stops the parent's player from calling into this page's released
     * views, and removing handler callbacks drops any pending auto-hide.
     */
    override fun onDestroyView() {
        playerController?.clearListener()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    /**
     * Tells list screens to reload once this page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(RefreshLiveListEvent())
    }

    /**
     * A finished video restarts from the beginning; otherwise playback resumes and the auto-hide
     * timer is restarted. Either way the pause icon is shown, since the player is expected to be
     * running.
     */
    override fun onStart() {
        super.onStart()
        if (playerController?.isEnded == true) {
            playerController?.replay()
        } else {
            playerController?.resume()
            isAutoHideMenu = true
            onAutoHideAllMenu()
        }
        showPauseIcon()
    }

    /**
     * The overlay is hidden in picture-in-picture so only the video shows in the small window.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        binding.coordinatorLayout?.setVisible(!isInPictureInPictureMode)
    }

    /**
     * This page posts the event itself: true when the recommended sheet expands, false when it
     * collapses or playback starts. True hides the back button, false shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCatchupCloseButtonClickEvent(event: CatchupCloseButtonClickEvent) {
        val isCloseButton = event.isCloseButton
        if (isCloseButton) binding.dislikeImage?.visibility = View.GONE
        else binding.dislikeImage?.visibility = View.VISIBLE
    }

    /**
     * The pager posts the id of the page brought on screen; only the page whose video id matches
     * loads stats, like and follow state. For example, with videoId 42 only the page holding video
     * 42 loads; a page with a null id never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelect(event: VideoSelectEvent) {
        val currentPosition = event.videoId
        if (liveModelInfo.id != null && currentPosition == liveModelInfo.id) {
            loadVideoStat()
            val liveId: Long = liveModelInfo.id ?: -1L
            isLikedVideo(liveId)
            val memberId: Long = liveModelInfo.memberId ?: -1L
            onCheckFollowMember(memberId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCatchupRecommend(event: CatchupRecommendOnClickEvent) {
        // PlaybackFragment plays the tapped video; this page takes its info, stats and like and
        // gift target, and the parent's new player. Only the resumed page, the one shown, takes
        // it; pages of screens left under it keep their own video.
        if (!isResumed) return
        // An event without a record leaves the current video in place and fetches nothing.
        liveModelInfo = event.catchUpInfo ?: return
        // The three init steps run again, so click handlers are rebound and playerController is
        // read again from the parent after the fetch.
        disposables.add(loadPlaybackById {
            initView()
            initValue()
            initService()
        })
    }

    /**
     * Follow state may have changed on another screen, so it is checked again for the current
     * member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event: UpdateOshiMember) {
        val memberId: Long = liveModelInfo.memberId ?: -1L
        onCheckFollowMember(memberId)
    }

    /**
     * Gifts for another video are ignored. For this one the total is raised locally instead of
     * refetched: a total of 1200 and a gift of 300 show 1500 in both labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftSuccess(event: SendMemberGiftEvent) {
        val contentId = event.contentId
        if (liveModelInfo.id != null && contentId == liveModelInfo.id) {
            giftTotal += event.giftTotal
            liveRightMenuLayout.priceText?.text = giftTotal.toShortFormat() ?: ""
            binding.durationText?.text = giftTotal.toShortFormat() ?: ""
        }
    }

    /**
     * Skipped once the view is destroyed, since the seek bar belongs to that view.
     */
    fun setPlayerProgress(duration: Int, progress: Int) {
        if (!isDestroyedView) {
            binding.progressSeekBar.max = duration
            binding.progressSeekBar.progress = progress
        }
    }

    /**
     * Fills the title and publish date, binds every control on the page and takes the parent's
     * player. Running it again replaces the listeners rather than adding more.
     */
    override fun initView() {
        binding.titleText?.text = liveModelInfo.content
        // A record known only by its id (its fetch failed) has an empty date, which is not parsed.
        val parseDate = liveModelInfo.publishedAt?.ifEmpty { null }?.toServerDate()?.toDate()
        val month = liveModelInfo.publishedAt?.ifEmpty { null }?.toServerDate()?.monthOfYear
        // Today and yesterday show the day word plus HH:mm; any other day shows the two-digit day,
        // the month text from getMonthThailandFormatted, the year and " at HH:mm". The comparison
        // needs getDateFormattedTodayType to return the same text as the today and yesterday
        // string resources.
        if (!liveModelInfo.publishedAt.isNullOrEmpty()) {
            val todayType = DateTimeUtils.getDateFormattedTodayType(parseDate!!, "dd MM yyyy")
            if (todayType == getString(SecondaryResIds.today)) {
                binding.currentTimeText.text =
                    (getString(SecondaryResIds.today) + " at " + DateTimeUtils.getDateFormatted(parseDate, "HH:mm"))
            } else if (todayType == getString(SecondaryResIds.yesterday)) {
                binding.currentTimeText.text =
                    (getString(SecondaryResIds.yesterday) + " at " + DateTimeUtils.getDateFormatted(parseDate, "HH:mm"))
            } else {
                val dateFormatted = DateTimeUtils.getDateFormatted(parseDate, "dd") + " "
                val monthFormatted =
                    (DateTimeUtils.getMonthThailandFormatted(requireContext(), month!!) + " ")

                val year = DateTimeUtils.getDateFormatted(parseDate, "yyyy")

                val times = " at " + DateTimeUtils.getDateFormatted(parseDate, "HH:mm")

                binding.currentTimeText.text = dateFormatted + monthFormatted + year + times

            }
        }

        // This image acts as the back button; going back waits for the bounce animation to finish.
        binding.dislikeImage.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                activity?.onBackPressed()
            }
        }

        // Opening the profile pauses the video and keeps the menu on screen so the page is still
        // paused with controls when the user returns.
        liveRightMenuLayout.inlineVoucher?.setOnClickListener {
            goToMemberProfile(liveModelInfo.memberId ?: -1L)
            isAutoHideMenu = false
            playerController?.pause()
            showPlayIcon()
        }

        // Pause and the play icon take effect at once; navigation to the profile waits until the
        // bounce animation ends.
        binding.bannerImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                goToMemberProfile(liveModelInfo.memberId ?: -1L)
            }
            playerController?.pause()
            isAutoHideMenu = true
            showPlayIcon()
        }

        // Read again on every initView because after a recommended-video tap the parent may hold a
        // different player.
        playerController = mPlaybackFragment.playerController
        playerController?.setEventListener(object : ExoplayerController.EventListener {
            // When playback starts, the whole overlay, the recommended strip and the back button
            // are shown, and the 3-second auto-hide is armed.
            override fun onStartPlay() {
                binding.authorAvatar.visibility = View.GONE
                binding.footerLayout?.visibility = View.VISIBLE
                showPauseIcon()
                showMenuLayout()
                showCatchupRecommendedLayout()
                showBackground()

                EventBus.getDefault().post(CatchupCloseButtonClickEvent(false))

                isAutoHideMenu = true
                onAutoHideAllMenu()
            }

            override fun onPauseVideo() {
                showPlayIcon()
            }

            override fun onResumeVideo() {
                showPauseIcon()
            }

            // Mini videos keep their current icon and keep the author avatar hidden when playback
            // stops.
            override fun onStopVideo() {
                if (!isMinivideo) {
                    showPlayIcon()
                    binding.authorAvatar.visibility = View.VISIBLE
                }
            }

            // Position and duration are milliseconds. The labels are formatted in UTC so a
            // millisecond count reads as elapsed time, e.g. 65000 shows 00:01:05. From the last
            // second on, e.g. from 59000 of 60000, every tick posts a RepeatPlayEvent.
            override fun onUpdate(pos: Long, deration: Long) {
                if (!isDestroyedView && !isUserSeeking) {
                    binding.progressSeekBar?.max = deration.toInt()
                    binding.progressSeekBar?.progress = pos.toInt()
                    binding.dateText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")
                    binding.viewCountText?.text =
                        DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")
                    playerController?.currentPosition()
                    playerController?.currentDuration
                    Log.d("ASAS", "onUpdate")
                    if ((pos) >= (deration - 1000)) {
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                }
            }
        })

        liveRightMenuLayout.voucherFrame?.visibility = View.INVISIBLE
        // The donate dialog is reused when one is already attached under its class name; it gets
        // the new arguments so it shows the current video id and member profile.
        liveRightMenuLayout.badgeContainer?.setOnClickListener {
            isAutoHideMenu = false
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                var profileDonateFragment = ProfileDonateFragment.newInstance(
                    DonateType.LIVE_PLAYBACK.donateType,
                    liveModelInfo.id ?: 0L,
                    mMemberProfile
                )
                val fragmentByTag = childFragmentManager.findFragmentByTag(
                    ProfileDonateFragment::class.java.name
                )
                if (fragmentByTag != null) {
                    fragmentByTag.arguments = profileDonateFragment.arguments
                    profileDonateFragment = fragmentByTag as ProfileDonateFragment
                }
                val dialogFragment = FragmentLauncher(profileDonateFragment)
                dialogFragment.show(childFragmentManager)
            }
        }

        // The link is the share scheme base plus "/member-playback/" plus the video id, with
        // nothing after the slash when the id is null. An existing share dialog is reused with the
        // new arguments, as with the donate dialog.
        liveRightMenuLayout.labelContainer?.setOnClickListener {
            isAutoHideMenu = false
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                val shareText = BaseAPI.getShareSchemeUrl(requireContext()) + "/member-playback/" +
                        (liveModelInfo.id ?: "")
                var shareFragment =
                    CustomDialogShareFragment.newInstance(shareText, null, liveModelInfo.hashtags)
                val fragmentByTag = childFragmentManager.findFragmentByTag(
                    CustomDialogShareFragment::class.java.name
                )
                if (fragmentByTag != null) {
                    fragmentByTag.arguments = shareFragment.arguments
                    shareFragment = fragmentByTag as CustomDialogShareFragment
                }
                val dialogFragment = FragmentLauncher(shareFragment)
                dialogFragment.show(childFragmentManager)
            }
        }

        // The like toggle runs after the bounce animation and keeps the menu visible.
        liveRightMenuLayout.iconContainer?.setOnClickListener {
            isAutoHideMenu = false
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                sendLike()
            }
        }

        // Pausing keeps the menu visible while the video is stopped; resuming re-arms the
        // auto-hide. A finished video is replayed from the start instead of resumed.
        binding.avatarImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 255L) {

            }
            if (playerController?.isPlaying == true) {
                playerController?.pause()
                isAutoHideMenu = false
                showPlayIcon()
            } else {
                if (playerController?.isEnded == true) {
                    playerController?.replay()
                } else {
                    playerController?.resume()
                    isAutoHideMenu = true
                    onAutoHideAllMenu()
                }
                showPauseIcon()
            }
        }

        // Hides the overlay when it is showing. When it is hidden and the recommended sheet is
        // expanded, the first tap only collapses the sheet, and the sheet callback then shows the
        // menu.
        binding.footerLayout?.setOnClickListener {
            isAutoHideMenu = false
            if (isShowMenuLayout) {
                hideMenuLayout()
                hideCatchupRecommendedLayout()
                hideBackground()
            } else {
                if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {

                    showMenuLayout()
                    showCatchupRecommendedLayout()
                    showBackground()
                }

            }
        }

        // In playback mode setPlaybackViewMode replaces this listener with one that also keeps the
        // menu visible.
        liveRightMenuLayout.labelIcon?.setOnClickListener {
            onFollowOrUnFollowMember()
        }

        // Progress values are milliseconds because onUpdate sets max to the duration. Only changes
        // made by the user seek; the player's own progress updates do not.
        binding.progressSeekBar?.let {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        playerController?.seekTo(progress.toLong())
                        binding.dateText.text = DateTime().withMillis(progress.toLong()).toDateFormatUTC("HH:mm:ss")
                        isAutoHideMenu = true
                        onAutoHideAllMenu()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = true
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = false
                }
            })
        }

        // Rewinds 10 seconds, clamped at zero: at 7000 ms the target 7000 - 10000 = -3000 becomes
        // 0. At position 0 nothing is seeked, but the auto-hide is still re-armed.
        binding.buttonsLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(binding.closeImage, 1.2F, 0L, 255L) {
                val currPos = playerController?.currentPosition() ?: 0
                var pos = 0L
                if (currPos > 0) {
                    pos = (playerController?.currentPosition() ?: 0) - (10 * 1000)
                    if (pos < 0) pos = 0
                    binding.dateText.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")
                    playerController?.seekTo(pos)
                }
                isAutoHideMenu = true
                onAutoHideAllMenu()
            }
        }

        // Skips forward 10 seconds when that stays within the duration: at 20000 ms of a 60000 ms
        // video the target is 30000.
        binding.reactionsLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(binding.likeImage, 1.2F, 0L, 255L) {
                var pos = 0L
                val nextPos = (playerController?.currentPosition() ?: 0) + (10 * 1000)
                if (nextPos <= (playerController?.currentDuration ?: 0)) {
                    pos = nextPos
                }
                binding.dateText.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")
                playerController?.seekTo(pos)
                isAutoHideMenu = true
                onAutoHideAllMenu()
            }
        }

    }

    /**
     * Lays out the page for the mode taken from the arguments and then hides the voucher frame.
     */
    override fun initValue() {
        if (isMinivideo) {
            setMinivideoViewMode()
        } else {
            setPlaybackViewMode()
        }
        liveRightMenuLayout.voucherFrame.visibility = View.GONE
    }

    /**
     * playWhenReady is a plain Boolean, so the let block always runs; the loads happen only when
     * AUTO_START was true. These are the same three calls onPageSelect makes for a matching page.
     */
    override fun initService() {
        playWhenReady?.let {
            if (it) {
                loadVideoStat()
                val liveId: Long = liveModelInfo.id ?: -1L
                isLikedVideo(liveId)
                val memberId: Long = liveModelInfo.memberId ?: -1L
                onCheckFollowMember(memberId)
            }
        }
    }

    /**
     * Playback layout: side column hidden, bottom bar and like icon shown. In the brand app the
     * gift and follow buttons are hidden and the name label gets a top margin of 8 / 2 = 4 raw
     * pixels. Elsewhere the gift button is hidden only when a loaded profile says gifts are
     * disabled; a profile not loaded yet leaves it visible until loadVideoStat decides.
     */
    private fun setPlaybackViewMode() {
        binding.tagsLayout?.visibility = View.GONE
        binding.playerContainer?.visibility = View.VISIBLE
        binding?.bottomLayout?.visibility = View.VISIBLE
        binding.sideContainer?.visibility = View.GONE
        liveRightMenuLayout.iconContainer?.visibility = View.VISIBLE
        liveRightMenuLayout.avatarContainer?.visibility = View.GONE
        liveRightMenuLayout.coverImage?.visibility = View.GONE
        liveRightMenuLayout.iconImage?.visibility = View.VISIBLE
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            liveRightMenuLayout.badgeContainer?.visibility = View.GONE
            liveRightMenuLayout.labelIcon?.visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 8.div(2), 0, 0)
            liveRightMenuLayout.packageName.layoutParams = params
        } else {
            if (mMemberProfile?.isGiftEnabled == false) {
                liveRightMenuLayout.badgeContainer?.visibility =  View.GONE
            } else {
                liveRightMenuLayout.badgeContainer?.visibility =  View.VISIBLE
            }
            liveRightMenuLayout.labelIcon?.visibility = View.VISIBLE
        }
        // Replaces the follow listener set in initView with one that also keeps the menu on
        // screen.
        liveRightMenuLayout.labelIcon?.setOnClickListener {
            isAutoHideMenu = false
            onFollowOrUnFollowMember()
        }
        liveRightMenuLayout.avatarContainer?.visibility = View.GONE
        liveRightMenuLayout.coverContainer?.visibility = View.GONE
    }

    /**
     * Mini video layout: side column with title and hashtag chips, no bottom bar. Each hashtag is
     * inflated as a badge with a "#" prefix, e.g. music becomes #music; with no hashtags the row
     * is INVISIBLE and still takes its space.
     */
    private fun setMinivideoViewMode() {
        binding.tagsLayout?.visibility = View.GONE
        binding.playerContainer?.visibility = View.VISIBLE
        binding?.bottomLayout?.visibility = View.GONE
        binding.sideContainer?.visibility = View.VISIBLE

        miniVideoDetailLayout.titleView?.text = liveModelInfo.name

        if (liveModelInfo.hashtags.isNotEmpty()) {
            miniVideoDetailLayout.flexboxLayout?.visibility = View.VISIBLE
            liveModelInfo.hashtags.forEach {
                miniVideoDetailLayout.flexboxLayout?.addView(
                    BadgeItemBinding.inflate(layoutInflater).apply {
                        textView.text = "#$it"
                    }.root
                )
            }
        } else {
            miniVideoDetailLayout.flexboxLayout?.visibility = View.INVISIBLE
        }

        if (mMemberProfile?.isGiftEnabled == false) {
            liveRightMenuLayout.badgeContainer?.visibility = View.GONE
        } else {
            liveRightMenuLayout.badgeContainer?.visibility = View.VISIBLE
        }

        liveRightMenuLayout.coverContainer?.visibility = View.GONE
        liveRightMenuLayout.iconContainer?.visibility = View.VISIBLE

        // Opens the chat sheet in the activity's fragment manager for this video id, 0 when the id
        // is null, and registers this page for its message counts.
        liveRightMenuLayout.avatarContainer?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2F, 0L, 250L) {
                baseActivity()?.supportFragmentManager?.let {
                    MiniVideoChatFragment.newInstance(liveModelInfo.id ?: 0)
                        .setListener(this@MainPlaybackPlayerFragment)
                        .show(it, "MiniVideoChatFragment")
                }
            }
        }
    }

    /**
     * statsLayout holds the recommended strip and is also the view the bottom sheet behaviour is
     * attached to.
     */
    private fun showCatchupRecommendedLayout() {
        binding.statsLayout?.visibility = View.VISIBLE
    }

    private fun showCatchupRecommendedMemberProfileLayout() {
        binding.detailsLayout?.visibility = View.VISIBLE
    }

    private fun hideCatchupRecommendedLayout() {
        binding.statsLayout?.visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE, so the member details keep their space while hidden.
     */
    private fun hideCatchupRecommendedMemberProfileLayout() {
        binding.detailsLayout?.visibility = View.INVISIBLE
    }

    /**
     * The two background colours mark whether the overlay is shown; they are swapped together with
     * the menu.
     */
    private fun showBackground() {
        binding.coordinatorLayout?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.shownBackground
            )
        )
    }

    private fun hideBackground() {
        binding.coordinatorLayout?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.hiddenBackground
            )
        )
    }

    /**
     * The graduation chip is shown only when a loaded profile has graduatedAt; with no profile it
     * stays hidden.
     */
    private fun showMenuLayout() {
        isShowMenuLayout = true
        binding.sheetLayout?.visible()
        binding.dislikeImage?.visible()
        binding.playerContainer?.visibility = View.VISIBLE
        binding.bottomLayout?.visibility = View.VISIBLE
        binding.infoLayout?.visibility = View.VISIBLE

        if (mMemberProfile?.graduatedAt == null) {
            binding.chipsLayout?.visibility = View.GONE
        } else {
            binding.chipsLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the same views showMenuLayout shows, and the chip unconditionally.
     */
    private fun hideMenuLayout() {
        isShowMenuLayout = false
        binding.sheetLayout?.gone()
        binding.dislikeImage?.gone()
        binding.playerContainer?.visibility = View.GONE
        binding.bottomLayout?.visibility = View.GONE
        binding.infoLayout?.visibility = View.GONE
        binding.chipsLayout?.visibility = View.GONE
    }

    /**
     * Both the large centre icon and the small button swap together, so they always agree.
     */
    private fun showPauseIcon() {
        binding.coverImage?.setImageResource(ResourceIdTable.pauseIcon)
        binding.avatarImage?.setImageResource(ResourceIdTable.pauseButtonIcon)
    }

    private fun showPlayIcon() {
        binding.coverImage?.setImageResource(ResourceIdTable.playIcon)
        binding.avatarImage?.setImageResource(ResourceIdTable.playButtonIcon)
    }

    /**
     * When shown as a dialog the window is full screen and uses the app's dialog animation.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogWindowAnimation
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.setupDialog(dialog, style)
    }

    /**
     * The style must be set before the dialog is created, so both show variants set it before
     * calling super.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    /**
     * The animation plays at full opacity, then after 1000 ms fades to 0 over 2000 ms.
     */
    private fun showAnimateSendFavorite() {
        binding?.loadingAnimation?.alpha = 1F
        binding?.loadingAnimation?.visibility = View.VISIBLE
        binding?.loadingAnimation?.playAnimation()
        Handler().postDelayed({
            binding.loadingAnimation?.animate()?.alpha(0F)?.setDuration(2000)
        }, 1000)
    }

    /**
     * Only mini videos refetch stats after a gift, so the total comes from the server.
     */
    override fun onSentGiftListener() {
        if (isMinivideo) {
            loadVideoStat()
        }
    }

    /**
     * Fetches the record for the current id, 0 when it is null. On success the fetched record
     * replaces liveModelInfo before the callback runs, so the init steps see the new data.
     */
    private fun loadPlaybackById(callback: (LiveVideoData) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi.getLivePlaybackById(liveModelInfo.id ?: 0L,
            object : IRequestListener<LiveVideoData> {
                override fun onComplete(result: LiveVideoData) {
                    liveModelInfo = result
                    callback(result)
                }

                // On failure the callback runs on the record already held, so the init steps
                // still run.
                override fun onError(errorInfo: ErrorInfo) {
                    callback(liveModelInfo)
                }
            })
    }

    /**
     * The member profile is looked up by member id through getMemberProfile; when none is found
     * the profile views are left as they are but stats are still requested. The mode picks the
     * mini video or the playback stats endpoint.
     */
    private fun loadVideoStat() {
        val memberProfile = liveModelInfo.memberId?.getMemberProfile()
        if (memberProfile != null) {
            mMemberProfile = memberProfile
            if (memberProfile.isGiftEnabled == false) {
                liveRightMenuLayout.badgeContainer?.visibility = View.GONE
            }
            liveRightMenuLayout.packageName?.text = memberProfile.displayName
            binding.memberNameText?.text = memberProfile.displayName
            liveRightMenuLayout.coverImage?.setResizeImageURI(memberProfile.profileImageUrl)
            // The border colour is chosen from the member id, -1 when the profile has none.
            liveRightMenuLayout.iconImage?.setBorderColor(
                context ?: requireActivity(),
                memberProfile.id ?: -1L
            )
            liveRightMenuLayout.iconImage?.setResizeImageURI(memberProfile.profileImageUrl)
            liveRightMenuLayout.coverImageFullWidth?.setResizeImageURI(memberProfile.profileImageUrl)
            binding.thumbnailImage?.setResizeImageURI(memberProfile.profileImageUrl)
            miniVideoDetailLayout.imageView?.setResizeImageURI(memberProfile.profileImageUrl)
            if (isMinivideo) {
                miniVideoDetailLayout.imageView?.setResizeImageURI(memberProfile.profileImageUrl)
                miniVideoDetailLayout.subtitleView?.text = memberProfile.displayName
            }
            onLoadCatchupList(memberProfile)
            if (memberProfile.graduatedAt == null) {
                binding.chipsLayout?.visibility = View.GONE
            } else {
                binding.chipsLayout?.visibility = View.VISIBLE
            }
        }
        if (isMinivideo) {
            loadMiniVideoStat()
        } else {
            loadLiveVideoStat()
        }
    }

    /**
     * A failed request leaves the counters showing their previous values.
     */
    private fun loadLiveVideoStat() {
        disposables.add(
            ClientService.getInstance().realPublicApi.getLivePlaybackStats(liveModelInfo.id ?: 0,
                object : IRequestListener<ContentVideoStatsInfo> {

                    override fun onComplete(videoCatalogInfo: ContentVideoStatsInfo) {
                        setVideoStat(videoCatalogInfo)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }

                }))
    }

    /**
     * Same handling as the playback stats, against the mini video endpoint.
     */
    private fun loadMiniVideoStat() {
        disposables.add(
            ClientService.getInstance().realPublicApi.getMiniVideoStats(liveModelInfo.id ?: 0,
                object : IRequestListener<ContentVideoStatsInfo> {
                    override fun onComplete(videoCatalogInfo: ContentVideoStatsInfo) {
                        setVideoStat(videoCatalogInfo)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                    }

                }))
    }

    /**
     * Null totals become 0, and the likes label is empty when no like total is sent. tempLike is
     * seeded here, so with 1499 likes a later like shows 1500.
     */
    private fun setVideoStat(videoCatalogInfo: ContentVideoStatsInfo) {
        giftTotal = videoCatalogInfo.totalGiftValue?.toLong() ?: 0
        tempLike = videoCatalogInfo.totalLikes?.toInt() ?: 0

        liveRightMenuLayout.priceText?.text = giftTotal.toShortFormat()
        binding.durationText?.text = giftTotal.toShortFormat()
        liveRightMenuLayout.quantityText?.text = videoCatalogInfo.totalLikes?.toLong()?.toShortFormat()
            ?: ""
    }

    /**
     * The answer is carried by success or failure, not by the body: a successful response means
     * liked and any error means not liked.
     */
    private fun isLikedVideo(videoId: Long) {
        disposables.add(
            ClientService.getInstance().realUserAPI
                .isLikeMemberLive(
                    UserManager.instance.getProfile()?.id ?: -1, videoId,
                    object : IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {
                            isLiked = false
                            setLikeUI(isLiked)
                        }

                        override fun onComplete(result: ResponseBody) {
                            isLiked = true
                            setLikeUI(isLiked)
                        }
                    }))
    }

    /**
     * As with the like check, success means following and any error means not following; the
     * returned body is not read.
     */
    private fun onCheckFollowMember(mMemberId: Long) {
        disposables.add(ClientService.getInstance().realUserAPI.getIsFollow(
            mockUserId, mMemberId,
            object : IRequestListener<IsFollowInfo> {

                override fun onError(errorInfo: ErrorInfo) {
                    isFollowing = false
                    setupFollowMember()
                }

                override fun onComplete(isFollow: IsFollowInfo) {
                    isFollowing = true
                    setupFollowingMember()
                }

            })
        )
    }

    /**
     * Picks the request from the last known state.
     */
    private fun onFollowOrUnFollowMember() {
        if (isFollowing) onUnFollow()
        else onFollow()
    }

    /**
     * liveModelInfo.memberId must be set, since !! throws otherwise. An error restores the follow
     * icon; either result posts FollowOrUnFollowEvent so other screens refresh their follow state.
     */
    private fun onFollow() {
        disposables.add(ClientService.getInstance().realUserAPI.putFollow(
            mockUserId, liveModelInfo.memberId!!,
            object : IRequestListener<Boolean> {

                override fun onError(errorInfo: ErrorInfo) {
                    isFollowing = false
                    setupFollowMember()
                    EventBus.getDefault().post(FollowOrUnFollowEvent())
                }

                override fun onComplete(isSuccess: Boolean) {
                    isFollowing = isSuccess
                    setupFollowingMember()
                    EventBus.getDefault().post(FollowOrUnFollowEvent())
                }

            })
        )
    }

    /**
     * An error puts the following icon back, since the member is still followed. Either result
     * posts FollowOrUnFollowEvent.
     */
    private fun onUnFollow() {
        disposables.add(ClientService.getInstance().realUserAPI.putUnfollow(
            mockUserId, liveModelInfo.memberId!!,
            object : IRequestListener<Boolean> {
                override fun onComplete(isSuccess: Boolean) {
                    isFollowing = false
                    setupFollowMember()
                    EventBus.getDefault().post(FollowOrUnFollowEvent())
                }

                override fun onError(errorInfo: ErrorInfo) {
                    isFollowing = true
                    setupFollowingMember()
                    EventBus.getDefault().post(FollowOrUnFollowEvent())
                }

            })
        )
    }

    private fun setupFollowMember() {
        liveRightMenuLayout.labelIcon?.setImageResource(ResourceIdTable.followIcon)
    }

    private fun setupFollowingMember() {
        liveRightMenuLayout.labelIcon?.setImageResource(ResourceIdTable.followingIcon)
    }

    /**
     * Fills the banner with the member's picture and name, then requests recommended videos for
     * this member and current video; an error hides the recommended strip.
     */
    private fun onLoadCatchupList(memberProfile: MemberProfile) {
        binding.bannerImage?.setBorderColor(requireContext(), memberProfile.id ?: -1)
        binding.bannerImage?.setResizeImageURI(memberProfile.profileImageUrl)
        binding.nameText?.text = memberProfile.displayName

        disposables.add(
            ClientService.getInstance().realPublicApi.getMemberCatchupRecommend(
                memberProfile.id ?: -1,
                liveModelInfo.id ?: -1,
                0,
                10,
                object : IRequestListener<List<LiveVideoData>> {
                    override fun onComplete(catchUpList: List<LiveVideoData>) {
                        setupCatchupRecommend(catchUpList)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideCatchupRecommendedLayout()
                    }

                })
        )
    }

    /**
     * Builds a new horizontal adapter for each list. A tap posts CatchupRecommendOnClickEvent with
     * this page's mode flags, and the resumed page loads the chosen video.
     */
    private fun setupCatchupRecommend(catchUpList: List<LiveVideoData>) {
        catchUpAdapter = MemberProfilePlaybackAdapter(requireContext(), false)
        binding?.playlistView?.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = catchUpAdapter
        }
        catchUpAdapter?.apply {
            setInfo(ArrayList(catchUpList))
            setOnitemClickListener(object : OnItemClickListener<LiveVideoData> {
                override fun onClicked(data: LiveVideoData, position: Int) {
                    EventBus.getDefault().post(
                        CatchupRecommendOnClickEvent(
                            data,
                            isMinivideo,
                            isStandAloneMode,
                            playWhenReady
                        )
                    )
                }
            })
        }

        // The sheet cannot be hidden, so it only moves between expanded and collapsed. Expanded
        // shows member details, hides the menu and posts true so the back button hides; collapsed
        // reverses each step and posts false.
        if (binding.statsLayout != null) {
            sheetBehavior = BottomSheetBehavior.from<View>(binding.statsLayout!!)
            sheetBehavior?.isHideable = false

            sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            isAutoHideMenu = false
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {
                            isAutoHideMenu = false
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            isAutoHideMenu = false
                            showCatchupRecommendedMemberProfileLayout()
                            hideMenuLayout()
                            showBackground()

                            EventBus.getDefault().post(CatchupCloseButtonClickEvent(true))
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            hideCatchupRecommendedMemberProfileLayout()
                            showMenuLayout()
                            showBackground()

                            EventBus.getDefault().post(CatchupCloseButtonClickEvent(false))
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // Opens the member's catch-up list screen after pausing the video, guarded by lockClick
        // against double taps.
        binding.commentsLayout?.setOnClickListener {
            lockClick {
                playerController?.pause()
                isAutoHideMenu = true
                showPlayIcon()

                val bundle = Bundle()
                bundle.putLong(MemberCatchUpActivity.KEY_MEMBER_ID, liveModelInfo.memberId ?: -1)
                val intent = Intent(context, MemberCatchUpActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Shows a share dialog for the given text with no tags.
     */
    private fun shareDialog(shareText: String) {
        val dialog = CustomDialogShareFragment.newInstance(shareText, null)
        dialog.show(childFragmentManager, "CustomDialogShareFragment")
    }


    /**
     * Runs the action only when no other guarded action ran in the last 500 ms; two taps 200 ms
     * apart run the action once.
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
     * Every call cancels what is pending and starts a fresh 3000 ms wait, so any interaction
     * restarts the countdown. isAutoHideMenu is checked when the wait ends, so a later tap that
     * clears it stops the hide.
     */
    private fun onAutoHideAllMenu() {
        handler.removeCallbacksAndMessages(null)
        val action = {
            if (isAutoHideMenu) {
                hideMenuLayout()
                hideCatchupRecommendedLayout()
                hideBackground()
            }
        }
        handler.postDelayed(action, 3000)
    }

    /**
     * Main-looper handler for SCROLLING_RUNNABLE.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Once posted, it reposts itself every duration milliseconds until its callbacks are removed.
     */
    private val SCROLLING_RUNNABLE = object : Runnable {
        override fun run() {
            mHandler.postDelayed(this, duration.toLong())
        }
    }

    /**
     * INFO is required; the !! throws when the arguments carry no record. The watch event is
     * logged here, once per creation.
     */
    private fun setPlayerInfo(arguments: Bundle) {
        @Suppress("DEPRECATION")
        liveModelInfo = arguments.getParcelable<LiveVideoData>(INFO)!!
        isStandAloneMode = arguments.getBoolean(STAD_ALONE_MODE)
        isMinivideo = arguments.getBoolean(MINI_VIDEO)
        onTrackFirebase()
    }

    /**
     * Sets the liked or unliked icon on the right-menu like button.
     */
    private fun setLikeUI(isLiked: Boolean) {
        if (isLiked) {
            liveRightMenuLayout.badgeIcon?.setImageResource(ResourceIdTable.likedIcon)
        } else {
            liveRightMenuLayout.badgeIcon?.setImageResource(ResourceIdTable.likeIcon)
        }
    }

    /**
     * The state flips and the icon changes before the server answers. In the brand app the poster
     * fades in over 500 ms and after 1800 ms fades out over 1200 ms; elsewhere the poster is
     * hidden and the favourite animation plays.
     */
    private fun sendLike() {
        isLiked = !isLiked
        if (isLiked) {
            sendLikeService()
            if (AppInfoUtils.instance.IS_BRAND_APP) {

                binding.posterImage?.visible()
                binding.posterImage?.animate()!!.alpha(1f).setDuration(500)

                Handler().postDelayed({
                    binding.posterImage?.animate()!!.alpha(0f).setDuration(1200)
                }, 1800)

            } else {
                binding.posterImage?.gone()
                showAnimateSendFavorite()
            }
        } else {
            sendUnlikeService()
        }
        setLikeUI(isLiked)
    }

    /**
     * On success the icon is set to liked and the shown count rises by one.
     */
    private fun sendLikeService() {
        ClientService.getInstance().realUserAPI.likeMemberLive(
            UserManager.instance.getProfile()?.id ?: -1, liveModelInfo.id ?: -1,
            object : IRequestListener<Boolean> {

                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: Boolean) {
                    setLikeUI(true)
                    tempLike++
                    liveRightMenuLayout.quantityText?.text = tempLike.toShortFormat() ?: ""
                }
            })

    }


    /**
     * On success the icon is set to unliked and the shown count falls by one.
     */
    private fun sendUnlikeService() {
        ClientService.getInstance().realUserAPI.unLikeMemberLive(
            UserManager.instance.getProfile()?.id ?: -1,
            liveModelInfo.id ?: -1,
            object : IRequestListener<Boolean> {

                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: Boolean) {
                    setLikeUI(false)
                    tempLike--
                    liveRightMenuLayout.quantityText?.text = tempLike.toShortFormat() ?: ""
                }
            })
    }

    /**
     * Passes the signed-in user's gift list to the callback, or null when the request fails.
     */
    private fun getUserGifts(callback: (List<UserGiftsInfo>?) -> Unit) {
        ClientService.getInstance().realUserAPI.getUserGift(
            mockUserId,
            object : IRequestListener<List<UserGiftsInfo>> {
                override fun onComplete(userGiftInfos: List<UserGiftsInfo>) {
                    callback(userGiftInfos)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback(null)
                }
            }
        )
    }

    /**
     * The member id travels under the "memberId" extra; lockClick stops a double tap from opening
     * two profile screens.
     */
    private fun goToMemberProfile(memberId: Long) {
        lockClick {
            activity?.let {
                val mBundle = Bundle()
                mBundle.putLong("memberId", memberId)
                val intent = Intent(it, MemberProfileActivity::class.java)
                intent.putExtras(mBundle)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Opens the donate dialog only when the dialog can be shown and the member profile is loaded,
     * reusing an attached dialog as the badge tap does.
     */
    private fun sendGiftLivePlayback() {
        if (isCanShowDialog("ProfileDonateFragment") && mMemberProfile != null) {
            var profileDonateFragment = ProfileDonateFragment.newInstance(
                DonateType.LIVE_PLAYBACK.donateType,
                liveModelInfo.id ?: 0L,
                mMemberProfile
            )
            val fragmentByTag = childFragmentManager.findFragmentByTag(
                ProfileDonateFragment::class.java.name
            )
            if (fragmentByTag != null) {
                fragmentByTag.arguments = profileDonateFragment.arguments
                profileDonateFragment = fragmentByTag as ProfileDonateFragment
            }
            val dialogFragment = FragmentLauncher(profileDonateFragment)
            dialogFragment.show(childFragmentManager)
        }
    }

    /**
     * Logs a watch event with the video id, a device name, the device id and the mode.
     */
    private fun onTrackFirebase() {
        var deviceName: String? = ""
        // On older releases the name stays empty when there is no Bluetooth adapter. With an
        // adapter it is the adapter name if BLUETOOTH is granted, and otherwise the
        // profile name plus brand and model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceName =
                UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(
                    Locale.getDefault()
                ) + " " + Build.MODEL
        } else {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null) {
                val hasBluetoothConnectPermission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH
                ) == PackageManager.PERMISSION_GRANTED
                deviceName = if (!hasBluetoothConnectPermission) UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(
                    Locale.getDefault()
                ) + " " + Build.MODEL
                else mBluetoothAdapter.name
            }
        }
        // The device id is the Android ID from secure settings, read through the fragment's
        // content resolver.
        val androidID = Settings.Secure.getString(
            context?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Each key is sent as a string; a null video id is sent as a null value.
        val bundle = Bundle()
        bundle.putString("id", liveModelInfo.id?.toString())
        bundle.putString("device_name", deviceName)
        bundle.putString("device_id", androidID)
        bundle.putString("mode", "catch-up")

        // The event is sent only while the fragment has a context; setPlayerInfo calls this from
        // onCreate, when it is attached.
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("watch_member_live", bundle) }
    }
}
