/*
 * Shows one scheduled live session as a full-screen transparent sheet that the user can drag off
 * the screen. onCreate reads the launch extras, then initView, initValue and initService run in
 * that order: the first two wire touch, list and button handlers, and the last picks what to show.
 * A session launched as live whose schedule is live jumps straight to the live player. An upcoming
 * session shows its schedule text. An ended session loads catch-up videos and then live schedules,
 * merges them into one list, and shows it in a horizontal row. Every request's Disposable is kept
 * in disposables and released in onDestroy.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityWaitingForLiveBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.flow.discover.adapters.MemberCatchUpAdapter
import com.melnevex.core.bnkcore.flow.live.activities.AllMemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * Implements OnTouchListener itself so that contentLayout can be dragged up or down to dismiss the
 * screen.
 */
class WaitingForLiveActivity : BaseActivity(), View.OnTouchListener {
    /**
     * The schedule received through the intent. Nearly every branch reads it, and a null value
     * makes most of them do nothing.
     */
    private var info: ScheduleModelInfo? = null
    /**
     * Passed to the waiting-for-live request. It holds the string form of a Long when the sender
     * put the id as a number.
     */
    var scheduleId: String? = ""
    private var isOpenFromUrl: Boolean = false
    private var isOpenFromNoti: Boolean = false
    private var isMemberEndLive: Boolean = false
    private var isLive: Boolean = false

    /**
     * Filled from UserManager when the screen is set up and searched by memberId for the caption
     * and the right-hand image.
     */
    private var memberList: List<MemberProfile>? = listOf()
    private val catchUpAdapter by lazy { MemberCatchUpAdapter() }
    private val disposables = CompositeDisposable()
    /**
     * Rows handed to the adapter, with live entries placed first and catch-up videos after them.
     * Items are only appended to it, never cleared.
     */
    private var mScheduleList = arrayListOf<LiveVideoData>()
    private lateinit var binding: ActivityWaitingForLiveBinding

    /**
     * Intent extra keys that senders must use. The schedule id is read under the literal
     * "scheduleId" instead.
     */
    companion object {
        val KEY_IS_FROM_URL = "key_is_from_url"
        val KEY_SCHEDULE_INFO = "scheduleModelInfo"
        val KEY_IS_FROM_NOTI = "key_is_from_noti"
        val KEY_IS_END_LIVE = "key_is_end_live"
        val KEY_IS_LIVE = "key_is_live"
    }

