/*
 * Wraps an ExoplayerController bound to a VideoView and loads URLs with a request header holding a
 * bearer token, the device id, the device model and an app code. An internal listener relays each
 * player event to an optional external listener and tracks isEnded. isEnded becomes true on end or
 * stop and false on start or setUrl, and play() uses it to choose between play and replay. pause
 * and resume act only after setUrl has stored a URL, and stop clears it again.
 */
package com.melnevex.core.bnkcore.controllers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import java.util.Locale

class PlayerController (
    val context: Context,
    val videoView: VideoView
) {

    private var player: ExoplayerController
    private var currentHeader: HashMap<String, String> = buildDefaultHeader()

    private var mDeviceName: String? = null
    private var mLiveStreaming = false

    init {
        player = ExoplayerController(context, videoView)
        // Registered once at construction, this listener keeps running after clearListener.
        // isEnded therefore stays accurate with or without an external listener. onMusicEnd and
        // onStopVideo set the flag before relaying, and onStartPlay clears it after relaying.
        player.setEventListener(object : ExoplayerController.EventListener {
            override fun onMusicEnd() {
                super.onMusicEnd()
                isEnded = true
                if(null != extEventListener)
                    extEventListener?.onMusicEnd()
            }

            override fun onPauseVideo() {
                if(null != extEventListener)
                    extEventListener?.onPauseVideo()
            }

            override fun onResumeVideo() {
                if(null != extEventListener)
                    extEventListener?.onResumeVideo()
            }

            override fun onStartPlay() {
                if(null != extEventListener)
                    extEventListener?.onStartPlay()
                isEnded = false
            }

            override fun onStopVideo() {
                isEnded = true
                if(null != extEventListener)
                    extEventListener?.onStopVideo()
            }

            override fun onUpdate(pos: Long, deration: Long) {
                if(null != extEventListener)
                    extEventListener?.onUpdate(pos, deration)

                android.util.Log.d("ASAS", "Current position = " + pos)
                android.util.Log.d("ASAS", "Current deration = " + deration)
            }
        })
    }

    /**
     * Also sets mDeviceName as a side effect. On Android 12 and later it is built from the profile
     * name, brand and model. Below that it uses the Bluetooth adapter name when BLUETOOTH
     * is granted, and it stays unchanged when there is no adapter.
     */
    private fun buildDefaultHeader() : HashMap<String, String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if(mBluetoothAdapter != null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {

                    mDeviceName = "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                } else {
                    mDeviceName = mBluetoothAdapter.name
                }
            }
        }

        // The access token is read when the header is built, so a header made earlier carries the
        // token as it was at that time. The model value uppercases the brand, giving a result such
        // as "SAMSUNG SM-G991B".
        val header = HashMap<String, String>()
        header.put(BaseAPI.AUTHORIZATION, "Bearer ${TokenManager.getInstance().getAccessToken()}")
        header.put("BNK48-Device-Id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        header.put("BNK48-Device-Model", "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}")
        header.put("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
        return header
    }

    private var videoUrl: String? = null
    private fun buildMediaSource(uri: Uri): MediaSource {
        val factory : BaseMediaSource = when {
            uri.lastPathSegment!!.contains("mp3") || uri.lastPathSegment!!.contains("mp4") -> ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
            else -> HlsMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
        }
        return factory
    }

    /**
     * Readable by callers but changed only by player events and setUrl.
     */
    var isEnded = false
        private set

    private var extEventListener : ExoplayerController.EventListener? = null

    /**
     * Only the external listener is dropped, and events keep updating isEnded.
     */
    fun clearListener() {
        extEventListener = null
    }

    /**
     * Read straight from the VideoView rather than from the wrapped controller.
     */
    fun currentPosition(): Long = videoView.currentPosition.toLong()

    var mCurrentDuration = 0L

    val currentDuration: Long
        get() = player.mCurrentDuration

    val pausePosition: Long
        get() = player.pausePosition

    val isPlaying: Boolean
        get() = player.isPlaying()

    fun isStarted(): Boolean = player.isStarted()

    /**
     * Does nothing before setUrl or after stop. Otherwise it records the VideoView position into
     * mPausePosition even when already paused, and pauses only if the player is playing.
     */
    fun pause() {
        if(videoUrl != null) {

            mPausePosition = videoView.currentPosition.toLong()
            if (player.isPlaying())
                player.pause()
        }

    }

    /**
     * After an end or a stop, isEnded is true, so this restarts from the beginning through replay
     * instead of continuing.
     */
    fun play(isLiveStreaming: Boolean = false) {
        mLiveStreaming = isLiveStreaming
        if(!isEnded)
            player.play()
        else
            player.replay()
    }

    /**
     * Loops regardless of isEnded.
     */
    fun playLooping(isLiveStreaming: Boolean = false) {
        mLiveStreaming = isLiveStreaming
        player.playLoop()
    }

    fun replay() {
        player.replay()
    }

    var mPausePosition = 0L

    /**
     * Like pause, this is a no-op while no URL is stored.
     */
    fun resume() {
        if(videoUrl != null) {
            player.resume()
        }
    }

    var currentSong: Long? = null

    fun seekTo(position: Long) {
        player.seek(position)
    }

    fun setEventListener(listener: ExoplayerController.EventListener) {
        extEventListener = listener
    }

    /**
     * The default header is evaluated on each call that omits one, so it picks up the current
     * access token. Any playing media is stopped before the new URI is set. Resetting isEnded
     * makes the next play() continue rather than replay.
     */
    fun setUrl(url: String, isAutoPlay: Boolean, header: HashMap<String, String> = buildDefaultHeader()) {

        if(player.isPlaying())
            player.stop()

        videoUrl = StringBuilder(url).toString()
        currentHeader = header
        videoUrl?.let {
            player.setUri(Uri.parse(it), header)
        }

        isEnded = false
    }

    fun setVideoRotation(rotation: Int) {
        player.setVideoRotation(rotation)
    }

    /**
     * Clearing videoUrl turns pause and resume into no-ops until the next setUrl.
     */
    fun stop() {
        player.stop()
        currentSong = 0
        videoUrl = null
    }

}
