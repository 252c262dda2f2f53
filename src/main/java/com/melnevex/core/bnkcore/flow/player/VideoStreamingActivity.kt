/*
 * Builds a VideoView in code as the whole screen, then starts the stream named by the URL extra in
 * initService. The view is created in onCreate before the three init steps because each of them
 * uses it. The lifecycle methods drive that same view: onPause pauses it, onResume starts it
 * again, and onDestroy releases it.
 */
package com.melnevex.core.bnkcore.flow.player

import android.net.Uri
import android.os.Bundle
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

/**
 * Plays one video full screen from the address handed in under URL (a media preview's video).
 * Tapping the video closes the screen.
 */
class VideoStreamingActivity : BaseActivity() {
    /**
     * Set in onCreate before anything else reads it; reading it earlier throws, because it is
     * lateinit.
     */
    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = VideoView(this)
        setContentView(videoView)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        videoView.setOnClickListener { finish() }
    }

    override fun initValue() {
    }

    override fun initService() {
        // With no URL extra, no source is set and playback is not started here.
        intent.getStringExtra(URL)?.let {
            videoView.setVideoURI(Uri.parse(it))
            videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.start()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still fully alive.
        videoView.release()
        super.onDestroy()
    }

    companion object {
        const val URL = "url"
    }
}
