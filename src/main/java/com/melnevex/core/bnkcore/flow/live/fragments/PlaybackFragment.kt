/*
 * Plays one live playback or mini video inside a fragment that can also be shown as a full-screen
 * dialog. The arguments are set by newInstance or setInfo and read into fields in onCreate.
 * onViewCreated then runs initView, initValue and initService in that order: build the player and
 * chat pager, show the thumbnail and scale mode, then start playback when auto-start is set.
 * Starting fetches the stream URL once from the mini or live endpoint, caches it, and passes it to
 * the player after a short delay. EventBus events, registered from attach to detach, decide which
 * instance plays, load a recommended video, or replay.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.res.AppStyles
import app.ui.binding.FragmentPlaybackBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.PlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CatchupRecommendOnClickEvent
import com.melnevex.core.bnkcore.event.RepeatPlayEvent
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.exomedia.core.video.scale.ScaleType
import com.melnevex.core.bnkcore.flow.live.adapters.PlaybackChatAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.flow.profile.interfaces.FragmentCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.VideoContentUrl
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.GlideApp
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlurMore
import com.melnevex.core.bnkcore.utils.extensions.isUnavailable
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnSentGiftListener so that a sent gift reloads the playback data and redraws the
 * thumbnail and cover.
 */
class PlaybackFragment : BaseFragment(), DonateSummaryFragmentDialog.OnSentGiftListener {

    /**
     * Assigned in onCreateView; methods that may run after the view is gone check isDestroyedView
     * before touching it.
     */
    private lateinit var binding: FragmentPlaybackBinding

    private var mChatPagerAdapter: PlaybackChatAdapter? = null
    /**
     * Read from the arguments in setPlayerInfo, then replaced by the playback or mini-video
     * loaders and by a catch-up recommendation event.
     */
    private lateinit var liveModelInfo: LiveVideoData
    /**
     * Mirrors the AUTO_START argument; the event handlers update both the field and the argument
     * so a recreated fragment keeps the same choice.
     */
    private var startIfReady: Boolean = false
    private var isMinivideo = false
    private var isStandAloneMode = false
    /**
     * Holds the resolved stream URL so later starts skip the network call; set back to null when a
     * catch-up event switches content.
     */
    private var currentVidioUrl: String? = null
    /**
     * Created on first use from the attached context's main looper, so the delayed starts run on
     * the main thread and can be cancelled as a group.
     */
    private val playHandler: Handler by lazy { Handler(requireContext().mainLooper) }

    /**
     * Created in initView, and created again on each catch-up event; outside code can read it but
     * only this class replaces it.
     */
    lateinit var playerController: PlayerController
        private set

    /**
     * Recycles the preview view's drawing cache only while the view exists, then clears Glide's
     * memory cache in every case.
     */
    private fun clearThumbnail() {
        if (!isDestroyedView) {
            binding.video?.previewImageView?.let { view ->
                view.drawingCache?.let {
                    if (!it.isRecycled)
                        it.recycle()
                }
            }
        }
        Glide.get(requireContext()).clearMemory()
    }


