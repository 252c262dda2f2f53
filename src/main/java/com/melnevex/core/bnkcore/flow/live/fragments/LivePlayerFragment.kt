/*
 * Shows a live stream as a full-screen, frameless dialog fragment: a video player, a blurred or
 * cropped poster, and a ViewPager of chat pages. newInstance stores the model and the URL flag in
 * the arguments, and onCreate reads them back. onViewCreated then runs initView, which loads the
 * thumbnail, creates the LivePlayerController and sets up the pager, followed by initValue, which
 * sets the scale type, poster and back button. Playback does not start until the PlayerCallback
 * hook onStreamUrlReady supplies a URL. Controller callbacks record the bitrate state and post
 * ConnectStatEvent on EventBus. The thumbnail is decoded through Fresco and copied, and Glide is
 * the fallback when that fails.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.res.AppStyles
import app.ui.binding.FeedItemBinding
import app.ui.binding.VideoPagerBinding
import app.ui.binding.FragmentPlaybackBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.LivePlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ConnectStatEvent
import com.melnevex.core.bnkcore.exomedia.core.video.scale.ScaleType
import com.melnevex.core.bnkcore.flow.live.adapters.ChatPagerAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.GlideApp
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlurMore
import com.melnevex.core.bnkcore.utils.extensions.logEventAutoReconnectStreaming
import com.google.android.exoplayer2.source.MediaLoadData
import org.greenrobot.eventbus.EventBus

/**
 * Relies on the lifecycle order onCreate, onCreateView, onViewCreated, onStart, because the
 * lateinit livePlayerModel and playerController are read in onStart, onDestroy and the player
 * callbacks.
 */
