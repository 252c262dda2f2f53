/*
 * Drives HLS live playback in a VideoView: initialPlaback builds the bandwidth meter, data-source
 * and extractor factories, then setUrl passes a URL and request headers to startPlayer, which
 * builds an HlsMediaSource and starts playback once the view is prepared. The controller registers
 * itself for media-source load events and implements Player.Listener. Load errors, discarded
 * upstream data and the idle state start a retry loop that calls startPlayer every five seconds,
 * and the ready state stops it. Two Rx disposables are shared state: one for that retry loop and
 * one for a one-second timer that posts CheckMultiScreenEvent. A LiveDataCallback receives
 * bitrate, connection and track-list events, and setVideoQuality picks a video track by size or by
 * network type.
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
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.melnevex.core.bnkcore.event.CheckMultiScreenEvent
import com.melnevex.core.bnkcore.exomedia.ExoMedia
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoControlsCore
import com.melnevex.core.bnkcore.exomedia.ui.widget.VideoView
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.getSizeInt
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The VideoControlsCore overrides are empty, so this controller draws no controls of its own; it
 * only steers the VideoView passed in.
 */
class TheaterLivePlayerController(
    val context: Context,
    val player: VideoView,
    val liveId: String
) : MediaSourceEventListener, VideoControlsCore, Player.Listener {

    /**
     * onBitrateChange fires on each downstream format change and each completed load,
     * onStreamConnectSuccess on READY, onStreamDisconnect on IDLE, and onMultibitrateAvailable
     * once per prepare with the video tracks or an empty array.
     */
    interface LiveDataCallback {
        fun onBitrateChange(data: MediaLoadData)
        fun onStreamConnectSuccess()
        fun onStreamDisconnect()
        fun onMultibitrateAvailable(group: TrackGroupArray)
    }

    private var trackSelector: DefaultTrackSelector? = null
    private lateinit var videoTrackSelectionFactory: AdaptiveTrackSelection.Factory
    private lateinit var extractorsFactory: HlsExtractorFactory
    private lateinit var dataSourceFactory: DefaultHttpDataSourceFactory
    private lateinit var defaultBandwidthMeter: DefaultBandwidthMeter
    private var mUserAgent = ""
    private var mLiveStreaming = false
    /**
     * When true, play only switches the player to repeat-all instead of calling start.
     */
    var isEnded = false
    private var videoUrl: String? = null
    /**
     * Last quality passed to setVideoQuality; while null, each prepare leaves the track choice to
     * the player.
     */
    private var currentDefination: Format? = null
    private var extEventListener: LiveDataCallback? = null
    private var isLoopPlay = false
    /**
     * Retry loop started by callAutoConnect; disposed on READY, by setAutoConnect(false), or by
     * its own next tick once autoConnect is off.
     */
    private var disposable: Disposable? = null
    /**
     * One-second progress timer from setupTimer; only stop disposes it.
     */
    private var progressDisposable: Disposable? = null
    private var isAutoQuality = false
    /**
     * Built during construction, while mUserAgent is still empty; setUrl replaces it, and the
     * retry loop resends whatever it holds.
     */
    private var currentHeaders = buildDefaultHeader()
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
     * built on a thread that has one, normally the main thread.
     */
    private var mainHandler: Handler = Handler()
    private var autoConnect: Boolean = true
    private var mDeviceName: String? = null

    /**
     * Returns the four request headers: user agent from mUserAgent, the secure Android ID,
     * upper-cased brand plus model, and the app code. It also records a device name: on Android 12
     * and later from the profile name plus brand and model, below that from the Bluetooth adapter
     * name when BLUETOOTH permission is granted, else the same profile-based form; with no
     * Bluetooth adapter the name is not touched.
     */
    private fun buildDefaultHeader(): HashMap<String, String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = "${UserManager.INSTANCE.getProfile()?.displayName}_${
                Build.BRAND.uppercase(Locale.getDefault())
            } ${Build.MODEL}"

        } else {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter?.apply {
                mDeviceName = if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    "${UserManager.INSTANCE.getProfile()?.displayName}_${
                        Build.BRAND.uppercase(
                            Locale.getDefault()
                        )
                    } ${Build.MODEL}"

                } else {
                    name
                }
            }
        }

        if (liveId != "") {
            return hashMapOf(
                BaseAPI.USER_AGENT to mUserAgent,
                "BNK48-Device-Id" to Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "BNK48-Device-Model" to "${Build.BRAND.uppercase()} ${Build.MODEL}",
                "BNK48-AppCode" to AppInfoUtils.getInstance().getAPP_CODE()
            )
        } else {
            return hashMapOf(
                BaseAPI.USER_AGENT to mUserAgent,
                "BNK48-Device-Id" to Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                "BNK48-Device-Model" to "${Build.BRAND.uppercase()} ${Build.MODEL}",
                "BNK48-AppCode" to AppInfoUtils.getInstance().getAPP_CODE()
            )
        }
    }

    private fun callAutoConnect() {
        // This retry loop keeps its own disposable; the progress timer in setupTimer uses
        // progressDisposable.
        if (disposable == null || disposable!!.isDisposed) {
            // The interval's first tick comes five seconds after subscribing, so every retry waits
            // five seconds; ticks run on the main thread and keep calling startPlayer until the
            // loop is disposed.
            disposable = Observable
                .interval(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!autoConnect) {
                        if (disposable != null && !disposable!!.isDisposed) {
                            disposable!!.dispose()
                        }
                    } else {
                        DebugLog.debug("PLAYER_HLS", "START PLAYER")
                        // Before setUrl there is no URL, so ticks do nothing.
                        if (videoUrl != null) {
                            startPlayer(videoUrl!!, currentHeaders)
                        }
                    }
                }
        }
    }

    /**
     * Returns a track index within the first group: a definition other than -1 is matched by size,
     * while -1 picks by the current network.
     */
    private fun getDefinitionIndex(definition: Int, availableDefinition: TrackGroupArray): Int {
        // Only the first track group is searched; an empty array gives 0.
        if (availableDefinition.length > 0) {
            val trackGroup = availableDefinition[0]

            if (definition != -1) {
                for (i in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(i)
                    // A definition is matched against the shorter side of the video
                    val currentDefinition = if (format.width > format.height) format.height else format.width
                    // For example, a 1280x720 format gives 720, so definition 720 returns that
                    // format's index; with no match the first track is used.
                    if (currentDefinition == definition) {
                        return i
                    }
                }
                return 0
            } else {
                // Wi-Fi and LTE give the first track; GPRS, EDGE and unlisted mobile subtypes give
                // the last.
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network, the last track is used.
                val activeNetwork = connectivityManager.activeNetworkInfo ?: return trackGroup.length - 1
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    return 0
                } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                    return if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_GPRS) {
                        trackGroup.length - 1
                    } else if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_EDGE) {
                        trackGroup.length - 1
                    } else if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                        // With four tracks, EVDO_0 gives index 2; with two tracks it falls back to
                        // the last, index 1. EVDO_A works the same way with index 1.
                        if (trackGroup.length <= 2) trackGroup.length - 1 else 2
                    } else if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                        if (trackGroup.length <= 1) trackGroup.length - 1 else 1
                    } else if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                        if (trackGroup.getFormat(0) == null) trackGroup.length - 1 else 0
                    } else {
                        trackGroup.length - 1
                    }
                }
                // Network types other than Wi-Fi and mobile, such as Ethernet, also get the last
                // track.
                return trackGroup.length - 1
            }
        }
        return 0
    }

    /**
     * The flag is only stored here; when isEnded is set, start is not called.
     */
    fun play(isLiveStreaming: Boolean = false) {
        mLiveStreaming = isLiveStreaming
        if (!isEnded) {
            player.start()
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
        }
    }

    /**
     * Marks looping, then plays the same way as play.
     */
    fun playLooping(isLiveStreaming: Boolean = false) {
        isLoopPlay = true
        this.play(isLiveStreaming = isLiveStreaming)
    }

    /**
     * Once per second, on the main thread, logs position and duration and posts
     * CheckMultiScreenEvent on the default EventBus. It is started on each prepare and by resume.
     */
    private fun setupTimer() {
        // Does nothing while the progress timer is already running.
        if (progressDisposable == null || progressDisposable!!.isDisposed) {
            progressDisposable = Observable
                .interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(
                        "ROGRESS",
                        "POS : ${player.currentPosition}  and  duration : ${player.duration}"
                    )
                    EventBus.getDefault().post(CheckMultiScreenEvent())
                }
        }
    }

    /**
     * Needs initialPlaback to have run first, since dataSourceFactory and extractorsFactory are
     * lateinit and reading them earlier throws.
     */
    private fun startPlayer(videoUrl: String, headerData: HashMap<String, String>) {
        // Replaces the factory's default request properties, so every playlist and segment request
        // carries these headers.
        dataSourceFactory.defaultRequestProperties.set(headerData)
        val mediaSource = HlsMediaSource
            .Factory(dataSourceFactory)
            .setAllowChunklessPreparation(true)
            .setExtractorFactory(extractorsFactory)
            .setAllowChunklessPreparation(true)
            .createMediaSource(Uri.parse(videoUrl))

        // Load events arrive on mainHandler and land in the MediaSourceEventListener overrides
        // below, which report bitrates and drive the retry loop.
        mediaSource.addEventListener(mainHandler, this)
        player.setVideoURI(Uri.parse(videoUrl), mediaSource)
        // Runs on each prepare, including each retry: it reports the tracks, reapplies the stored
        // quality, starts the progress timer and starts playback.
        player.setOnPreparedListener {
            val availableTracks = player.availableTracks?.get(ExoMedia.RendererType.VIDEO)
            extEventListener?.onMultibitrateAvailable(
                availableTracks ?: TrackGroupArray()
            )
            // With auto quality the network-based choice runs again, otherwise the stored
            // definition is matched by size against the new tracks.
            currentDefination?.let {
                this.player.setTrack(
                    ExoMedia.RendererType.VIDEO, 0, getDefinitionIndex(
                        if (isAutoQuality) -1 else it.getSizeInt(),
                        availableTracks ?: TrackGroupArray.EMPTY
                    )
                )
            }
            setupTimer()
            player.start()
        }
    }

    /**
     * Returns TYPE_MOBILE, TYPE_WIFI or -1. When the device has no mobile network info, only
     * Wi-Fi is checked.
     */
    fun getDataConnectionType(ctx: Context): Int {
        val connectivityManager =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Mobile is checked first, so a connected mobile network wins even when Wi-Fi is also
        // connected.
        return if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            return if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!
                    .isConnected
            ) {
                ConnectivityManager.TYPE_MOBILE
            } else
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.isConnected)) {
                    ConnectivityManager.TYPE_WIFI
                } else {
                    -1
                }
        } else {
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) ConnectivityManager.TYPE_WIFI else -1
        }
    }

    /**
     * Must run before setUrl or any retry. The data-source factory copies the user agent here, so
     * setUserAgent has to come first for it to apply there.
     */
    fun initialPlaback() {
        defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build().apply {
            // Each bandwidth sample is only logged and does not feed the track choice made here.
            addEventListener(mainHandler) { elapsedMs, bytes, bitrate ->
                DebugLog.debug("PLAYER_HLS", "ElapsedMs = $elapsedMs  : bytes = $bytes  :  bitrate = $bitrate")
            }
        }

        videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(
            context,
            videoTrackSelectionFactory
        )

        dataSourceFactory = DefaultHttpDataSourceFactory(
            mUserAgent,
            null
        )

        extractorsFactory = DefaultHlsExtractorFactory()

        player.requestFocus()
    }

    /**
     * These overrides only satisfy VideoControlsCore and do nothing; isVisible always reports
     * false.
     */
    override fun setDuration(duration: Long) {

    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun show() {

    }

    override fun hide(delayed: Boolean) {

    }

    override fun updatePlaybackState(isPlaying: Boolean) {

    }

    override fun onAttachedToView(videoView: VideoView) {

    }

    override fun onDetachedFromView(videoView: VideoView) {

    }

    override fun showLoading(initialLoad: Boolean) {

    }

    override fun finishLoading() {

    }

    fun isPlaying() = false

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug(
            "PLAYER_HLS",
            "onFormatChange ${mediaLoadData.trackFormat?.width} : ${mediaLoadData.trackFormat?.height} : ${mediaLoadData.trackFormat?.bitrate}"
        )
        // The listener gets the new format's load data, so it sees each adaptive switch.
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
            "onLoadCompleted ${mediaLoadData.trackFormat?.width} : ${mediaLoadData.trackFormat?.height} : ${mediaLoadData.trackFormat?.bitrate} ${defaultBandwidthMeter.bitrateEstimate}"
        )
        // Completed loads are reported too, so the listener can get one call per loaded chunk, not
        // only on switches.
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
        DebugLog.debug("PLAYER_HLS", "onLoadError")
        // Every load error starts the retry loop while autoConnect is on, whether or not it was
        // canceled; callAutoConnect ignores the call if the loop is already running.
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
            "PLAYER_HLS",
            "onLoadStarted ${mediaLoadData.trackFormat?.width} : ${mediaLoadData.trackFormat?.height} : ${mediaLoadData.trackFormat?.bitrate}"
        )
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)

        when (state) {
            Player.STATE_BUFFERING -> {

            }
            Player.STATE_READY -> {
                // The listener hears of the connection before the retry loop is stopped.
                extEventListener?.onStreamConnectSuccess()
                // This disposes only the retry loop; the progress timer started in setupTimer
                // keeps running.
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable!!.dispose()
                }
            }
            Player.STATE_IDLE -> {
                // Idle is treated as a lost stream: the listener is told, and the retry loop
                // starts unless autoConnect is off.
                extEventListener?.onStreamDisconnect()
                if (autoConnect) {
                    callAutoConnect()
                }
            }
            else -> {

            }
        }

    }

    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
        DebugLog.debug("PLAYER_HLS", "UPSTREAM DISCARDED")
        // Discarded upstream data starts the retry loop only when playback is not running.
        if (autoConnect && !player.isPlaying) {
            callAutoConnect()
        }
    }

    fun pause() {
        // Before setUrl no URL is set, so pause and resume do nothing.
        if (videoUrl != null) {
            player.pause()
        }
    }

    fun replay() {
        // Seeks to the start without restarting the player or the timer.
        player.seekTo(0)
    }

    fun resume() {
        if (videoUrl != null) {
            // The progress timer is restarted in case stop disposed it; setupTimer skips this when
            // it still runs.
            setupTimer()
            player.start()
        }
    }

    /**
     * Turning it off disposes the retry loop at once; turning it on does not start one, which
     * waits for the next error, discard or idle state.
     */
    fun setAutoConnect(autoConnect: Boolean) {
        this.autoConnect = autoConnect
        if (!autoConnect) {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
    }

    fun setEventListener(listener: LiveDataCallback) {
        this.extEventListener = listener
    }

    /**
     * The default headers are built at call time, so they carry the user agent set so far.
     * autoConnect is turned back on, undoing an earlier stop or setAutoConnect(false).
     */
    fun setUrl(url: String, headers: HashMap<String, String> = buildDefaultHeader()) {
        currentHeaders = headers
        videoUrl = url
        autoConnect = true
        startPlayer(url, headers)
    }

    fun setUserAgent(userAgent: String) {
        this.mUserAgent = userAgent
    }

    fun setVideoQuality(definition: Format, isAuto: Boolean) {
        // The definition and the auto flag are stored, so the next prepare applies the same
        // choice again.
        currentDefination = definition
        isAutoQuality = isAuto
        val availableTracks = player.availableTracks?.get(ExoMedia.RendererType.VIDEO)
        // Auto picks by network type and skips the size match; the definition is still stored and
        // matched only after auto is turned off.
        if (isAuto) {
            player.setTrack(
                ExoMedia.RendererType.VIDEO,
                0,
                getDefinitionIndex(-1, availableTracks ?: TrackGroupArray.EMPTY)
            )
        } else {
            currentDefination?.let {
                this.player.setTrack(
                    ExoMedia.RendererType.VIDEO, 0, getDefinitionIndex(
                        it.getSizeInt(),
                        availableTracks ?: TrackGroupArray.EMPTY
                    )
                )
            }
        }
    }

    fun setVideoRotation(rotation: Int) {
        player.setVideoRotation(rotation)
    }

    fun stop() {
        // autoConnect goes off first, so any later idle state or load error does not restart the
        // retry loop; then the timer is disposed and the player is paused and released.
        setAutoConnect(false)
        progressDisposable?.dispose()
        player.pause()
        player.release()
    }
}