    /**
     * Skips the load when isUnavailable() is true; otherwise Glide decodes the thumbnail URL to a
     * Bitmap and hands it to the callback, and onLoadCleared does nothing, so a bitmap already
     * shown stays.
     */
    private fun loadImage(callback: (Bitmap) -> Unit): Job =
            launch {
                if (isUnavailable()) {
                    return@launch
                }
                GlideApp.with(requireContext()).asBitmap().load(liveModelInfo.thumbnailImageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                callback.invoke(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
            }

    /**
     * The request is added to disposables so it is disposed with the fragment; on error nothing is
     * called back, so the player is not started.
     */
    private fun loadLiveVideoUrl(id: Long, callback: (String) -> Unit) {
        disposables.add(
                ClientService.instance.realUserAPI.getLiveVideoByContentId(
                        id,
                        object : IRequestListener<VideoContentUrl> {
                            override fun onComplete(result: VideoContentUrl) {
                                callback.invoke(result.resourceUrl)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                            }
                        }
                )
        )
    }

    /**
     * Uses id 0 when the current id is null, and replaces liveModelInfo before the callback runs;
     * the caller must keep the returned Disposable.
     */
    private fun loadMiniVideoInfo(callback: (LiveVideoData) -> Unit): Disposable =
            ClientService.instance.realPublicApi.getMiniVideoById(
                    liveModelInfo.id ?: 0,
                    object : IRequestListener<LiveVideoData> {
                        override fun onComplete(result: LiveVideoData) {
                            liveModelInfo = result
                            callback.invoke(result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                        }
                    }
            )

    /**
     * The mini-video counterpart of loadLiveVideoUrl, with the same disposal and error behaviour.
     */
    private fun loadMiniVideoUrl(id: Long, callback: (String) -> Unit) {
        disposables.add(
                ClientService.instance.realUserAPI.getMiniVideoByContentId(
                        id,
                        object : IRequestListener<VideoContentUrl> {
                            override fun onComplete(result: VideoContentUrl) {
                                callback.invoke(result.resourceUrl)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                            }
                        }
                )
        )
    }

    /**
     * Replaces liveModelInfo with the fetched playback before the callback, so callers such as
     * onSentGiftListener see fresh data.
     */
    private fun loadPlaybackById(callback: (LiveVideoData) -> Unit): Disposable =
            ClientService.instance.realPublicApi.getLivePlaybackById(
                    liveModelInfo.id ?: 0,
                    object : IRequestListener<LiveVideoData> {
                        override fun onComplete(result: LiveVideoData) {
                            liveModelInfo = result
                            callback.invoke(result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                        }
                    }
            )


    /**
     * Chooses the endpoint from isMinivideo, so that flag must be set before any start.
     */
    private fun loadVideoUrl(id: Long, callback: (String) -> Unit) {
        if (isMinivideo) loadMiniVideoUrl(id, callback)
        else loadLiveVideoUrl(id, callback)
    }

    internal fun setVideoThumbnailImageBitmap(bitmap: Bitmap?) {
        if (!isDestroyedView) {
            binding.video?.setPreviewImage(bitmap)
        }
    }

    /**
     * Missing booleans default to false; a missing parcelable gives an empty LiveVideoData, and a
     * null id there becomes 0 in later requests.
     */
    private fun setPlayerInfo(arguments: Bundle) {
        liveModelInfo = arguments.getParcelable(INFO) ?: LiveVideoData()
        startIfReady = arguments.getBoolean(AUTO_START, false)
        isStandAloneMode = arguments.getBoolean(
                STAD_ALONE_MODE
        )
        isMinivideo = arguments.getBoolean(MINI_VIDEO)
    }

    /**
     * Mini videos loop; live playback resumes when already started and not ended, otherwise it
     * plays from the start. For example, after a pause mid-stream it resumes, and after the end it
     * restarts.
     */
    private fun setVideoUrl(s: String) {
        playerController.setUrl(s, true)
        if (isMinivideo) {
            playerController.playLooping()
        } else {
            if (playerController.isStarted() && !playerController.isEnded)
                playerController.resume()
            else playerController.play()
        }
    }

    /**
     * An exception while starting the load is reported to Crashlytics instead of crashing the
     * screen.
     */
    private fun showThumbnail() {
        try {
            loadImage {
                setVideoThumbnailImageBitmap(it)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Waits 250 ms on the main handler, then uses the cached URL or fetches and caches one. The
     * pending run is cancelled in onPageSelect, onDestroyView and onDetach.
     */
    private fun startPlayer() {
        playHandler.postDelayed({
            if (currentVidioUrl != null) {
                setVideoUrl(currentVidioUrl!!)
            } else {
                loadVideoUrl(liveModelInfo.id ?: 0) {
                    currentVidioUrl = it
                    setVideoUrl(it)
                }
            }
        }, 250L)
    }

    /**
     * Both branches do the same thing: the player starts only when startIfReady is true.
     */
    fun initService() {
        if (isMinivideo) {
            if (startIfReady) {
                startPlayer()
            }
        } else {
            if (startIfReady) {
                startPlayer()
            }
        }
    }

    /**
     * With the fill-screen preference the video is cropped to fill the view; otherwise it fits
     * inside and a blurred cover image fills the space around it. An OutOfMemoryError from the
     * blur is caught and only printed.
     */
    fun initValue() {
        showThumbnail()
        if (UserManager.getInstance().isVideoFillScreen) {
            binding.video?.scaleType = ScaleType.CENTER_CROP
        } else {
            binding.video?.scaleType = ScaleType.FIT_CENTER
            try {
                binding.cover?.setResizeImageURIBlurMore(liveModelInfo.thumbnailImageUrl)
            } catch (outOfMemory: OutOfMemoryError) {
                outOfMemory.printStackTrace()
            }
        }
    }

    /**
     * Runs again on each catch-up event, so both the controller and the adapter are rebuilt with
     * the current flags.
     */
    fun initView() {
        playerController = PlayerController(requireContext(), binding.video)
        mChatPagerAdapter = PlaybackChatAdapter(
                childFragmentManager,
                liveModelInfo,
                isMinivideo,
                isStandAloneMode,
                startIfReady
        )

        binding.pager?.offscreenPageLimit = 1
        binding.pager?.currentItem = 1
        binding.pager?.adapter = mChatPagerAdapter
        // Posted so that, once layout is done, the pager moves to its second page without
        // animation.
        binding.pager?.post { binding.pager?.setCurrentItem(1, false) }
        // Every callback is empty, so page changes trigger no action here.
        binding.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * Arguments are read once here; setInfo can apply new ones later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { argument ->
            setPlayerInfo(argument)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Not attached to the container; the fragment manager adds the returned root view.
        binding = FragmentPlaybackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stops the player, tells the shared callback that data changed, and releases the thumbnail
     * while the binding is still valid. It then cancels any pending delayed start so it cannot run
     * after the view is gone.
     */
    override fun onDestroyView() {
        playerController.stop()
        fragmentCallbackListener?.onDataChanged(true)
        clearThumbnail()
        playHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Unregistering before super.onDetach means no more events reach this instance; pending
        // handler work is cleared again afterwards.
        EventBus.getDefault().unregister(this)
        super.onDetach()
        playHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Every registered playback fragment gets this event and compares the event id with its own.
     * For example, with fragments for ids 5, 6 and 7, an event for 6 starts 6 while 5 and 7 cancel
     * pending starts and pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelect(event: VideoSelectEvent) {
        (event.videoId == liveModelInfo.id).apply {
            if (this) {
                arguments?.putBoolean(AUTO_START, true)
                startIfReady = true
                startPlayer()
            } else {
                arguments?.putBoolean(AUTO_START, false)
                startIfReady = false
                playHandler.removeCallbacksAndMessages(null)
                playerController.pause()
            }
        }
    }

    /**
     * Hides the chat pager in picture-in-picture so that only the video shows.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        binding.pager?.setVisible(!isInPictureInPictureMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCatchupRecommend(event: CatchupRecommendOnClickEvent) {
        // Only the shown (resumed) playback plays the tapped video.
        if (!isResumed) return
        // Keeps the current content when the event carries no info.
        event.catchUpInfo?.let {
            liveModelInfo = it
        }
        startIfReady = event.isAutoStart
        isStandAloneMode = event.isStandAloneMode
        isMinivideo = event.isMiniVideo
        // Cleared so that the next start fetches the URL for the new content instead of replaying
        // the old one.
        currentVidioUrl = null
        // Same order as onViewCreated: the controller and pager must exist before the value setup
        // and the start.
        initView()
        initValue()
        initService()
    }

    /**
     * There is no id or resume check, so each registered instance starts again; with a cached URL,
     * setVideoUrl restarts an ended live stream through play().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayRepeatEvent(event: RepeatPlayEvent) {
        arguments?.putBoolean(AUTO_START, true)
        startIfReady = true
        startPlayer()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only for live playback: it fetches the playback again, which replaces liveModelInfo, and
     * then initValue redraws the thumbnail and cover from it.
     */
    override fun onSentGiftListener() {
        if (!isMinivideo)
            disposables.add(loadPlaybackById {
                initValue()
            })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The binding exists at this point, so the view-based setup runs here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    /**
     * Writes the same four keys as newInstance, replacing any earlier arguments bundle, and
     * applies them to the fields at once; it returns this so calls can be chained.
     */
    fun setInfo(
            info: LiveVideoData,
            isMinivideo: Boolean,
            standAloneMode: Boolean,
            autoStart: Boolean
    ): PlaybackFragment {
        arguments = Bundle().apply {
            putParcelable(INFO, info)
            putBoolean(STAD_ALONE_MODE, standAloneMode)
            putBoolean(MINI_VIDEO, isMinivideo)
            putBoolean(AUTO_START, autoStart)
        }
        arguments?.let {
            setPlayerInfo(it)
        }
        return this
    }

    /**
     * The window animation and full-screen flag are set before super so they apply when shown as a
     * dialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.run {
            attributes?.windowAnimations = AppStyles.DialogAnimation
        }
        dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.setupDialog(dialog, style)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style must be set before the dialog is created, so it is set here ahead of
        // super.show.
        setStyle(STYLE_NO_FRAME, AppStyles.DialogStyle)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(STYLE_NO_FRAME, AppStyles.DialogStyle)
        return super.show(transaction, tag)
    }

    /**
     * Shrinks and fades pages as they move away from the centre; pages more than one width away
     * are hidden.
     */
    private inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f

        override fun transformPage(
                view: View,
                position: Float
        ) {
            val pageWidth = view.width
            val pageHeight = view.height

            when {
                position < -1 -> // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f

                position <= 1 -> { // [-1,1]
                    // Modify the default slide transition to shrink the page as well

                    val scaleFactor = Math.max(
                            MIN_SCALE,
                            1 - Math.abs(position)
                    )
                    // For example, with a 1000 by 2000 page at position 0.1, scaleFactor is 0.9,
                    // so horzMargin is 50 and vertMargin is 100. translationX is -50 + 50 = 0, and
                    // alpha is 0.5 + (0.05 / 0.15) × 0.5, about 0.67.
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    when {
                        position < 0 -> view.translationX = horzMargin - vertMargin / 2
                        else -> view.translationX = -horzMargin + vertMargin / 2
                    }

                    // Scale the page down (between MIN_SCALE and 1)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor

                    // Fade the page relative to its size.
                    view.alpha =
                            MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                }
                else -> // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
            }
        }
    }

    /**
     * fragmentCallbackListener is shared by all instances: the last one set wins, and it is called
     * from every instance's onDestroyView.
     */
    companion object {
        private var fragmentCallbackListener: FragmentCallback? = null

        private const val INFO = "info"
        private const val STAD_ALONE_MODE = "stand_alone_mode"
        private const val MINI_VIDEO = "mini_video"
        private const val AUTO_START = "auto_start"

        /**
         * autoStart defaults to false, so the new instance waits for a VideoSelectEvent or a
         * repeat event before playing.
         */
        fun newInstance(
                info: LiveVideoData,
                isMinivideo: Boolean,
                standAloneMode: Boolean,
                autoStart: Boolean = false
        ): PlaybackFragment {
            return PlaybackFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INFO, info)
                    putBoolean(STAD_ALONE_MODE, standAloneMode)
                    putBoolean(MINI_VIDEO, isMinivideo)
                    putBoolean(AUTO_START, autoStart)
                }
            }
        }

        /**
         * Replaces the shared listener for all present and future instances.
         */
        fun setOnDataChangedListener(fragmentCallbackListener: FragmentCallback) {
            this.fragmentCallbackListener = fragmentCallbackListener
        }
    }
}
