/*
 * Reads a start position, a list of video data and an optional playback id from the launching
 * intent, and shows them in a view pager through a VideoListPagerAdapter. A new intent replaces
 * that data and rebuilds the pager contents with the same adapter. Starting or stopping a video is
 * not done here; each becomes a VideoSelectEvent posted on the default EventBus. Destroying the
 * activity posts a BackFromPlaybackEvent.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BackFromPlaybackEvent
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.live.adapters.VideoListPagerAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import org.greenrobot.eventbus.EventBus

class PlaybackVideoListActivity : VideoListActivity() {

    /**
     * Evaluated when the activity object is constructed, so a profile must already be loaded; a
     * null profile throws at that point.
     */
    private val userId: Long = UserManager.getInstance().profile!!.id
    private var currentPosition: Long = 0
    private var infos: ArrayList<LiveVideoData> = ArrayList()

    private var playbackId: Long? = null

    private var isFollowing: Boolean = false
    private var isLiked: Boolean = false

    override fun getAdater(): FragmentPagerAdapter {
        return VideoListPagerAdapter(currentPosition.toInt(), supportFragmentManager, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        currentPosition = intent?.getLongExtra(POS, 0) ?: 0
        infos = intent?.getParcelableArrayListExtra<LiveVideoData>(INFO) ?: ArrayList()
        // A missing ID extra yields -1, which setupViewPager and startCurrentVideo treat as having
        // no playback id.
        playbackId = intent?.getLongExtra(ID, -1)

        // Extras are copied into fields before super.onCreate, so they are already set when the
        // base class's onCreate runs.
        videoCurrentPosition = currentPosition
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(BackFromPlaybackEvent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentPosition = intent.getLongExtra(POS, 0)
        infos = intent.getParcelableArrayListExtra(INFO) ?: ArrayList()

        playbackId = intent.getLongExtra(ID, -1)
        setupViewPager()
    }

    override fun setupViewPager() {
        super.setupViewPager()

        // Only the first call creates the adapter. Later calls, such as the one from onNewIntent,
        // reuse it: they reset its start position, drop its fragments and load infos, without
        // checking playbackId.
        if (binding.pager.adapter == null && videoListAdapter == null) {
            videoListAdapter = getAdater()
            // A specific playback id shows only that video instead of the passed list
            if (playbackId != -1L) {
                val data = LiveVideoData()
                data.id = playbackId
                val videoData = ArrayList<LiveVideoData>()
                videoData.add(data)
                (videoListAdapter as VideoListPagerAdapter).setInfo(videoData)
            } else {
                (videoListAdapter as VideoListPagerAdapter).setInfo(infos)
            }

            binding.pager.adapter = videoListAdapter
        } else {
            (videoListAdapter as VideoListPagerAdapter).setStartPosition(currentPosition.toInt())
            (videoListAdapter as VideoListPagerAdapter).removeFragments()
            (videoListAdapter as VideoListPagerAdapter).setInfo(infos)
            binding.pager.adapter = videoListAdapter
        }
        // For example, a POS extra of 3 opens the pager on its fourth page.
        binding.pager.currentItem = currentPosition.toInt()
    }

    override fun startCurrentVideo(position: Int) {
        // A null id is sent as 0. With a playback id set, that id is sent; otherwise the position
        // must index into infos.
        val id = if (playbackId != -1L) playbackId ?: 0 else infos[position].id ?: 0
        EventBus.getDefault().post(VideoSelectEvent(id, position))
    }

    override fun stopOtherVideo() {
        // Sends -1 for both the id and the position instead of a real selection.
        EventBus.getDefault().post(VideoSelectEvent(-1, -1))
    }
}
