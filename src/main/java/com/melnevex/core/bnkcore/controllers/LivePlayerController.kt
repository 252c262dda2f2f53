/*
 * Plays an HLS stream in a VideoView, sending a bearer token and device details as request
 * headers, and reconnects after load failures. inititalPlayback must run before setUrl, because
 * startPlayer and onLoadCompleted use the lateinit factories and bandwidth meter it creates. Each
 * startPlayer call builds a new HLS media source and registers this controller as its event
 * listener. A load error, or a discarded upstream while not playing, starts a 5-second retry loop
 * that replays the last videoUrl with currentHeaders until preparation succeeds or autoConnect is
 * cleared. On preparation, the controller reports the video tracks to the LiveDataCallback and
 * reapplies the quality last chosen through setVideoQuality.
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

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.melnevex.core.bnkcore.exomedia.ExoMedia
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.getSizeInt

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit


/**
 * Implements MediaSourceEventListener so that startPlayer can attach this instance to every HLS
 * source it builds; load failures then feed back into the retry loop.
 */
class LivePlayerController constructor(val context: Context, val player: VideoView, val liveId: String) :
    MediaSourceEventListener {
    /**
     * The setter is private, so only this class can change it; play() reads it to choose between
     * starting playback and switching to repeat-all mode.
     */
    var isEnded: Boolean = false
        private set
    
    /**
     * Read when buildDefaultHeader runs and when inititalPlayback creates the data source factory.
     * currentHeaders is built during construction, while this is still null, so its user-agent
     * header is an empty string until setUrl supplies new headers.
     */
    private var userAgent: String? = null
    private var mDeviceName: String? = null
    private var videoUrl: String? = null
    private var isLoopPlay: Boolean = false
    private var mLiveStreaming: Boolean = false
    /**
     * The last Format passed to setVideoQuality; each prepare reapplies it, so a chosen quality
     * survives reconnects.
     */
    private var currentDefination: Format? = null
    /**
     * Headers reused by every retry tick; only setUrl replaces them. The initializer calls
     * buildDefaultHeader, which also assigns mDeviceName.
     */
    private var currentHeaders = buildDefaultHeader()
    
    /**
     * Holds the retry subscription. A non-null, undisposed value means a loop is already running,
     * and callAutoConnect then declines to start another.
     */
    private var disposable: Disposable? = null
    /**
     * Gates the retry loop. setUrl sets it to true; setAutoConnect(false) and stop clear it.
     */
    private var autoConnect = true
    
    private var extEventListener: LiveDataCallback? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * A Handler created without a Looper binds to the thread that constructs the controller, so
     * media source and bandwidth events are delivered on that thread.
     */
    private var mainHandler: Handler = Handler()
    
    /**
     * These four are assigned only in inititalPlayback. Reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultBandwidthMeter: DefaultBandwidthMeter
    private lateinit var videoTrackSelectionFactory: AdaptiveTrackSelection.Factory
    private lateinit var dataSourceFactory: DefaultHttpDataSourceFactory
    private lateinit var extractorsFactory: HlsExtractorFactory
    
    /**
     * Returns a fresh map on every call. It holds "Bearer " plus the current access token, the
     * user agent (empty if unset), the ANDROID_ID, the uppercased brand plus model (brand "abc"
     * and model "X1" give "ABC X1"), and the app code. As a side effect it sets mDeviceName.
     */
    private fun buildDefaultHeader(): HashMap<String, String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A null profile or displayName still yields text, because Kotlin's nullable String
            // plus writes "null", giving "null_ABC X1".
            mDeviceName =
                (UserManager.INSTANCE.profile?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
        } else {
            // Below API 31, mDeviceName changes only when a Bluetooth adapter exists. It takes the
            // adapter name if BLUETOOTH permission is granted, and otherwise the profile-based
            // string.
            val bluetoothManager: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            bluetoothManager?.let {
                mDeviceName = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    (UserManager.INSTANCE.profile?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                } else {
                    bluetoothManager.name
                }
            }
        }
        
        return if (liveId != "") {
            hashMapOf(
                BaseAPI.AUTHORIZATION to "Bearer ${
                    TokenManager.instance.accessToken
                }",
                BaseAPI.USER_AGENT to (userAgent ?: ""),
                "BNK48-Device-Id" to Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "BNK48-Device-Model" to "${
                    Build.BRAND.uppercase(Locale.getDefault())
                } ${Build.MODEL}",
                "BNK48-AppCode" to AppInfoUtils.instance.APP_CODE
            )
            
        } else {
            hashMapOf(
                BaseAPI.AUTHORIZATION to "Bearer ${
                    TokenManager.instance.accessToken
                }",
                BaseAPI.USER_AGENT to (userAgent ?: ""),
                "BNK48-Device-Id" to Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "BNK48-Device-Model" to "${
                    Build.BRAND.uppercase(Locale.getDefault())
                } ${Build.MODEL}",
                "BNK48-AppCode" to AppInfoUtils.instance.APP_CODE
            )
        }
    }
    
    /**
     * Starting a loop only when none is live keeps repeated errors during a single outage from
     * stacking several timers. The first tick fires 5000 ms after the call.
     */
    private fun callAutoConnect() {
        if (disposable == null || (disposable != null && disposable!!.isDisposed)) {
            // Retries every 5000 ms on the main thread. Each tick restarts the last URL with the
            // last headers until autoConnect is turned off or the player is prepared.
            disposable = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The flag is re-checked on every tick, so a loop still running after
                    // autoConnect went false ends itself at its next tick.
                    if (!autoConnect) {
                        if (disposable != null && !disposable!!.isDisposed) {
                            disposable!!.dispose()
                        }
                    } else {
                        DebugLog.debug("PLAYER_HLS", "START PLAYER")
                        // If setUrl was never called, videoUrl is null: each tick does nothing,
                        // but the loop keeps running.
                        videoUrl?.let {
                            startPlayer(it, currentHeaders)
                        }
                    }
                }
        }
    }
    
    /**
     * Looks only at the first track group and returns 0 when there are no groups. A definition of
     * -1 picks an index by network type. Any other value returns the first format whose shorter
     * side equals it, so 720 matches both 1280x720 and 720x1280.
     */
    private fun getDefinitionIndex(definition: Int, availableTracks: TrackGroupArray): Int {
        var defaultTrack = 0
        if (availableTracks.length > 0) {
            val group = availableTracks[0]
            
            if (definition == -1) { //is Auto
                val info =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // Index 1 is the fallback for unknown networks and for mobile subtypes not listed
                // below.
                defaultTrack = 1
                if (info?.type == ConnectivityManager.TYPE_WIFI) {
                    // On Wi-Fi the highest index is chosen; a group of 4 formats gives 3.
                    defaultTrack = group.length - 1
                } else if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                    if (info.subtype == TelephonyManager.NETWORK_TYPE_GPRS) { //GSM
                        defaultTrack = 1
                    } else if (info.subtype == TelephonyManager.NETWORK_TYPE_EDGE) { //2.75G EDGE
                        defaultTrack = if (group.length > 2) 2 else 1
                    } else if (info.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                        defaultTrack = if (group.length > 2) 2 else 1
                    } else if (info.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                        defaultTrack = if (group.length > 3) 3 else 1
                    } else if (info.subtype == TelephonyManager.NETWORK_TYPE_LTE) { // 4G
                        defaultTrack = if (group.length > 3) 3 else 1
                    }
                } else {
                    defaultTrack = 1
                }
                // Clamps to the group size: a group with one format turns 1 into 0, and one with 3
                // formats keeps 1 for LTE, since 3 > 3 fails.
                defaultTrack = defaultTrack.coerceAtMost(group.length - 1)
            } else {
                for (i in 0 until group.length) {
                    val f = group.getFormat(i)
                    defaultTrack =
                        if (((if (f.width > f.height) f.height else f.width) != definition)) continue else return i
                }
                // Reached only when no format matched, so the first track is used.
                defaultTrack = 0
            }
        }
        
        return defaultTrack
    }
    
    /**
     * Clearing the flag disposes any running loop at once. Setting it to true does not start a
     * loop; one starts only on the next load error or discarded upstream.
     */
    fun setAutoConnect(autoConnect: Boolean) {
        this.autoConnect = autoConnect
        if (!autoConnect) {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }
    
    /**
     * When isEnded is true, playback is not started; repeat-all mode is set instead.
     */
    fun play(isLiveStreaming: Boolean = false) {
        mLiveStreaming = isLiveStreaming
        if (!isEnded)
            player.start()
        else
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
    }
    
    fun playLooping(isLiveStreaming: Boolean = false) {
        isLoopPlay = true
        play(isLiveStreaming)
    }
    
    val isPlaying: Boolean
        get() = false
    
    /**
     * The default header argument is evaluated at call time, so it carries the current token and
     * user agent. autoConnect is set back to true even after setAutoConnect(false).
     * inititalPlayback must already have run.
     */
    fun setUrl(url: String, headers: HashMap<String, String> = buildDefaultHeader()) {
        currentHeaders = headers
        videoUrl = url
        autoConnect = true
        videoUrl?.let {
            startPlayer(
                it, headers
            )
        }
    }
    
    private fun startPlayer(videoUrl: String, headers: HashMap<String, String>) {
        // Replaces the request properties of the shared factory, so every manifest and segment
        // request, including those from retries, carries these headers.
        dataSourceFactory.defaultRequestProperties.set(headers)
        
        val hlsMediaSource =
            HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
                .setExtractorFactory(extractorsFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(Uri.parse(videoUrl))
        
        hlsMediaSource.addEventListener(mainHandler, this)
        player.setVideoURI(Uri.parse(videoUrl), hlsMediaSource)
        // Replaces any listener set by an earlier call, so only the latest source's preparation
        // runs this block.
        player.setOnPreparedListener {
            
            // dispatch tracks information
            var availableTracks = player.availableTracks?.get(ExoMedia.RendererType.VIDEO)
            // When no video track info exists, listeners receive an empty TrackGroupArray rather
            // than null.
            extEventListener?.onMultibitrateAvailable(availableTracks ?: TrackGroupArray())
            
            // reapply the chosen quality
            currentDefination?.let {
                if (availableTracks == null) {
                    availableTracks = TrackGroupArray.EMPTY
                }
                
                player.setTrack(
                    ExoMedia.RendererType.VIDEO,
                    0,
                    getDefinitionIndex(
                        it.getSizeInt(),
                        availableTracks!!
                    )
                )
            }
            
            // Ends the retry loop once a source prepares. The field keeps the disposed instance,
            // which callAutoConnect treats as free.
            disposable?.dispose()
            player.start()
        }
    }
    
    /**
     * Call once before setUrl. The bandwidth meter's listener only logs transfer figures. The data
     * source factory captures userAgent as it is at this moment.
     */
    fun inititalPlayback() {
        defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        defaultBandwidthMeter.addEventListener(mainHandler) { elapsedMs, bytes, bitrate ->
            DebugLog.debug(
                "PLAYER_HLS",
                "ElapsedMs = $elapsedMs  : bytes = $bytes  :  bitrate = $bitrate"
            )
        }
        
        videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(context, videoTrackSelectionFactory)
        dataSourceFactory = DefaultHttpDataSourceFactory(userAgent, null)
        extractorsFactory = DefaultHlsExtractorFactory()
        player.requestFocus()
    }
    
    /**
     * onMultibitrateAvailable fires on each successful prepare, and onBitrateChange fires on
     * downstream format changes and completed loads.
     */
    interface LiveDataCallback {
        fun onMultibitrateAvailable(group: TrackGroupArray)
        fun onBitrateChange(data: MediaLoadData)
        fun onStreamConnectSuccess()
        fun onStreamDisconnect()
    }
    
    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug(
            "PLAYER_HLS", "onFormatChange " + mediaLoadData.trackFormat?.width + " : " + mediaLoadData.trackFormat?.height + " : " + mediaLoadData.trackFormat?.bitrate
        )
        // Forwards every downstream format switch, such as an adaptive quality change, to the
        // listener.
        extEventListener?.onBitrateChange(mediaLoadData)
    }
    
    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug("PLAYER_HLS", "onLoadCanceled")
    }
    
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug(
            "PLAYER_HLS",
            "onLoadCompleted " + mediaLoadData.trackFormat?.width + " : " + mediaLoadData.trackFormat?.height + " : " + mediaLoadData.trackFormat?.bitrate + " " + defaultBandwidthMeter.bitrateEstimate
        )
        // Completed loads are reported as well, so listeners see the format of each finished
        // chunk.
        extEventListener?.onBitrateChange(mediaLoadData)
    }
    
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
        
        DebugLog.debug("PLAYER_HLS", "onLoadError")
        
        // Because callAutoConnect ignores calls while a loop is live, a burst of errors leaves
        // only one retry loop running.
        if (autoConnect) {
            callAutoConnect()
        }
    }
    
    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug(
            "PLAYER_HLS", "onLoadStarted " + mediaLoadData.trackFormat?.width + " : " + mediaLoadData.trackFormat?.height + " : " + mediaLoadData.trackFormat?.bitrate
        )
    }
    
    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
        super.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
        
        DebugLog.debug("PLAYER_HLS", "UPSTREAM DISCARDED")
        
        // A discarded upstream starts the retry loop only when playback is not running.
        if (autoConnect && !player.isPlaying) {
            callAutoConnect()
        }
    }
    
    
    /**
     * Does nothing until setUrl has stored a URL; resume follows the same rule.
     */
    fun pause() {
        videoUrl?.let {
            player.pause()
        }
    }
    
    fun replay() {
        player.seekTo(0L)
    }
    
    fun resume() {
        videoUrl?.let {
            player.start()
        }
    }
    
    fun resumeStart() {
        videoUrl?.let {
            player.stopPlayback()
            player.start()
        }
    }
    
    fun setEventListener(listener: LiveDataCallback) {
        extEventListener = listener
    }
    
    /**
     * Must be called before inititalPlayback and before the default headers are built in order to
     * take effect; headers already stored in currentHeaders are not updated.
     */
    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }
    
    /**
     * Stores the format so later prepares reapply it. Both setTrack calls target group 0 of the
     * video renderer: with isAuto, the network-based index is applied first, then the index
     * getDefinitionIndex finds for definition.getSizeInt() is applied.
     */
    fun setVideoQuality(definition: Format, isAuto: Boolean) {
        currentDefination = definition
        
        var availableTracks = player.availableTracks?.get(ExoMedia.RendererType.VIDEO)
        if (isAuto) {
            player.setTrack(
                ExoMedia.RendererType.VIDEO,
                0,
                getDefinitionIndex(-1, availableTracks ?: TrackGroupArray.EMPTY)
            )
        }
        
        currentDefination?.let {
            if (availableTracks == null) {
                availableTracks = TrackGroupArray.EMPTY
            }
            
            player.setTrack(
                ExoMedia.RendererType.VIDEO,
                0,
                getDefinitionIndex(
                    it.getSizeInt(),
                    availableTracks!!
                )
            )
        }
    }
    
    fun setVideoRotation(rotation: Int) {
        player.setVideoRotation(rotation)
    }
    
    fun stop() {
        // Turning off auto-connect first keeps a pending retry tick from restarting the player
        // after release.
        setAutoConnect(false)
        player.stopPlayback()
        player.release()
    }
}