class LivePlayerFragment : BNKFragment, VideoQualityDialog.OnVideoQualitySelectionListener,
    MainLivePlayerFragment.PlayerCallback {

    private lateinit var playerController: LivePlayerController
    private lateinit var livePlayerModel: LivePlayerModel
    /**
     * Only passed on to ChatPagerAdapter; it stays false when the arguments lack the key.
     */
    private var isOpenFromUrl: Boolean = false
    /**
     * Starts as an empty group and is replaced whenever the controller reports multibitrate
     * tracks.
     */
    private var availableBitrate = TrackGroupArray()
    /**
     * Null until the first onBitrateChange or a user selection; onSelectedQuality compares against
     * it to skip reapplying the same format.
     */
    private var currentQuality: Format? = null
    private var mChatPagerAdapter: ChatPagerAdapter? = null

    /**
     * These two bindings are inflated without a parent; only binding's root becomes the fragment's
     * view.
     */
    private lateinit var mainLivePlayerBinding: FeedItemBinding
    private lateinit var playbackBinding: FragmentPlaybackBinding
    private lateinit var binding: VideoPagerBinding

    /**
     * Zooms and fades pages near the centre. For example, with a page of 1000x2000 at position
     * 0.1, scaleFactor is 0.9, the margins are 50 horizontal and 100 vertical, translationX is -50
     * + 50 = 0, and alpha is 0.5 + (0.05/0.15)*0.5 ≈ 0.67.
     */
    private inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        /**
         * Scale floor: any page at |position| of 0.15 or more stays at 0.85 scale and 0.5 alpha,
         * up to |position| 1.
         */
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                // Pages wholly off screen on either side are made invisible rather than scaled.
                position < -1 -> view.alpha = 0f
                position <= 1 -> {
                    val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                    val verticalMargin = pageHeight * (1 - scaleFactor) / 2
                    val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
                    if (position < 0) {
                        view.translationX = horizontalMargin - verticalMargin / 2
                    } else {
                        view.translationX = -horizontalMargin + verticalMargin / 2
                    }
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                }
                else -> view.alpha = 0f
            }
        }

    }

    /**
     * The framework recreates fragments through a no-arg constructor, so all inputs travel through
     * the arguments set by newInstance.
     */
    constructor() {
        // Required empty public constructor
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style has to be set before super.show creates the dialog, otherwise the theme and
        // frameless style would not apply.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Window animations and the fullscreen flag are applied to the window before the base
        // setup runs.
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.setupDialog(dialog, style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments exist but have no INFO parcelable. If there are no arguments
            // at all, livePlayerModel stays uninitialized and the later reads in initView throw.
            livePlayerModel = it.getParcelable(LivePlayerFragment.INFO)!!
            isOpenFromUrl = it.getBoolean(LivePlayerFragment.OPEN_FROM_URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        playbackBinding = FragmentPlaybackBinding.inflate(inflater)
        mainLivePlayerBinding = FeedItemBinding.inflate(inflater)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VideoPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it creates playerController and starts the thumbnail load, and
        // initValue then configures the same videoView.
        initView()
        initValue()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the controller without changing auto-connect, unlike stopPlayer.
        playerController.stop()
    }

    override fun onStreamUrlReady(streamUrl: String, userAgent: String) {
        // The user agent and playback are set up and auto-connect is enabled before the URL is
        // handed over, so setUrl is the last step. onMemberStreamEnd and stopPlayer turn
        // auto-connect off again.
        playerController.setUserAgent(userAgent)
        playerController.inititalPlayback()
        playerController.setAutoConnect(true)
        playerController.setUrl(streamUrl)
    }

    override fun onStart() {
        super.onStart()
        // Resumes on every start, including the first one after initView has created the
        // controller.
        playerController.resume()
        initService()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onMemberStreamEnd() {
        // Only disables auto-connect; the current playback is neither stopped nor paused here.
        playerController.setAutoConnect(false)
    }

    override fun initView() {
        // The thumbnail request starts before the controller exists; it depends only on
        // livePlayerModel and binding.
        showThumbnail()
        playerController = LivePlayerController(requireContext(), binding.videoView, livePlayerModel.liveId)
        playerController.setEventListener(object : LivePlayerController.LiveDataCallback {
            override fun onStreamConnectSuccess() {
                EventBus.getDefault().post(ConnectStatEvent(true))
                // requireContext throws once the fragment is detached, and this callback can
                // arrive after that, so the analytics log is skipped in that case.
                if (context != null) {
                    FirebaseAnalytics.getInstance(requireContext()).logEventAutoReconnectStreaming(livePlayerModel.liveId)
                }
            }

            override fun onStreamDisconnect() {
                EventBus.getDefault().post(ConnectStatEvent(false))
            }

            override fun onMultibitrateAvailable(group: TrackGroupArray) {
                availableBitrate = group
            }

            override fun onBitrateChange(data: MediaLoadData) {
                currentQuality = data.trackFormat
            }
        })

        mChatPagerAdapter = ChatPagerAdapter(childFragmentManager, livePlayerModel, isOpenFromUrl)
        // Keeps two pages on each side of the current one alive.
        binding.pager?.offscreenPageLimit = 2
        binding.pager?.currentItem = 1
        binding.pager?.setPageTransformer(true, ZoomOutPageTransformer())
        binding.pager?.adapter = mChatPagerAdapter
        // Posted so that the jump to page 1 happens after the adapter is attached and the pager
        // has laid out. false makes the jump without animation.
        binding.pager?.post {
            binding.pager?.setCurrentItem(1, false)
        }
        binding.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    override fun initValue() {
        // The fill-screen preference crops the video to fill the view. Otherwise the video is
        // letterboxed and the blurred placeholder is set as the poster.
        if (UserManager.getInstance().isVideoFillScreen) {
            binding.videoView?.scaleType = ScaleType.CENTER_CROP
        } else {
            binding.videoView?.scaleType = ScaleType.FIT_CENTER
            try {
                binding.posterImage?.setResizeImageURIBlurMore(livePlayerModel.imagePlaceHolder)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()

            }
        }
        mainLivePlayerBinding.fourthItem?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0, 250, {
                activity?.onBackPressed()
            })
        }
    }

    override fun initService() {
    }

    /**
     * The preview's drawing cache is recycled only while the view is not destroyed. Glide's memory
     * cache is cleared in every case, and requireContext means this must run while the fragment is
     * attached.
     */
    private fun clearThumbnail() {
        if (!isDestroyedView) {
            binding.videoView?.previewImageView?.let {
                val bmp = it.drawingCache
                if (bmp != null && !bmp.isRecycled)
                    bmp.recycle()
            }

        }
        Glide.get(requireContext()).clearMemory()
    }

    /**
     * Glide fallback for the same placeholder URI; clickCallback receives the bitmap only on
     * success.
     */
    private fun loadImage(clickCallback: (Bitmap) -> Unit) {
        GlideApp.with(requireContext())
            .asBitmap()
            .load(livePlayerModel.imagePlaceHolder)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    clickCallback(resource)
                }
            })
    }

    private fun setVideoThumbnailImageBitmap(bitmap: Bitmap) {
        // Guards against setting a bitmap on a view that has gone away while an asynchronous load
        // was running.
        if (!isDestroyedView) {
            binding.videoView.setPreviewImage(bitmap)
        }
    }

    /**
     * Crashlytics breadcrumbs mark every step. Synchronous errors, for example from parsing or
     * from the pipeline, land in the outer catch, while decode failures arrive later in
     * onFailureImpl.
     */
    private fun showThumbnail() {
        FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> start")
        try {
            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> safeRun")

            // A null placeholder becomes an empty string, so it takes the blank-URI return and no
            // fallback is tried.
            val uriStr = livePlayerModel.imagePlaceHolder?.toString().orEmpty()
            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> uriBlank=${uriStr.isBlank()}")

            if (uriStr.isBlank()) {
                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> return (blank uri)")
                return
            }

            val uri: Uri = Uri.parse(uriStr)
            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> uri=$uri")

            // The image is decoded at a 520x520 resize bound instead of at full size.
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions(520, 520))
                .build()
            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> request built (520x520)")

            // The fragment is passed as the caller context for the request.
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this)
            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> fetchDecodedImage subscribed")

            // The immediate UI-thread executor runs callbacks on the main thread, so they can
            // touch views directly.
            dataSource.subscribe(
                object : BaseBitmapDataSubscriber() {

                    // Also used by both result paths. The Glide result arrives later, so the
                    // destroyed check is repeated inside the callback.
                    private fun runFallbackLoadImage() {
                        FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> fallback loadImage start")
                        loadImage { img ->
                            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> fallback callback destroyed=${isDestroyedView}")
                            if (!isDestroyedView) {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> fallback setVideoThumbnailImageBitmap")
                                setVideoThumbnailImageBitmap(img)
                            } else {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> fallback ignored (view destroyed)")
                            }
                        }
                    }

                    // Records the cause if there is one, then tries Glide. The finally block
                    // closes the data source even if the fallback throws.
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> onFailureImpl")
                        try {
                            val cause = dataSource.failureCause
                            if (cause != null) {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> failureCause != null")
                                FirebaseCrashlytics.getInstance().recordException(cause)
                            } else {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> failureCause is null")
                            }
                            runFallbackLoadImage()
                        } finally {
                            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> dataSource.close (failure path)")
                            dataSource.close()
                        }
                    }

                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> onNewResultImpl bitmapNull=${bitmap == null}")
                        try {
                            // A successful fetch can still yield no bitmap; that case also goes to
                            // the Glide fallback.
                            if (bitmap == null) {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> bitmap null -> fallback")
                                runFallbackLoadImage()
                                return
                            }

                            // The decoded bitmap is released with the data source, so keep a copy
                            val cfg = bitmap.config ?: Bitmap.Config.ARGB_8888
                            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> bitmap w=${bitmap.width} h=${bitmap.height} cfg=$cfg (copying)")

                            // Copy failures are recorded and turned into null, so they take the
                            // fallback path below instead of escaping.
                            val bmpCopy: Bitmap? = try {
                                bitmap.copy(cfg, false)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> bitmap.copy FAILED")
                                FirebaseCrashlytics.getInstance().recordException(e)
                                null
                            }

                            // Falls back when the copy failed or the view is gone; the fallback
                            // checks isDestroyedView again before setting anything.
                            if (bmpCopy == null || isDestroyedView) {
                                FirebaseCrashlytics.getInstance().log(
                                    "LivePlayerFragment : showThumbnail -> cannot set (copiedNull=${bmpCopy == null}, destroyed=$isDestroyedView) -> fallback"
                                )
                                runFallbackLoadImage()
                                return
                            }

                            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> setVideoThumbnailImageBitmap")
                            setVideoThumbnailImageBitmap(bmpCopy)

                        } finally {
                            FirebaseCrashlytics.getInstance().log("LivePlayerFragment : showThumbnail -> dataSource.close (success path)")
                            // Closing releases the pipeline's bitmap; the copy made above is what
                            // the preview keeps.
                            dataSource.close()
                        }
                    }
                },
                UiThreadImmediateExecutorService.getInstance()
            )

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearThumbnail()
    }


    override fun onSelectedQuality(quality: Format, position: Int) {
        // Compared with Format equality, so picking the already active quality does nothing.
        if (currentQuality != quality) {
            currentQuality = quality
            playerController.setVideoQuality(quality, false)
        }
    }

    companion object {
        const val INFO = "info"
        const val OPEN_FROM_NOTI = "isOpenFromNoti"
        const val OPEN_FROM_URL = "isOpenFromUrl"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun newInstance(playerModel: LivePlayerModel, isOpenFromUrl: Boolean): LivePlayerFragment {
            // The model and flag go into the arguments so that onCreate can restore them after the
            // fragment is recreated.
            val fragment = LivePlayerFragment()
            val args = Bundle()
            args.putParcelable(INFO, playerModel)
            args.putBoolean(OPEN_FROM_URL, isOpenFromUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun stopPlayer() {
        // Auto-connect is switched off before stopping, and startPlayer switches it back on.
        playerController.setAutoConnect(false)
        playerController.stop()
    }

    override fun pausePlayer() {
        playerController.pause()
    }

    override fun startPlayer() {
        playerController.setAutoConnect(true)
        // Re-enables auto-connect, then replays, as opposed to resumePlayer, which leaves
        // auto-connect as it is.
        playerController.replay()
    }

    override fun resumePlayer() {
        playerController.resumeStart()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Same style setup as the FragmentManager overload; the value returned by super is passed
        // through unchanged.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }
}
