/*
 * Plays an HLS link through a SimpleExoPlayer inside a PlayerView, and adds a resume point, a
 * progress timer, manual or network-based video track choice and a reconnect loop. Callers must
 * run initialPlayback before setUrl or setLatestSecondsPlay, because startPlayer prepares only the
 * player that method built, and onLoadCompleted reads the bandwidth meter it creates. Each setUrl
 * builds a new HLS source with request headers, and the player and the source then report back
 * through this class's listener methods. The first READY state applies any stored quality, seeks
 * to mLatestSecondsPlay and starts the 300 ms progress timer. IDLE states or load errors start a
 * 5-second loop that re-runs startPlayer until READY or stop ends it, and results reach the caller
 * through LiveDataCallback.
 */
package com.melnevex.core.bnkcore.controllers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.getSizeInt

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements both the player listener and the media source listener, so one instance receives
 * playback state changes and HLS load events; is360 requires the PlayerView surface to be a
 * SphericalGLSurfaceView.
 */
open class TheaterPlaybackPlayerController(val context: Context, val playerView: PlayerView, val liveId: String, val is360: Boolean) : Player.EventListener, MediaSourceEventListener {

    /**
     * Format chosen by setVideoQuality; when set, the first READY state applies it again by
     * matching getSizeInt against each track's shorter side.
     */
    private var currentDefinition: Format? = null
    /**
     * Holds the reconnect loop from callAutoConnect; the READY state, setAutoConnect(false) and
     * the loop itself dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the 300 ms progress timer; stopTimer disposes it, and setupTimer replaces it only once
     * it is disposed.
     */
    private var progressDisposable: Disposable? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Created in initialPlayback and read by onLoadCompleted for its bitrate estimate.
     */
    private lateinit var defaultBandwidthMeter: DefaultBandwidthMeter
    private var extEventListener: LiveDataCallback? = null
    var mCurrentDuration: Long = 0

    private var player: SimpleExoPlayer? = null
    private var videoTrackSelectionFactory: AdaptiveTrackSelection.Factory? = null

    private lateinit var extractorsFactory: HlsExtractorFactory
    private lateinit var dataSourceFactory: DefaultHttpDataSourceFactory
    private var videoUrl: String? = null

    private var mUserAgent: String? = ""
    private var mDeviceName: String? = null
    /**
     * False until the first READY state has done the one-time start work; stop and the ENDED state
     * reset it, so the next READY repeats that work.
     */
    private var isStartPlaying: Boolean? = false
    private var mLiveStreaming: Boolean = false
    /**
     * Starts true; only stop clears it, through setAutoConnect(false), and nothing in this class
     * sets it back, so a stopped instance never reconnects.
     */
    private var autoConnect: Boolean = true
    private var playerEventListener: ExoplayerController.EventListener? = null
    private var isLoopPlay = false
    /**
     * Headers sent with every request of the current source; built once at construction, replaced
     * by each setUrl call and reused by every reconnect tick.
     */
    private var currentHeaders: HashMap<String, String> = buildDefaultHeader()

