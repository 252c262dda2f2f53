/*
 * Plays a single greeting video full-screen with ExoPlayer. onCreate reads the intent extras and
 * builds the player, initView binds the player to the view with play-when-ready on, and
 * initService then chooses the source. With a redeem id, the redeem response is fetched and its
 * URL played, and on error the passed-in URL is used if there is one; with no redeem id, the
 * passed-in URL is played directly. playVideo turns a URL into a progressive source and prepares
 * it, and onDestroy releases the player.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.MediaController
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import app.ui.binding.ActivityGreetingWatchVideoBinding
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class GreetingWatchVideoActivity : BaseActivity() {
    private lateinit var binding: ActivityGreetingWatchVideoBinding

    private var isPlayIconShow: Boolean? = null
    private var videoFileName: String? = null
    private var videoFileUrl: String? = null
    private var redeemId: Long? = null
    private var player: SimpleExoPlayer? = null
    private var mediaController: MediaController? = null
    private var isRecord = false
    private var duration: Int? = null
    private var videoUri: Uri? = null
    private var timer: CountDownTimer? = null
    private var userVideoInfo: com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)
        binding = ActivityGreetingWatchVideoBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        isRecord = false
        isPlayIconShow = true
        mediaController = MediaController(this)

        videoFileName = intent.getStringExtra("VIDEO_FILE")
        videoFileUrl = intent.getStringExtra("VIDEO_URL")
        // getLongExtra returns -1 when the extra is absent, so after this line redeemId is never
        // null, and -1 is the value initService tests for.
        redeemId = intent.getLongExtra("redeemId", -1L)
        // The player must exist before initView, which attaches it to the player view.
        player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)).setTrackSelector(DefaultTrackSelector()).build()

        // initView runs before initService, so the player is already bound and set to play when
        // ready by the time a source is prepared.
        initView()
        initValue()
        initService()

    }

    override fun initView() {
        // The MediaController is anchored to the player view but kept hidden.
        mediaController!!.setAnchorView(binding.playerView)
        mediaController!!.visibility = View.GONE
        binding.playerView?.player = player
        // Because this is set before any prepare call, playback starts by itself once the prepared
        // source has buffered.
        player?.setPlayWhenReady(true)

        binding.relativeContainer?.setOnClickListener {
            finish()
        }
    }

    override fun initValue() {
    }


    /**
     * ProgressiveMediaSource plays a single file rather than an adaptive stream, and
     * DefaultDataSourceFactory reads both local URIs and http(s) URLs, sending the given user
     * agent string.
     */
    private fun buildmediaSource(uri: Uri): MediaSource {
        val mediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                this,
                "Exoplayer-local"
            )
        ).createMediaSource(uri)
        return mediaSource
    }


    override fun initService() {
        // -1 means no redeem id was passed, so fall back to the given video URL
        if (redeemId != null && redeemId != -1L) {
            ClientService.getInstance().ticketApi.greetingRedeemResponse(
                redeemId
                    ?: -1L, object : IRequestListener<com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo> {
                    override fun onComplete(result: com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo) {
                        userVideoInfo = result
                        // The URL from the response is used as it is, with no fallback to the
                        // passed-in URL; only onError falls back.
                        playVideo(userVideoInfo?.videoFileUrl ?: "")
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (!videoFileUrl.isNullOrBlank()) {
                            playVideo(videoFileUrl ?: "")
                        } else {
                            // Callers pass only the redeem id, so there is no video to fall back
                            // on: the reason is shown and confirming it closes the screen.
                            dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                null,
                                null,
                                1,
                                confirmListener = { dialog ->
                                    dialog.dismissWithAnimation()
                                    finish()
                                })
                        }
                    }
                })
        } else if (!videoFileUrl.isNullOrBlank()) {
            // With neither a redeem id nor a non-blank URL, nothing is prepared and the screen
            // shows no video.
            playVideo(videoFileUrl ?: "")
        }
    }

    private fun playVideo(videoUrl: String) {
        videoUri = Uri.parse(videoUrl)
        var mediaSource = buildmediaSource(videoUri!!)
        // The second and third arguments are resetPosition and resetState, both false.
        player?.prepare(mediaSource, false, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first; the player is then stopped, released and cleared, so any
        // later player?. call does nothing.
        player?.stop()
        player?.release()
        player = null
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }
}