    /**
     * Extras are read before super.onCreate, so the fields are already set by the time the init
     * methods run below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.apply {
            scheduleId = getStringExtra("scheduleId")
            info = getParcelableExtra(KEY_SCHEDULE_INFO)
            isOpenFromUrl = getBooleanExtra(KEY_IS_FROM_URL, false)
            isOpenFromNoti = getBooleanExtra(KEY_IS_FROM_NOTI, false)
            isMemberEndLive = getBooleanExtra(KEY_IS_END_LIVE, false)
            isLive = getBooleanExtra(KEY_IS_LIVE, false)

            // If the id was sent as a Long, getStringExtra returns null and the id is read again
            // as a number. For example, 42L becomes "42", and a missing extra becomes "0".
            if (scheduleId.isNullOrEmpty()) {
                scheduleId = getLongExtra("scheduleId", 0L).toString()
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingForLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A transparent background with a full-size window lets the content render as an overlay
        // above the previous screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.setTransparentTextBlackStatusBar(false)

        // The order matters here: initService may finish the activity or read views that initView
        // and initValue have already configured.
        initView()
        initValue()
        initService()
    }

    /**
     * Each load method wraps one API call in its listener adapter and returns the Disposable,
     * which the caller adds to disposables.
     */
    private fun loadWaitingForLive(callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable =
        ClientService.getInstance().getRealPublicApi().getWaitingForLiveSchedule(
            this.scheduleId,
            WaitingForLiveListener(callback)
        )

    private fun loadMemberLive(callback: (Boolean, List<ScheduleModelInfo>) -> Unit): Disposable =
        ClientService.getInstance().getRealPublicApi().getMemberLiveSchedule(
            MemberLiveListener(callback)
        )

    /**
     * Requests a page of playback videos, where skip is the offset and take is the page size.
     */
    private fun loadMemberCatchUp(
        skip: Int,
        take: Int,
        callback: (Boolean, List<LiveVideoData>) -> Unit
    ): Disposable =
        ClientService.getInstance().getRealPublicApi().getLivePlayback(
            skip,
            take,
            MemberCatchUpListener(callback)
        )

    /**
     * Builds the sheet for a schedule that is not live: the member header first, then either the
     * ended-session view or the upcoming-session view.
     */
    private fun setupWaitingForLive() {
        binding.actionButton?.visibility = View.VISIBLE
        info?.let { info ->
            binding.imageLeft?.setResizeImageURI(info.imageUrl)
            // The member header stays unchanged when the list is empty or no member matches
            // info.memberId.
            memberList = UserManager.INSTANCE.getMemberList()

            if (!memberList.isNullOrEmpty()) {
                memberList?.let {
                    it.firstOrNull { memberProfile -> memberProfile.id == info.memberId }
                        ?.let { memberProfile ->
                            binding.captionText?.text = memberProfile.displayName
                            binding.imageRight?.setResizeImageURI(memberProfile.profileImageUrl)
                        }

                }
            }

            // Ended session: the title shows only when the screen was opened with KEY_IS_END_LIVE,
            // and the first 10 catch-up videos are requested.
            if (info.isEnd) {
                binding.subtitleText?.text = getString(SecondaryResIds.endLiveSubtitle)
                binding.titleText?.text = getString(SecondaryResIds.endLiveTitle)

                if (isMemberEndLive) binding.titleText?.visibility = View.VISIBLE
                else binding.titleText?.visibility = View.GONE

                disposables.add(loadMemberCatchUp(0, 10) { isSuccess, result ->
                    onCatchUpResult(isSuccess, result)
                })

            } else {
                // Both values come from startAt. The month number is used to look up the month
                // name for the full-date label.
                val endTime = info.startAt.toLocalDate().toDate()
                val monthStart =
                    info.startAt.toLocalDate().monthOfYear

                // Upcoming session: bodyLayout is swapped out for the container and infoLayout
                // that hold the schedule text.
                binding.bodyLayout?.visibility = View.GONE
                binding.container?.visibility = View.VISIBLE
                binding.infoLayout?.visibility = View.VISIBLE
                binding.divider?.setBackgroundResource(ColorRes.waitingBackground)

                binding.footerText.text = info.description

                endTime?.let {
                    val dateTime = DateTimeUtils.getDateFormattedTodayType(
                        it,
                        "dd MM yyyy",
                        "GMT"
                    )

                    // The helper's result is compared with the today and tomorrow label strings.
                    // Any other result falls to the full-date branch. For example, a start at
                    // 19:30 on day 05 of month 3 yields the schedule label, a newline, then "05
                    // <month 3 name> <year> at 19:30".
                    when (dateTime) {
                        getString(SecondaryResIds.todayLabel) -> {
                            binding.valueText.text = getString(SecondaryResIds.scheduleLabel) + "\n" +
                                    getString(SecondaryResIds.todayLabel) + " at " + DateTimeUtils.getDateFormatted(
                                it,
                                "HH:mm"
                            )
                        }
                        getString(SecondaryResIds.tomorrowLabel) -> {
                            binding.valueText.text = getString(SecondaryResIds.scheduleLabel) + "\n" +
                                    getString(SecondaryResIds.tomorrowLabel) + " at " + DateTimeUtils.getDateFormatted(
                                it,
                                "HH:mm"
                            )
                        }
                        else -> {
                            binding.valueText.text = getString(SecondaryResIds.scheduleLabel) + "\n" +
                                    DateTimeUtils.getDateFormatted(it, "dd") + " " + DateTimeUtils.getMonthThailandFormatted(
                                this,
                                monthStart
                            ) + " " + DateTimeUtils.getDateFormatted(it, "yyyy") + " at " + DateTimeUtils.getDateFormatted(
                                it,
                                "HH:mm"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * First step of a two-request chain: live schedules are fetched only after catch-ups succeed.
     * A catch-up failure hides the catch-up row instead.
     */
    private fun onCatchUpResult(isSuccess: Boolean, catchUpList: List<LiveVideoData>) {
        if (isSuccess) {
            disposables.add(loadMemberLive { isSuccess, result ->
                onLiveResult(
                    catchUpList, isSuccess, result
                )
            })
        } else {
            hideCatchUpLayout()
        }
    }

    /**
     * Second step of the chain. If the live request fails, the catch-up list is dropped and the
     * layout is left as it is.
     */
    private fun onLiveResult(
        catchUpList: List<LiveVideoData>, isSuccess: Boolean, liveList: List<ScheduleModelInfo>
    ) {
        if (isSuccess) {
            for (liveSchedule in liveList) {
                // Only schedules flagged as live are converted into LiveVideoData. publishedAt
                // takes the schedule's endAt.
                if (liveSchedule.isLive) {
                    val liveVdo = LiveVideoData()

                    liveVdo.content = liveSchedule.description
                    liveVdo.hashtags = liveSchedule.hashtags!!
                    liveVdo.id = liveSchedule.id
                    liveVdo.isLive = liveSchedule.isLive
                    liveVdo.memberId = liveSchedule.memberId
                    liveVdo.thumbnailImageUrl = liveSchedule.imageUrl
                    liveVdo.publishedAt = liveSchedule.endAt
                    liveVdo.name = liveSchedule.name

                    mScheduleList.add(liveVdo)
                }
            }

            for (catchUp in catchUpList) {
                mScheduleList.add(catchUp)
            }

            // The row and its labels are shown only when at least one live or catch-up item
            // exists.
            if (mScheduleList.isNotEmpty()) {
                showCatchUpLayout()
                catchUpAdapter.setItemList(mScheduleList)
            } else {
                hideCatchUpLayout()
            }
        }
    }

    /**
     * Uses INVISIBLE for the labels so they keep their space, while the list itself is GONE.
     */
    private fun hideCatchUpLayout() {
        binding.recyclerView?.visibility = View.GONE
        binding.labelOne?.visibility = View.INVISIBLE
        binding.labelTwo?.visibility = View.INVISIBLE
    }

    private fun showCatchUpLayout() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.labelOne?.visibility = View.VISIBLE
        binding.labelTwo?.visibility = View.VISIBLE

        // labelTwo opens the full catch-up list. lockClick ignores repeat taps within 500 ms.
        binding.labelTwo?.setOnClickListener {
            lockClick {
                val intent = Intent(this, AllMemberCatchUpActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Replaces this screen with the live player, passing a one-item list built from info under
     * VideoListActivity.INFO.
     */
    private fun onStartLive() {
        finish()

        val bundle = Bundle().apply {
            putParcelableArrayList(VideoListActivity.INFO,
                ArrayList(
                    listOf(
                        LivePlayerModel(
                            info?.id.toString(),
                            info?.imageUrl,
                            false,
                            info?.hashtags!!
                        )
                    )
                )
            )
        }

        val intent = Intent(this, LiveListActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Runs last in onCreate. When launched as live with a null info, nothing is set up. When
     * launched as not live, a fixed ended-session look is shown with the default profile image and
     * no catch-up labels.
     */
    override fun initService() {
        if (isLive) {
            info?.let {
                if (it.isLive) {
                    onStartLive()
                } else {
                    setupWaitingForLive()
                }
            }
        } else {
            binding.subtitleText?.text = getString(SecondaryResIds.endLiveSubtitle)
            binding.imageRight?.setActualImageResource(ResourceIdTable.defaultProfileImage)

            binding.actionButton?.visibility = View.VISIBLE
            binding.labelTwo?.visibility = View.GONE
            binding.labelOne?.visibility = View.GONE
        }
    }

    override fun initView() {
        // Drags are detected on contentLayout. See onTouch.
        binding.contentLayout.setOnTouchListener(this)

        // A tap on container closes the screen after the bounce animation, without posting
        // MemberEndLive.
        binding.container?.setOnClickListener { view ->
            bounceAnimation.onClickButtonWithAnimation(view) {
                this.finish()
            }
        }

        binding.recyclerView?.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = catchUpAdapter
        }

        // A live item replaces this screen with the live player. Any other item opens playback
        // with auto-start while this screen stays open. A null isLive counts as not live.
        catchUpAdapter.setOnClickListener(object : MemberCatchUpAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int, catchUpList: ArrayList<LiveVideoData>) {
                if (catchUpList[position].isLive == true) {
                    finish()

                    val bundle = Bundle().apply {
                        putParcelableArrayList(VideoListActivity.INFO,
                            ArrayList(
                                listOf(
                                    LivePlayerModel(
                                        catchUpList[position].id.toString(),
                                        catchUpList[position].thumbnailImageUrl,
                                        false,
                                        catchUpList[position].hashtags
                                    )
                                )
                            )
                        )
                    }

                    val intent = Intent(this@WaitingForLiveActivity, LiveListActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val bundle = Bundle().apply {
                        putParcelable("key_playback_info", catchUpList[position])
                        putBoolean("key_is_mini_video", false)
                        putBoolean("key_is_stand_alone_mode", false)
                        putBoolean("key_is_auto_start", true)
                    }

                    val intent =
                        Intent(this@WaitingForLiveActivity, PlaybackActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })
    }

    override fun initValue() {
        // For an ended session, the action button posts MemberEndLive before closing. In every
        // other case, including a null info, it just closes.
        binding.actionButton?.setOnClickListener {
            info?.let {
                if (it.isEnd) {
                    EventBus.getDefault().post(MemberEndLive())
                    finish()
                } else {
                    finish()
                }
            } ?: run {
                finish()
            }
        }

        // The right-hand image and the caption both open the member profile.
        binding.imageRight?.setOnClickListener {
            openMemberProfile()
        }

        binding.captionText?.setOnClickListener {
            openMemberProfile()
        }
    }

    private fun openMemberProfile() {
        lockClick {
            val bundle = Bundle().apply {
                // Sends -1 as the memberId when info is null.
                putLong("memberId", info?.memberId ?: -1)
            }

            val intent =
                Intent(this@WaitingForLiveActivity, MemberProfileActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Drag state shared between touch events. It is set on ACTION_DOWN, updated on ACTION_MOVE and
     * read on ACTION_UP. isClosing stops further moves once a dismiss animation has started.
     */
    private var previousFingerPosition = 0
    private var baseLayoutPosition = 0
    private var defaultViewHeight = 0
    private var isClosing = false
    private var isScrollingUp = false
    private var isScrollingDown = false

    /**
     * Always returns true, so contentLayout receives the whole gesture. rawY is in screen
     * coordinates, so it stays stable while the view itself moves.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val eventAction = event.action
        val currentYPosition = event.rawY.toInt()

        when (eventAction and MotionEvent.ACTION_MASK) {
            // Records the start height, the finger position and the layout position. Releases and
            // moves are measured against these values.
            MotionEvent.ACTION_DOWN -> {
                defaultViewHeight = binding.contentLayout.height
                previousFingerPosition = currentYPosition
                baseLayoutPosition = binding.contentLayout.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // If user was doing a scroll up
                val currentPosition = binding.contentLayout.y.toInt()
                // The upward case is checked first. Any net upward move (a base of 0 and a current
                // of -30 gives 30 > 0) animates the sheet off the top. Otherwise the view is
                // reset.
                if (isScrollingUp) {
                    // Reset baseLayout position
                    binding.contentLayout.y = 0f

                    // If user scrolled up at all, close
                    if (baseLayoutPosition - currentPosition > 0) {
                        // The animation starts from the position captured before y was reset, so
                        // the sheet animates away from where the finger left it.
                        closeUpAndDismissDialog(currentPosition)
                        return true
                    }
                    // Reset scrolling
                    else {
                        isScrollingUp = false
                    }
                }

                // If user was doing a scroll down
                if (isScrollingDown) {
                    // Reset position of modal
                    binding.contentLayout.y = 0f

                    // Reset base position
                    binding.contentLayout.layoutParams.height = defaultViewHeight
                    // Restores the height shrunk during the drag before deciding. A net move of
                    // any size in either direction dismisses downward.
                    binding.contentLayout.requestLayout()

                    // If user scrolled down at all, close
                    if (abs(baseLayoutPosition - currentPosition) > 0) {
                        closeDownAndDismissDialog(currentPosition)
                        return true
                    }
                    // Reset scrolling
                    else {
                        isScrollingDown = false
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isClosing) {
                    // If we scroll up
                    if (previousFingerPosition > currentYPosition) {
                        // Moving up shifts y by the negative delta. The height grows back only
                        // while it is below its start value, undoing an earlier downward shrink.
                        if (!isScrollingUp) {
                            isScrollingUp = true
                        }
                        if (binding.contentLayout.height < defaultViewHeight) {
                            binding.contentLayout.layoutParams.height =
                                binding.contentLayout.height - (currentYPosition - previousFingerPosition)
                            binding.contentLayout.requestLayout()
                        }
                        // Update position
                        binding.contentLayout.y =
                            (binding.contentLayout.y + (currentYPosition - previousFingerPosition))
                    } else {
                        // Scrolling down
                        if (!isScrollingDown) {
                            isScrollingDown = true
                        }
                        // Moving down adds the delta to y and removes it from the height, so the
                        // bottom edge stays put. For example, y 0 and height 1000 with the finger
                        // moving from 500 to 540 gives y 40, height 960, and a bottom edge still
                        // at 1000.
                        binding.contentLayout.y =
                            (binding.contentLayout.y + (currentYPosition - previousFingerPosition))
                        binding.contentLayout.layoutParams.height =
                            binding.contentLayout.height - (currentYPosition - previousFingerPosition)

                        binding.contentLayout.requestLayout()
                    }
                    // Each move is measured from the last event, not from the touch-down point.
                    previousFingerPosition = currentYPosition
                }
            }
        }
        return true
    }

    /**
     * Posts MemberEndLive, blocks further drags, and slides the sheet from currentPosition to
     * minus its height, just above the screen.
     */
    private fun closeUpAndDismissDialog(currentPosition: Int) {
        EventBus.getDefault().post(MemberEndLive())

        isClosing = true
        // Scroll the view to be out of display then finish the dialog
        val positionAnimator =
            ObjectAnimator.ofFloat(
                binding.contentLayout,
                "y",
                currentPosition.toFloat(),
                -binding.contentLayout.height.toFloat()
            )
        positionAnimator.duration = 300
        positionAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // finish runs only when the 300 ms slide ends. A cancelled animation leaves the
            // activity open.
            override fun onAnimationEnd(animator: Animator) {
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        positionAnimator.start()
    }

    /**
     * Same as the upward dismiss, but the target is the screen height plus the view height, fully
     * below the screen.
     */
    fun closeDownAndDismissDialog(currentPosition: Int) {
        EventBus.getDefault().post(MemberEndLive())

        isClosing = true
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenHeight = size.y

        // Scroll the view to be out of display then finish the dialog
        val positionAnimator =
            ObjectAnimator.ofFloat(
                this.binding.contentLayout,
                "y",
                currentPosition.toFloat(),
                screenHeight + this.binding.contentLayout.height.toFloat()
            )
        positionAnimator.duration = 300
        positionAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        positionAnimator.start()
    }

    private var isLoading: Boolean = false
    /**
     * Runs the callback on the first tap, then ignores all lockClick callers for 500 ms. The flag
     * is shared, so a profile tap also blocks the catch-up label. Handler() posts to the current
     * thread's looper.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback()
            val handler = Handler()
            handler.postDelayed({
                isLoading = false
            }, 500)
        }
    }

    /**
     * Back also posts MemberEndLive before the normal back handling closes the screen.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(MemberEndLive())
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Disposes all requests still running, so their callbacks no longer touch the views after
        // destroy.
        disposables.dispose()
        super.onDestroy()
    }
}