    /**
     * Sets mDeviceName as a side effect and returns a new map holding a bearer token from
     * TokenManager, the ANDROID_ID, the uppercased brand plus model, and the app code. From API
     * level S the device name is the profile display name joined to brand and model; below that it
     * is the Bluetooth adapter name when BLUETOOTH permission is granted, the same profile-based
     * string when it is not, and stays unchanged when the device has no adapter.
     */
    private fun buildDefaultHeader() : HashMap<String, String> {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            BluetoothAdapter.getDefaultAdapter()?.let {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    mDeviceName = "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"

                    return@let
                }
                mDeviceName = it.name
            }
        }

        val headers = HashMap<String, String>()

        // Both branches write the same four headers, so the result does not depend on liveId.
        if(liveId != ""){


            headers[BaseAPI.AUTHORIZATION] = "Bearer ${TokenManager.getInstance().getAccessToken()}"
            headers["BNK48-Device-Id"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            headers["BNK48-Device-Model"] = "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
            headers["BNK48-AppCode"] = AppInfoUtils.getInstance().APP_CODE
        }else{


            headers[BaseAPI.AUTHORIZATION] = "Bearer ${TokenManager.getInstance().getAccessToken()}"
            headers["BNK48-Device-Id"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            headers["BNK48-Device-Model"] = "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
            headers["BNK48-AppCode"] = AppInfoUtils.getInstance().APP_CODE
        }

        return headers
    }

    /**
     * Resume point in seconds; play and the first READY state multiply it by 1000 and seek there
     * only when it fits within the duration, and ENDED resets it to 0.
     */
    var mLatestSecondsPlay = 0
    /**
     * Last known position in milliseconds, refreshed by every progress tick and by pause.
     */
    var pausePosition = 0L
    var isEnded = false
        private set

    val currentDuration: Long
        get() = mCurrentDuration

    // playback sound and video
    val isPlaying: Boolean
        get() {
            // Counts as playing only in READY with playWhenReady set; BUFFERING with playWhenReady
            // true still reads as not playing.
            val isPlaying = player != null && player!!.playbackState == Player.STATE_READY && player?.playWhenReady!!
            return isPlaying
        }

    fun currentPosition(): Long {
        // Throws a NullPointerException when called before initialPlayback or after stop, since
        // the player is null then.
        return player?.currentPosition!!
    }

    open val playbackState: Int
        get() {
            // Returns 0 when no player exists, a value that matches none of the Player.STATE_
            // constants.
            return player?.run { playbackState } ?: 0
        }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this controller; bandwidth samples and media source events arrive there.
     */
    private var mainHandler: Handler = Handler()

    fun getTrackSelector(): DefaultTrackSelector {
        // Throws until initialPlayback has created the selector.
        return trackSelector!!
    }

    /**
     * Returns the available track groups for each renderer type.
     */
    open fun getAvailableTracks(): Map<RendererType, TrackGroupArray>? {
        // Returns null while idle, an empty map when the selector has no mapped info yet, and
        // otherwise one entry for each renderer type that has at least one group, merging the
        // groups of every renderer of that type.
        if (playbackState == Player.STATE_IDLE) {
            return null
        }

        val map = ArrayMap<RendererType, TrackGroupArray>()
        val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo ?: return map

        val rendererTypes = arrayOf<RendererType>(RendererType.AUDIO, RendererType.VIDEO, RendererType.CLOSED_CAPTION, RendererType.METADATA)

        for (i in rendererTypes.indices) {
            val rendererType = rendererTypes[i]
            val rendererTrackGroupsList = ArrayList<TrackGroup>()

            // Group index 0 matters here only for the list of renderer indexes; the group it
            // locates is ignored.
            val exoPlayerTracks = getExoPlayerTracksInfo(rendererType, 0, mappedTrackInfo)
            for (rendererIndex in exoPlayerTracks.rendererTrackIndexes) {
                val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (j in 0 until rendererTrackGroups.length) {
                    rendererTrackGroupsList.add(rendererTrackGroups.get(j))
                }
            }
            if (!rendererTrackGroupsList.isEmpty()) {
                // Types without groups are left out instead of being mapped to an empty array, so
                // lookups for them return null.
                map[rendererType] = TrackGroupArray(*rendererTrackGroupsList.toTypedArray<TrackGroup>())
            }
        }

        return map

    }

    /**
     * Builds an HLS source from the factories set by initialPlayback or by the last startPlayer;
     * chunkless preparation lets the player prepare from playlist information without first
     * loading media chunks when the playlist declares enough format data.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
        return mediaSourceFactory.setExtractorFactory(extractorsFactory).createMediaSource(uri)
    }

    /**
     * Creates the bandwidth meter, track selector and player.
     */
    fun initialPlayback() {
        // init bandwidth meter
        defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // Bandwidth samples are only logged, and they are delivered on mainHandler.
        defaultBandwidthMeter.addEventListener(mainHandler) { elapsedMs, bytes, bitrate ->
            DebugLog.debug("PLAYER_HLS", "ElapsedMs = $elapsedMs  : bytes = $bytes  :  bitrate = $bitrate")
        }
        // init track selector
        videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // startPlayer replaces this factory and the extractor factory on every call, so these
        // instances serve only until the first link is set.
        dataSourceFactory = DefaultHttpDataSourceFactory(mUserAgent, null)
        extractorsFactory = DefaultHlsExtractorFactory()
        // The adaptive factory lets the selector switch video tracks by bandwidth until
        // setTrackQuality sets an override.
        trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory!!)
        // init player
        player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector!!).build()
        // The cast throws ClassCastException unless the PlayerView was set up with a spherical
        // surface; mono mode treats the video as one image rather than a stereo pair.
        if (is360) {
            (playerView.videoSurfaceView as SphericalGLSurfaceView).setDefaultStereoMode(C.STEREO_MODE_MONO)
        }
        playerView.requestFocus()
    }

    /**
     * Maps ExoPlayer track type constants to RendererType; the literal 5 maps to METADATA, and any
     * other type gives null, so getExoPlayerTracksInfo skips those renderers.
     */
    protected fun getExoMediaRendererType(exoPlayerTrackType: Int): RendererType? {
        when (exoPlayerTrackType) {
            C.TRACK_TYPE_AUDIO -> return RendererType.AUDIO
            C.TRACK_TYPE_VIDEO -> return RendererType.VIDEO
            C.TRACK_TYPE_TEXT -> return RendererType.CLOSED_CAPTION
            // metadata track type
            5 -> return RendererType.METADATA
            else -> return null
        }
    }

    /**
     * Walks the renderers whose type maps to the requested RendererType, collects all their
     * indexes, and finds the flat groupIndex by counting their groups in renderer order. Example:
     * renderer 0 is video with 2 groups, renderer 1 is audio, renderer 2 is video with 3 groups.
     * For VIDEO and groupIndex 3, renderer 0 brings the count to 2, which is not above 3, so 2
     * groups are passed over. Renderer 2 brings it to 5, so the result is indexes [0, 2], renderer
     * 2 and group 3 − 2 = 1. Both indexes stay -1 when mapped info is null or groupIndex is past
     * the end.
     */
    protected fun getExoPlayerTracksInfo(type: RendererType, groupIndex: Int, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?): ExoPlayerRendererTracksInfo {

        val rendererTracksIndexes = ArrayList<Int>()
        var rendererTrackIndex = -1
        var rendererTrackGroupIndex = -1

        if (mappedTrackInfo != null) {
            var numGroupsPassedOver = 0

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val exoPlayerTrackType: Int = mappedTrackInfo.getRendererType(rendererIndex)

                if (type != getExoMediaRendererType(exoPlayerTrackType)) {
                    continue
                }

                rendererTracksIndexes.add(rendererIndex)

                val currentRendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

                val newNumGroupsPassedOver = numGroupsPassedOver + currentRendererTrackGroups.length

                // Only the first renderer that reaches past groupIndex is recorded; later
                // renderers of the type are still added to the index list.
                if (newNumGroupsPassedOver > groupIndex) {
                    if (rendererTrackIndex == -1) {
                        rendererTrackIndex = rendererIndex
                        rendererTrackGroupIndex = groupIndex - numGroupsPassedOver
                    }
                } else {
                    numGroupsPassedOver = newNumGroupsPassedOver
                }
            }
        }

        return ExoPlayerRendererTracksInfo(rendererTracksIndexes, rendererTrackIndex, rendererTrackGroupIndex)
    }

    /**
     * Forces one track of one group for the given type, with getExoPlayerTracksInfo finding the
     * renderer, and returns without change when the group or track index is out of range.
     */
    fun setTrackQuality(type: RendererType, groupIndex: Int, trackIndex: Int) {
        val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo

        val exoPlayerTracks = getExoPlayerTracksInfo(type, groupIndex, mappedTrackInfo)

        val currentRenderTrackGroups: TrackGroupArray? =
                (if (exoPlayerTracks.rendererTrackIndex != -1)
                    if (mappedTrackInfo != null) mappedTrackInfo.getTrackGroups(exoPlayerTracks.rendererTrackIndex) else null
                else
                    null)

        if (currentRenderTrackGroups == null || currentRenderTrackGroups.length == 0 || currentRenderTrackGroups.length <= exoPlayerTracks.rendererTrackGroupIndex) {
            return
        }

        val selectedTrackGroup = currentRenderTrackGroups.get(exoPlayerTracks.rendererTrackGroupIndex)
        if (selectedTrackGroup!!.length <= trackIndex) {
            return
        }


        // Every renderer of the type has its earlier overrides cleared; the renderer holding the
        // group gets the override and stays enabled, and the others of that type are disabled, so
        // only that one track renders.
        val trackSelectionParameters = trackSelector!!.buildUponParameters()

        for (rendererIndex in exoPlayerTracks.rendererTrackIndexes) {
            trackSelectionParameters.clearSelectionOverrides(rendererIndex)

            if (exoPlayerTracks.rendererTrackIndex == rendererIndex) {
                trackSelectionParameters.setSelectionOverride(rendererIndex, currentRenderTrackGroups, DefaultTrackSelector.SelectionOverride(exoPlayerTracks.rendererTrackGroupIndex, trackIndex))
                trackSelectionParameters.setRendererDisabled(rendererIndex, false)
            } else {
                trackSelectionParameters.setRendererDisabled(rendererIndex, true)
            }
        }

        // The selector does not change until the built parameters are applied here.
        trackSelector!!.setParameters(trackSelectionParameters)
    }

    /**
     * Represents extracted tracks information specific to ExoPlayer.
     */
    class ExoPlayerRendererTracksInfo(rendererTrackIndexes: List<Int>?, val rendererTrackIndex: Int, val rendererTrackGroupIndex: Int) {
        /**
         * Read-only view of the passed list; rendererTrackIndex and rendererTrackGroupIndex are -1
         * when no renderer of the type holds the requested group.
         */
        val rendererTrackIndexes: List<Int>

        init {
            this.rendererTrackIndexes = Collections.unmodifiableList(rendererTrackIndexes)
        }
    }

    /**
     * Groups renderers independently of ExoPlayer's constants; getExoMediaRendererType maps text
     * tracks to CLOSED_CAPTION.
     */
    enum class RendererType {
        AUDIO, VIDEO, CLOSED_CAPTION, METADATA
    }

    /**
     * Prepares the player with a new HLS source for the link on every call, whether from setUrl or
     * from a reconnect tick. Each call builds a new data source factory that carries the given
     * headers as default request properties, registers this controller for the new source's load
     * events, and attaches the player to the view.
     */
    private fun startPlayer(videoUrl: String, header : HashMap<String, String>) {
        dataSourceFactory = DefaultHttpDataSourceFactory(mUserAgent, null)
        dataSourceFactory.defaultRequestProperties.set(header)
        extractorsFactory = DefaultHlsExtractorFactory()
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)

        val mediaSource: MediaSource = mediaSourceFactory.setExtractorFactory(extractorsFactory).createMediaSource(Uri.parse(videoUrl))
        // prepare the player with the source.
        mediaSource.addEventListener(mainHandler, this)


        // The player is prepared only if initialPlayback has created it; otherwise these safe
        // calls skip preparing and adding the listener.
        player?.prepare(mediaSource)
        player?.addListener(this)
        playerView.player = player

        // The callback receives onResumeVideo here, and again from resume below when a link is
        // set.
        extEventListener?.onResumeVideo()

        if (is360) {
            // PlayerView.onResume resumes the spherical surface, which applies only in the 360
            // case.
            playerView.onResume()
        }

        resume()
    }

    /**
     * start timer that reports the playback position.
     */
    private fun setupTimer() {
        // The progress timer keeps its own `progressDisposable`; the reconnect loop in
        // callAutoConnect uses `disposable`, so neither blocks the other.
        if (progressDisposable == null || progressDisposable!!.isDisposed) {
            // Ticks are observed on the main thread, where the player is used; each tick reads the
            // position and duration and forwards them to onUpdate.
            progressDisposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { interval ->

                        Log.d("ROGRESS", "POS : " + player?.currentPosition + "  and  duration : " + player?.duration)
                        // stop disposes this timer before it sets the player to null, so no tick
                        // reaches these non-null assertions after that.
                        pausePosition = player!!.currentPosition

                        extEventListener?.onUpdate(
                            player!!.currentPosition,
                            player!!.duration
                        )
                    }
        }
    }

    /**
     * Stores the resume point before setUrl starts the source, so the first READY state seeks to
     * it.
     */
    fun setLatestSecondsPlay(latestSecondsPlay: Int, url: String) {
        this.mLatestSecondsPlay = latestSecondsPlay
        setUrl(url)
    }


    /**
     * stop timer video
     */
    private fun stopTimer() {
        // Disposing without clearing the field lets the isDisposed check in setupTimer create a
        // new timer later.
        if (progressDisposable != null) {
            progressDisposable!!.dispose()
        }
    }


    /**
     * play video live.
     */
    fun play(isLiveStreaming: Boolean = false) {
        mLiveStreaming = isLiveStreaming

        // isEnded is false after each setUrl, so this branch normally runs: it starts the timer,
        // plays and seeks to the resume point. Example: mLatestSecondsPlay = 90 gives 90000, which
        // a 60000 ms duration fails, so playback seeks to 0; with a 120000 ms duration it seeks to
        // 90000. An unknown duration is C.TIME_UNSET, a large negative value, so it also seeks to
        // 0.
        if(!isEnded){

            setupTimer()

            player?.playWhenReady = true

            if (mLatestSecondsPlay * 1000L <= player!!.duration) {
                seekTo(mLatestSecondsPlay * 1000L)
            } else {
                seekTo(0)
            }

            extEventListener?.onStartPlay()

        }else{

            // The ended branch repeats the whole playlist from the start instead of seeking to the
            // resume point.
            player?.repeatMode = Player.REPEAT_MODE_ALL
            player?.seekTo(0)
            player?.playWhenReady = true

        }
    }

    fun playLooping(isLiveStreaming: Boolean = false) {
        isLoopPlay = true
        play(isLiveStreaming)
    }

    /**
     * Both ENDED handlers call this to start again from zero, so a finished video starts over.
     */
    fun replay(){
        player?.seekTo(0)
        player?.playWhenReady = true
    }

    /**
     * resume playing the current link.
     */
    fun resume() {
        // Does nothing until setUrl has stored a link; the progress timer restarts only if it was
        // disposed.
        if (videoUrl != null) {
            setupTimer()
            player?.playWhenReady = true
            extEventListener?.onResumeVideo()
        }
    }

    /**
     * pause playing video and also stop timer.
     */
    fun pause() {
        if (videoUrl != null && player != null) {
            // The position is read before the timer stops, so pausePosition matches the point
            // where playback stopped.
            pausePosition  = player!!.currentPosition
            stopTimer()
            player?.playWhenReady = false
            extEventListener?.onPauseVideo()
        }
    }

    /**
     * seek position of video to new position.
     */
    fun seekTo(position: Long){
        // stopTimer followed by setupTimer always leaves a fresh timer running, even if pause had
        // stopped it, with its first tick 300 ms after the seek.
        player?.seekTo(position)
        stopTimer()
        setupTimer()
    }

    /**
     * stop player and reset the controller setup.
     */
    fun stop(callback: () -> Unit) {
        // Turning auto connect off first ends any reconnect loop, so it cannot prepare the player
        // again after release; the controller then needs initialPlayback before another link can
        // play.
        setAutoConnect(false)
        isStartPlaying = false
        stopTimer()
        player?.playWhenReady = false
        player?.stop()
        // The reference is dropped after release; from here on, methods that assert a non-null
        // player throw.
        player?.release()
        player?.removeListener(this)
        player = null
        extEventListener?.onStopVideo()
        callback.invoke()
    }

    fun forward(){
        player?.let {
            val intPos = it.currentPosition
            // Seeks 10 000 ms relative to the current position; rewind does the same backward.
            it.seekTo(intPos + 10 * 1000)
        }
    }

    fun rewind(){
        player?.let {
            val intPos = it.currentPosition
            it.seekTo(intPos - 10 * 1000)
        }
    }

    /**
     * Picks a track index in the first group of the video tracks. A definition other than -1
     * returns the first track whose shorter side equals it (720 matches both 1280x720 and
     * 720x1280) and falls back to 0. With -1 the active network decides: Wi-Fi gives 0; GPRS,
     * EDGE, other mobile subtypes, non-mobile networks and no network give the last index; EVDO_0
     * gives 2 and EVDO_A gives 1, each capped at the last index; LTE gives 0 when the first format
     * is present. An empty array gives 0.
     */
    private fun getDefinitionIndex(definition: Int, available: TrackGroupArray): Int {
        if (available.length > 0) {
            val availableGroup = available.get(0)

            if(definition != -1){
                for (j in 0 until availableGroup.length) {
                    val height = availableGroup.getFormat(j)
                    // the definition is the shorter side of the video
                    if (minOf(height.width, height.height) == definition) {

                        return j
                    }
                }
                return 0
            }else {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivityManager.activeNetworkInfo
                if(info != null){
                    if(info.type == ConnectivityManager.TYPE_WIFI){
                        return 0
                    }else if(info.type == ConnectivityManager.TYPE_MOBILE){
                        if(info.subtype == TelephonyManager.NETWORK_TYPE_GPRS){
                            return availableGroup.length-1
                        }else if (info.subtype == TelephonyManager.NETWORK_TYPE_EDGE) {
                            return availableGroup.length-1
                        }else if (info.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                            if(availableGroup.length <= 2){
                                return availableGroup.length-1
                            }else{
                                return 2
                            }
                        }else if (info.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                            if(availableGroup.length <= 1){
                                return availableGroup.length-1
                            }else{
                                return 1
                            }
                        }else if (info.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                            if(availableGroup.getFormat(0) == null){
                                return availableGroup.length-1
                            }else{
                                return 0
                            }
                        }else{
                            return availableGroup.length-1
                        }
                    }else{
                        return availableGroup.length-1
                    }
                }else{
                    return availableGroup.length-1
                }
            }
        }

        return 0
    }

    /**
     * Only one callback is held; a later call replaces the earlier listener.
     */
    fun setEventListener(listener: LiveDataCallback) {
        extEventListener = listener
    }

    /**
     * Receives onUpdate on every timer tick, onStreamConnectSuccess and onStreamDisconnect on
     * READY and IDLE, onMultibitrateAvailable on each first READY, and onBitrateChange for
     * completed loads and format changes.
     */
    interface LiveDataCallback {

        fun onUpdate(progress: Long, duration: Long)
        fun onStartPlay()
        fun onStreamConnectSuccess()
        fun onStreamDisconnect()
        fun onMultibitrateAvailable(list: TrackGroupArray)
        fun onBitrateChange(mediaLoadData: MediaLoadData)
        fun onPauseVideo()
        fun onResumeVideo()
        fun onStopVideo()
    }

    /** Every 5 seconds restarts the player with the current link while auto connect is allowed. */
    fun callAutoConnect() {
        // The first restart happens 5 s after the call. Each tick rebuilds the source with
        // currentHeaders. The loop disposes itself once autoConnect is false, and does not start
        // while an earlier loop still holds `disposable`.
        if (disposable == null || disposable!!.isDisposed) {
            disposable = Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { interval ->

                        if (!autoConnect) {
                            if (disposable != null && !disposable!!.isDisposed) {
                                disposable!!.dispose()
                            }
                        } else {
                            DebugLog.debug("PLAYER_HLS", "START PLAYER")
                            // Each tick prepares a new source through startPlayer; only a READY
                            // state, stop or auto connect turned off end the loop.
                            videoUrl?.let { startPlayer(it, currentHeaders) }
                        }
                    }
        }
    }

    /**
     * Only stop calls this within the class; turning auto connect off also ends any running
     * reconnect loop.
     */
    private fun setAutoConnect(allow: Boolean) {
        autoConnect = allow
        if (!autoConnect) {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    fun setUserAgent(userAgent: String) {
        mUserAgent = userAgent
    }

    /**
     * The default header argument is evaluated on every call, so each call without headers gets a
     * fresh bearer token; the source starts before isEnded is cleared.
     */
    fun setUrl(url: String, headers: HashMap<String, String> = buildDefaultHeader()) {
        // Copies the string into videoUrl; resume and pause check this field to see whether a link
        // is set.
        this.videoUrl = StringBuilder(url).toString()
        currentHeaders = headers

        this.videoUrl?.let { startPlayer(it, currentHeaders) }
        isEnded = false
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super<Player.EventListener>.onPlayWhenReadyChanged(playWhenReady, reason)

    }

    /**
     * Checks Wi-Fi only when the device reports mobile network info: a connected mobile network
     * gives TYPE_MOBILE first, then a connected Wi-Fi gives TYPE_WIFI, and anything else gives -1.
     */
    fun getDataConnectionType(ctx: Context): Int {
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            val mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!
            if (mobileInfo.isConnected) {
                return ConnectivityManager.TYPE_MOBILE
            }
            val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
            if (wifiInfo.isConnected) {
                return ConnectivityManager.TYPE_WIFI
            }
        }
        return -1
    }

    /**
     * Stores the format for the next first READY state and applies it now if video tracks exist;
     * isAuto passes -1, so getDefinitionIndex picks by network, and otherwise the format's size is
     * matched. Only the first video group is targeted.
     */
    fun setVideoQuality(definition: Format, isAuto: Boolean) {
        currentDefinition = definition

        val trackInfo = getAvailableTracks()
        val tracks = trackInfo?.get(RendererType.VIDEO)
        if (tracks != null && !tracks.isEmpty) {
            if(isAuto){
                setTrackQuality(RendererType.VIDEO, 0, getDefinitionIndex(-1, tracks))
            }else {
                setTrackQuality(RendererType.VIDEO, 0, getDefinitionIndex(definition.getSizeInt(), tracks))
            }
        }
    }

    fun setPlayerEventListener(eventListener: ExoplayerController.EventListener) {
        this.playerEventListener = eventListener
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        DebugLog.debug("PLAYER_HLS", "onLoadStarted " +  mediaLoadData.trackFormat?.width + " : " +  mediaLoadData.trackFormat?.height+ " : " +  mediaLoadData.trackFormat?.bitrate)
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Forwards every completed load, of any track type, to onBitrateChange; the log reads the
        // estimate from the meter built in initialPlayback.
        DebugLog.debug("PLAYER_HLS", "onLoadCompleted " +  mediaLoadData.trackFormat?.width + " : " +  mediaLoadData.trackFormat?.height+ " : " +  mediaLoadData.trackFormat?.bitrate + " " +  defaultBandwidthMeter.bitrateEstimate)
        var newMediaLoadData = mediaLoadData
        extEventListener?.onBitrateChange(newMediaLoadData)

    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        DebugLog.debug("PLAYER_HLS", "onLoadCanceled")

    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        DebugLog.debug("PLAYER_HLS", "onLoadError")
        // Any load error starts the reconnect loop while auto connect is allowed; callAutoConnect
        // ignores the call when a loop is already running.
        if(autoConnect){
            callAutoConnect()
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
        DebugLog.debug("PLAYER_HLS", "UPSTREAM DISCARDED")
        // Discarded upstream data starts the reconnect loop only when playback is not running.
        if(autoConnect && !isPlaying){
            callAutoConnect()
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
        DebugLog.debug("PLAYER_HLS", "onFormatChange " +  mediaLoadData.trackFormat?.width + " : " +  mediaLoadData.trackFormat?.height+ " : " +  mediaLoadData.trackFormat?.bitrate)
        // Runs when the format of the loaded media changes, such as an adaptive switch to another
        // video track, and passes the new format to the caller.
        extEventListener?.onBitrateChange(mediaLoadData)
    }

    /**
     * The older onPlayerStateChanged below handles the same states when the player delivers it
     * too; on READY, whichever runs first does the one-time start work, because it sets
     * isStartPlaying.
     */
    override fun onPlaybackStateChanged(state: Int) {

        super<Player.EventListener>.onPlaybackStateChanged(state)

        when (state) {
            Player.STATE_IDLE -> {
                val trackInfo = getAvailableTracks()
                // IDLE is reported as a disconnect and starts the reconnect loop unless stop has
                // turned auto connect off.
                extEventListener?.onStreamDisconnect()
                if (autoConnect) {
                    callAutoConnect()
                }
            }
            Player.STATE_BUFFERING ->{
                val trackInfo = getAvailableTracks()
            }
            Player.STATE_READY -> {
                extEventListener?.onStreamConnectSuccess()
                // Disposing here ends the 5-second reconnect loop once the stream is ready. The
                // progress timer holds its own `progressDisposable` and keeps running.
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable!!.dispose()
                }

                // One-time start work: publish the video groups (an empty array when there are
                // none), apply any stored quality, start the timer, seek to the resume point as
                // play does, and report the start.
                if (isStartPlaying == false) {
                    val trackInfo = getAvailableTracks()
                    val tracks = trackInfo?.get(RendererType.VIDEO)
                    extEventListener?.onMultibitrateAvailable(tracks ?: TrackGroupArray())
                    currentDefinition?.let { getDefinitionIndex(it.getSizeInt(), tracks ?: TrackGroupArray.EMPTY).let { it1 -> setTrackQuality(RendererType.VIDEO, 0, it1) } }
                    setupTimer()

                    if (mLatestSecondsPlay * 1000L <= player!!.duration) {
                        seekTo(mLatestSecondsPlay * 1000L)
                    } else {
                        seekTo(0)
                    }

                    extEventListener?.onStartPlay()

                    isStartPlaying = true
                } else if (player?.playWhenReady == true) {
                    setupTimer()
                }

            }
            // Resetting the resume point and isStartPlaying makes the READY state after replay run
            // the start work again, which seeks to 0 and calls onStartPlay.
            Player.STATE_ENDED -> {
                mLatestSecondsPlay = 0
                isStartPlaying = false
                extEventListener?.onStopVideo()
                stopTimer()
                replay()
            }
        }
    }

    /**
     * Deprecated combined callback kept beside onPlaybackStateChanged; its IDLE and BUFFERING
     * branches only query tracks, so disconnect handling lives in the other method.
     */
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {

        super<Player.EventListener>.onPlayerStateChanged(playWhenReady, playbackState)

        when (playbackState) {
            Player.STATE_IDLE -> {
                val trackInfo = getAvailableTracks()

            }
            Player.STATE_BUFFERING ->{
                val trackInfo = getAvailableTracks()
            }
            Player.STATE_READY -> {
                if (isStartPlaying == false) {
                    val trackInfo = getAvailableTracks()
                    val tracks = trackInfo?.get(RendererType.VIDEO)
                    extEventListener?.onMultibitrateAvailable(tracks ?: TrackGroupArray())
                    currentDefinition?.let { getDefinitionIndex(it.getSizeInt(), tracks ?: TrackGroupArray.EMPTY).let { it1 -> setTrackQuality(RendererType.VIDEO, 0, it1) } }
                    setupTimer()

                    if (mLatestSecondsPlay * 1000L <= player!!.duration) {
                        // Unlike onPlaybackStateChanged, this path calls resume before seeking,
                        // which sets playWhenReady and reports onResumeVideo when a link is set.
                        resume()
                        seekTo(mLatestSecondsPlay * 1000L)
                    } else {
                        seekTo(0)
                    }

                    extEventListener?.onStartPlay()

                    isStartPlaying = true
                }

            }
            // When both callbacks arrive for ENDED, onStopVideo, stopTimer and replay each run
            // twice.
            Player.STATE_ENDED -> {
                mLatestSecondsPlay = 0
                isStartPlaying = false
                extEventListener?.onStopVideo()
                stopTimer()
                replay()
            }
        }
    }
}
