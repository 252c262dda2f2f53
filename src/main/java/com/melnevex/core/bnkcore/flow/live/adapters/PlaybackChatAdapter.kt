/*
 * Pager adapter with exactly one page: a MainPlaybackPlayerFragment built from the video and flags
 * given to the constructor.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.core.bnkcore.flow.live.fragments.MainPlaybackPlayerFragment
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData

class PlaybackChatAdapter(
    fragmentManager: FragmentManager,
    playbackPlayerModel: LiveVideoData,
    isMinivideo: Boolean,
    standAloneMode: Boolean,
    autoStart: Boolean = false
) :
    FragmentPagerAdapter(fragmentManager) {

    private var mPlaybackPlayerModel: LiveVideoData = playbackPlayerModel
    private var mIsMiniVideo: Boolean = isMinivideo
    private var mStandAloneMode: Boolean = standAloneMode
    private var mAutoStart: Boolean = autoStart

    /**
     * The position is not used. Since getCount is 1, this is only asked for page 0, and
     * FragmentPagerAdapter reattaches the fragment it already added instead of asking again.
     */
    override fun getItem(position: Int): Fragment {
        return MainPlaybackPlayerFragment.newInstance(
            mPlaybackPlayerModel,
            mIsMiniVideo,
            mStandAloneMode,
            mAutoStart
        )
    }

    override fun getCount(): Int {
        return 1
    }
}
