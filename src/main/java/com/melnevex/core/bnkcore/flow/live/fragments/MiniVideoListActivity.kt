/*
 * Plays a list of mini videos in a pager, taking the list and start index from the launching
 * intent. onCreate and onNewIntent copy POS and INFO into fields. setupViewPager then builds or
 * refills a VideoListPagerAdapter from them and selects the start page. Playback switching is
 * posted on EventBus as VideoSelectEvent.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.live.adapters.VideoListPagerAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import org.greenrobot.eventbus.EventBus

class MiniVideoListActivity : VideoListActivity() {
    private var currentPosition: Long = 0
    private var infos = arrayListOf<LiveVideoData>()

    override fun getAdater(): FragmentPagerAdapter {
        return VideoListPagerAdapter(currentPosition.toInt(), supportFragmentManager, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so any pager setup the base class runs there already sees the
        // intent's position and list.
        currentPosition = if (intent != null) {
            intent.getLongExtra(POS, 0)
        } else {
            0
        }
        infos = intent?.getParcelableArrayListExtra(INFO) ?: arrayListOf()

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentPosition = intent.getLongExtra(POS, 0)
        infos = intent.getParcelableArrayListExtra(INFO) ?: arrayListOf()
        setupViewPager()
    }

    override fun setupViewPager() {
        super.setupViewPager()
        // The first setup creates the adapter. Later calls, such as from onNewIntent, reset the
        // start position, drop the old fragments and reattach the adapter so the pages are
        // rebuilt.
        if (binding.pager.adapter == null && videoListAdapter == null) {
            videoListAdapter = getAdater()
            (videoListAdapter as VideoListPagerAdapter).setInfo(infos)
            binding.pager.adapter = videoListAdapter
        } else {
            (videoListAdapter as VideoListPagerAdapter).setStartPosition(currentPosition.toInt())
            (videoListAdapter as VideoListPagerAdapter).removeFragments()
            (videoListAdapter as VideoListPagerAdapter).setInfo(infos)
            binding.pager.adapter = videoListAdapter
        }
        binding.pager.currentItem = currentPosition.toInt()
    }

    override fun stopOtherVideo() {
        // Posts -1 for both fields.
        EventBus.getDefault().post(VideoSelectEvent(-1, -1))
    }

    override fun startCurrentVideo(position: Int) {
        // A null id is sent as 0.
        EventBus.getDefault().post(VideoSelectEvent(infos[position].id ?: 0, position))
    }
}
