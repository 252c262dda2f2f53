/*
 * Plays HLS or MP4 streams in a VideoView and reports progress and state changes to one
 * EventListener. The controller registers itself as the view's controls, which lets the view push
 * the duration back into it. setUri builds the HTTP data source and chooses the media source. play
 * then waits for preparation, starts playback, and starts a 300 ms polling timer that feeds
 * onUpdate. The position saved in pausePosition ties pause, seek, resume and progress filtering
 * together, and it is cleared on completion, stop, release, reset and resume.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.melnevex.core.bnkcore.exomedia.core.source.builder.DefaultMediaSourceBuilder
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoControlsCore
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ExoplayerController(
    val context: Context,
    val videoView: VideoView
) : VideoControlsCore {

    /**
     * These are assigned on every setUri call. Reading one before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var extractorsFactory: HlsExtractorFactory
    private lateinit var defaultBandwidthMeter: DefaultBandwidthMeter
    private lateinit var dataSourceFactory: DefaultHttpDataSourceFactory

    /**
     * This is the last paused or sought position. It is the target for resume and the floor that
     * progress updates must pass, and 0 means no pending position.
     */
    var pausePosition: Long = 0

    var mCurrentDuration: Long = 0

    var mListener: EventListener? = null
    var disposable: Disposable? = null

    /**
     * On completion, the saved position is cleared, the listener gets onMusicEnd, and polling
     * stops so no stale progress arrives.
     */
    init {
        videoView.setControls(this)
        videoView.setOnCompletionListener {
            pausePosition = 0
            if (mListener != null) mListener?.onMusicEnd()
            stopTimer()
        }
        videoView.setId3MetadataListener { metadata -> Log.d(javaClass.name, "$metadata") }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Chunkless preparation lets the HLS source prepare from the playlist without first
        // loading media segments.
        return HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).setExtractorFactory(extractorsFactory).createMediaSource(uri)
    }

    /**
     * Handler() binds to the calling thread's looper, so setUri must be called on a thread that
     * has one.
     */
    private fun buildMp4MediaSource(uri: Uri): MediaSource {
        val mediaSource = DefaultMediaSourceBuilder()

        return mediaSource.build(
            context,
            uri,
            Util.getUserAgent(context, AppInfoUtils.instance.APP_NAME),
            Handler(),
            null
        )
    }

    private fun setupTimer() {
        // A new interval is created only when none is live, so repeated play or resume calls never
        // stack timers.
        if (disposable == null || disposable!!.isDisposed) {
            disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(
                        "ROGRESS", "POS : " + videoView.getCurrentPosition() +
                                "  and  duration : " + videoView.getDuration()
                    )
                    // Positions at or behind pausePosition are suppressed. For example, after
                    // seek(30000), readings of 29000 are dropped until playback passes 30000, so
                    // the progress bar does not jump back.
                    if (videoView.getCurrentPosition() > pausePosition)
                        mListener?.onUpdate(videoView.getCurrentPosition(), videoView.getDuration())
                }
        }
    }

    fun isPlaying(): Boolean {
        return videoView.isPlaying()
    }

    /**
     * This is true once the reported position is above 0, whether or not playback is running now.
     */
    fun isStarted(): Boolean {
        return videoView.getCurrentPosition() > 0
    }

    override fun onAttachedToView(videoView: VideoView) {

    }

    override fun onDetachedFromView(videoView: VideoView) {
        stopTimer()
    }

    /**
     * The position is read before pausing so that resume can seek back to it.
     */
    fun pause() {
        pausePosition = videoView.getCurrentPosition()
        stopTimer()
        videoView.pause()
        if (mListener != null) mListener?.onPauseVideo()
    }

    /**
     * Playback is not started here. Only the prepared callback is installed, and it starts the
     * timer, the view and onStartPlay when the view reports it is ready.
     */
    fun play() {
        videoView.setOnPreparedListener {
            setupTimer()
            videoView.start()

            mListener?.onStartPlay()
        }
    }

    fun playLoop() {
        videoView.setRepeatMode(Player.REPEAT_MODE_ALL)
        play()
    }

    /**
     * Unlike stop, this also releases the view and sends no listener callback.
     */
    fun release() {
        stopTimer()
        videoView.stopPlayback()
        videoView.reset()
        videoView.release()
        pausePosition = 0
    }

    fun replay() {
        videoView.restart()
    }

    fun reset() {
        videoView.reset()
        pausePosition = 0
    }

    /**
     * After the saved position is consumed and cleared, the floor in the timer drops to 0, so
     * every positive position is reported again.
     */
    fun resume() {
        videoView.start()
        videoView.seekTo(pausePosition)
        pausePosition = 0
        if (mListener != null) mListener?.onResumeVideo()

        setupTimer()
    }

    /**
     * Storing pos holds back timer updates until playback passes the seek target.
     */
    fun seek(pos: Long) {
        pausePosition = pos
        videoView.seekTo(pos)
    }

    /**
     * The view calls this as its controls. It reports the duration together with the saved
     * position, which is 0 if nothing is pending.
     */
    override fun setDuration(duration: Long) {
        this.mCurrentDuration = duration
        mListener?.onUpdate(pausePosition, duration)
    }

    fun setEventListener(listener: EventListener) {
        mListener = listener
    }

    /**
     * A fresh bandwidth meter, HTTP data source and extractor factory are built on every call. The
     * headers become default request properties on each HTTP request.
     */
    fun setUri(uri: Uri, headers: HashMap<String, String>) {
        defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        with(defaultBandwidthMeter) {
            addEventListener(
                Handler(),
                BandwidthMeter.EventListener { elapsedMs, bytes, bitrate ->
                    DebugLog.debug(
                        "PLAYER_HLS", "ElapsedMs = $elapsedMs"
                                + "  : bytes = $bytes"
                                + "  :  bitrate = $bitrate"
                    )
                })
        }

        dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(context, AppInfoUtils.instance.APP_NAME), null).also {
            it.defaultRequestProperties.set(headers)
        }

        extractorsFactory = DefaultHlsExtractorFactory()

        // The check is case-sensitive, so "/a.mp4" takes the MP4 path and "/a.MP4" goes to HLS. A
        // URI with no path makes isMp4 null, and the !! on the next line throws.
        val isMp4 = uri.path?.endsWith(".mp4")
        val mediaSource: MediaSource = if (isMp4!!) buildMp4MediaSource(uri) else buildMediaSource(uri)
        videoView.setVideoURI(uri, mediaSource)

    }


    fun setVideoRotation(rotation: Int) {
        videoView.setVideoRotation(rotation)
    }

    fun stop() {
        pausePosition = 0
        stopTimer()
        videoView.stopPlayback()
        videoView.reset()
        if (mListener != null) mListener?.onStopVideo()
    }

    /**
     * Disposing marks the timer as disposed, and that makes the next setupTimer build a new one.
     */
    fun stopTimer() {
        disposable?.dispose()
    }

    /**
     * onMusicEnd has an empty default, so implementers need not override it.
     */
    interface EventListener {
        fun onPauseVideo()
        fun onResumeVideo()
        fun onStartPlay()
        fun onStopVideo()
        fun onMusicEnd() {}

        fun onUpdate(pos: Long, deration: Long)
    }

    /**
     * These VideoControlsCore callbacks draw nothing here: the show, hide and loading hooks do
     * nothing, and isVisible always returns false.
     */
    override fun hide(delayed: Boolean) {

    }

    override fun finishLoading() {

    }

    override fun showLoading(initialLoad: Boolean) {

    }

    override fun updatePlaybackState(isPlaying: Boolean) {

    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun show() {

    }

}
