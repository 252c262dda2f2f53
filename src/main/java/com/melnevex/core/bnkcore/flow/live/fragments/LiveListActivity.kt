/*
 * Hosts a pager of live streams passed in the launching intent and tells the page fragments which
 * stream plays by posting VideoSelectEvent on EventBus. onCreate reads the start position and
 * source flag, starts BackgroundSoundService, then runs the base setup. initService wires the
 * pager and broadcasts the first selection. Leaving the app switches to picture-in-picture when
 * the device supports it, and onDestroy brings the launcher task forward.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Rational
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.event.CloseMainLivePlayerEvent
import com.melnevex.core.bnkcore.event.LeaveMemberLiveEvent
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.live.activities.PictureInPictureParamsFactory
import com.melnevex.core.bnkcore.flow.live.adapters.LiveListPagerAdapter
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipLiveFragment
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.services.BackgroundSoundService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveListActivity : VideoListActivity(), TopTodayVipLiveFragment.OnItemClickListener {
    /**
     * Empty when the INFO extra is missing; initService indexes it at currentPosition, so the
     * extra must hold an entry at POS.
     */
    private val infos: ArrayList<LivePlayerModel> by lazy {
        intent?.getParcelableArrayListExtra(INFO) ?: arrayListOf()
    }
    private var currentPosition: Long = 0
    private var isOpenFromUrl: Boolean = false
    override fun onClickListener() {

    }

    override fun onItemClickListener(userId: Long) {
    }

    override fun getAdater(): FragmentPagerAdapter {
        return LiveListPagerAdapter(this.supportFragmentManager, false)
    }

    override fun initService() {
        videoListAdapter = getAdater()
        (videoListAdapter as LiveListPagerAdapter).setInfo(infos, isOpenFromUrl)
        binding.pager.adapter = videoListAdapter
        binding.pager.currentItem = currentPosition.toInt()
        // The initial selection is sent once, 500 ms after setup, on this thread's looper; with
        // POS 3 it carries infos[3].liveId and position 3.
        Handler().postDelayed({
            EventBus.getDefault().post(
                VideoSelectEvent(
                    infos[currentPosition.toInt()].liveId.toLong(),
                    currentPosition.toInt()
                )
            )
        }, 500)
    }

    override fun startCurrentVideo(position: Int) {
        EventBus.getDefault().post(
            VideoSelectEvent(
                infos[position].liveId.toLong(),
                position
            )
        )
    }

    override fun stopOtherVideo() {
        EventBus.getDefault().post(
            VideoSelectEvent(
                -1,
                -1
            )
        )
    }

    /**
     * Turned on by CloseMainLivePlayerEvent; once it is set, a back press no longer posts
     * LeaveMemberLiveEvent.
     */
    private var isEndLive =
        false

    override fun onBackPressed() {
        if (!isEndLive) {
            EventBus.getDefault().post(LeaveMemberLiveEvent())
        }
        super.onBackPressed()
    }

    // Called on the main thread when the main live player is closed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMainLivePlayerEvent(event: CloseMainLivePlayerEvent) {
        isEndLive = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransparentTextBlackStatusBar(false)
        val myIntent = Intent(this@LiveListActivity, BackgroundSoundService::class.java)
        this@LiveListActivity.startService(myIntent)
        // Both extras are read before super.onCreate, so they already hold the intent values when
        // the base class setup runs.
        currentPosition = intent.getLongExtra(
            POS,
            0
        )
        isOpenFromUrl = intent.getBooleanExtra(
            "isOpenFromUrl",
            false
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // bring the task that was started from the launcher back to the front
        val systemService = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in systemService.appTasks) {
            val baseIntent = task.taskInfo.baseIntent
            // categories may be null, so it is checked first; only the first task with a launcher
            // base intent is moved forward.
            if (baseIntent.categories != null && baseIntent.categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront()
                break
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // A picture-in-picture window closed by the user leaves the activity stopped, which is the
        // CREATED state, so it finishes. Expanding back to full screen keeps it started, so it
        // stays open.
        if (!isInPictureInPictureMode && this.lifecycle.currentState.name == "CREATED") {
            finish()
        }
    }

    private var isEverPictureInPictureMode = false

    /**
     * Runs when the user leaves through home or recents, not on a back press or a finish.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val currentVersion = Build.VERSION.SDK_INT
        val supportsPiPMode =
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        if (supportsPiPMode) {
            isEverPictureInPictureMode = true
            // API 26 and up takes explicit params with a bounded aspect ratio; older versions use
            // the call without parameters.
            if (currentVersion >= Build.VERSION_CODES.O) {
                val pictureInPictureParamsBuilder = PictureInPictureParamsFactory.createPictureInPictureParamsBuilder()
                // The ratio is the screen size, e.g. 1080x2340 gives Rational(1080, 2340) ≈ 0.46.
                // The platform rejects ratios beyond about 1:2.39 or 2.39:1, so the ratio is kept
                // within those bounds.
                pictureInPictureParamsBuilder.setAspectRatio(
                    Rational(
                        this.resources.displayMetrics.widthPixels,
                        this.resources.displayMetrics.heightPixels
                    ).coerceIn(Rational(100, 239), Rational(239, 100))
                )
                this.enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
            } else {
                this.enterPictureInPictureMode()
            }
        }
    }
}
