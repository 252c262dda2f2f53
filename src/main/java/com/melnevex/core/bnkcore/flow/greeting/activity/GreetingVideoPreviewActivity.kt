/*
 * Previews a recorded greeting video with ExoPlayer and, once the user confirms, uploads a
 * thumbnail and the video and then submits both for a redeem. onCreate reads the intent extras and
 * finishes at once on a blank path; otherwise it builds the player, then initValue resolves the
 * file, its URI and the member profile before initView sizes the player, prepares playback, reads
 * the duration and wires the buttons. The confirm dialog's positive callback starts a chain of
 * steps: thumbnail temp URL, bitmap save, image upload, video temp URL, video upload and submit.
 * Each step runs only from the success callback of the one before it. The retake dialog, opened
 * from a layout click and from back, deletes the internal "greeting" directory and finishes with
 * RESULT_CANCELED.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.Toast
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OnMakeScriptSuccess
import com.melnevex.core.bnkcore.interfaces.ActionCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemVideoBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTempUrlResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.SendGreetingVideoRetakeDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.SentGreetingVideoConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FileManager
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.getInternalDirectory
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import com.melnevex.core.bnkcore.utils.extensions.onGlobalLayout
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import app.ui.binding.VideoPlayerBinding
import org.greenrobot.eventbus.EventBus
import app.res.ColorRes
import res.R
import java.io.File

class GreetingVideoPreviewActivity : BaseActivity(), SentGreetingVideoConfirmDialogFragment.OnDialogListener, SendGreetingVideoRetakeDialogFragment.OnDialogListener {

    private var isPlayIconShow: Boolean? = null
    /**
     * Stays -1 when the "redeemId" extra is missing; every ticketApi call in this activity passes
     * it as is.
     */
    private var redeemId: Long = -1L
    private var videoPath: String = ""
    /**
     * Total record allowance in seconds; initView subtracts either the user limit or the actual
     * duration from it to get the number shown in the title.
     */
    private var overAllRecordSecond: Long = 0L
    private var userLimitedVideoSeconds: Long = 0L
    /**
     * Duration in fractional seconds, read from the file's metadata in initView; it stays 0.0 when
     * there is no URI or no duration tag, and submitVideo sends it as totalVideoSeconds.
     */
    private var videoTimeSeconds: Double = 0.0
    private var player: SimpleExoPlayer? = null
    private var mediaController: MediaController? = null
    private var videoFile: File? = null
    private var videoUri: Uri? = null

    private var memberImageUrl: String? = ""
    private var memberId: Long = 0L
    /**
     * Looked up by memberId in initValue; null when the member list is null or has no match, in
     * which case the title falls back to "Member".
     */
    private var memberProfile: MemberProfile? = null
    /**
     * Compared with "greeting_success_dialog" after a successful submit to pick between opening
     * MyGreetingActivity and posting an EventBus event.
     */
    private var openFrom: String? = ""

    private lateinit var binding: VideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentTextBlackStatusBar(true)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        isPlayIconShow = true
        redeemId = intent.getLongExtra("redeemId", -1L)
        memberId = intent.getLongExtra("memberId", -1L)
        videoPath = intent.getStringExtra("VIDEO_PATH").orEmpty()
        overAllRecordSecond = intent.getLongExtra("OVERALL_RECORD_TIME", 0L)
        userLimitedVideoSeconds = intent.getLongExtra("USER_LIMIT_SECOND", 0L)
        memberImageUrl = intent.getStringExtra("MEMBER_PROFILE_IMAGE_URL")
        openFrom = intent.extras?.getString("open_from")

        // Finishing here skips building the player, so player stays null; onStop, onRestart and
        // onDestroy all reach it through null-checked calls.
        if (videoPath.isBlank()) {
            finish()
            return
        }

        mediaController = MediaController(this)
        player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this))
            .setTrackSelector(DefaultTrackSelector())
            .build()

        // Order matters: initView reads videoUri and memberProfile, which initValue sets.
        initValue()
        initView()
        initService()
    }

    override fun initView() {

        // Fit the player into a centered 3:4 frame
        binding!!.playerView.onGlobalLayout {
            val defaultVideoLayoutWidth = binding.playerView.width
            var videoLayoutWidth = binding.playerView.width
            var videoLayoutHeight = binding.playerView.height

            // Width a 3:4 frame would need at the view's full height, using integer division; e.g.
            // height 2000 gives 500 * 3 = 1500.
            val ratio = (binding.playerView.height / 4) * 3

            // Too wide for the view, so the width is kept and the height is shrunk to 4/3 of it:
            // 1080 x 2000 becomes 1080 x (360 * 4) = 1080 x 1440. Otherwise the height is kept and
            // the width is narrowed to the 3:4 value.
            if (ratio > binding.playerView.width) {
                videoLayoutHeight = (defaultVideoLayoutWidth / 3) * 4
            } else {
                videoLayoutWidth = (binding.playerView.height / 4) * 3
            }

            // New params are set only when the size differs, so a later layout callback that sees
            // the fitted size leaves the view alone.
            if (videoLayoutWidth != binding.playerView.width ||
                videoLayoutHeight != binding.playerView.height
            ) {
                val layoutParams = FrameLayout.LayoutParams(
                    videoLayoutWidth,
                    videoLayoutHeight
                )
                layoutParams.gravity = Gravity.CENTER
                binding.playerView.layoutParams = layoutParams
            }
        }

        mediaController?.setAnchorView(binding!!.playerView)

        // The MediaController is anchored but hidden; the player view carries the playback UI.
        mediaController?.visibility = View.GONE
        binding!!.playerView.player = player
        // With playWhenReady set before prepare, playback starts as soon as the source is ready.
        player?.setPlayWhenReady(true)

        videoUri?.let { uri ->
            val mediaSource = buildMediaSource(uri)
            // Duration is read synchronously from the same URI; the metadata value is in
            // milliseconds, so "12500" becomes 12.5 seconds.
            val metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(this, uri)
            val time = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            time?.let { milliSecond -> videoTimeSeconds = milliSecond.toDouble() / 1000 }
            metaRetriever.release()

            // Neither the position nor the state is reset on prepare.
            player?.prepare(mediaSource, false, false)
        }

        binding!!.thumbnailView?.loadProfileImage(memberImageUrl, memberProfile?.brand)

        // A video longer than the user limit counts as the full limit; a shorter one counts its
        // own length, truncated after subtraction. With overall 60 and limit 30, a 12.5 s video
        // gives 47 and a 35 s video gives 30.
        val displaySeconds = if (videoTimeSeconds > userLimitedVideoSeconds) {
            (overAllRecordSecond - userLimitedVideoSeconds).toLong()
        } else {
            (overAllRecordSecond - videoTimeSeconds).toLong()
        }

        updateMemberVideoRecordSeconds(displaySeconds)

        binding!!.controlsLayout?.setOnClickListener {
            // A fresh dialog is always built for its arguments; if one is already added under the
            // class-name tag, that instance gets the arguments and is shown instead.
            var sendGreetingVideoRetakeDialogFragment = SendGreetingVideoRetakeDialogFragment.Builder()
                .build()
            // Reuse a dialog that is already added, handing it the new arguments
            val addedFragment = supportFragmentManager.findFragmentByTag(SendGreetingVideoRetakeDialogFragment::class.java.name)
            if (addedFragment != null) {
                addedFragment.arguments = sendGreetingVideoRetakeDialogFragment.arguments
                sendGreetingVideoRetakeDialogFragment = addedFragment as SendGreetingVideoRetakeDialogFragment
            }
            FragmentLauncher(sendGreetingVideoRetakeDialogFragment).show(supportFragmentManager)
        }

        binding!!.actionButton?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            // The confirm dialog is launched from the lambda handed to the bounce animation (scale
            // 1.2, no delay, 250 ms), not directly from the click.
            bounceAnimationController.playAnimation(it, 1.2f, 0L, 250L) {
                var sentGreetingVideoNotiConfirmDialogFragment = SentGreetingVideoConfirmDialogFragment.Builder()
                    .build()
                // Reuse a dialog that is already added, handing it the new arguments
                val addedFragment = supportFragmentManager.findFragmentByTag(SentGreetingVideoConfirmDialogFragment::class.java.name)
                if (addedFragment != null) {
                    addedFragment.arguments = sentGreetingVideoNotiConfirmDialogFragment.arguments
                    sentGreetingVideoNotiConfirmDialogFragment = addedFragment as SentGreetingVideoConfirmDialogFragment
                }
                FragmentLauncher(sentGreetingVideoNotiConfirmDialogFragment).show(supportFragmentManager)
            }
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Single progressive source for the local file URI, using a default data source with the
        // user-agent string "Exoplayer-local".
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(this, "Exoplayer-local")
        ).createMediaSource(uri)
        return mediaSource
    }

    /**
     * Only starts once the confirm dialog's positive button is pressed. One loading dialog is
     * shown up front, and any failing step replaces it with its failure state and stops the chain.
     */
    private fun generateVideoThumbnailsBeforeUploadVideo() {
        videoFile ?: return

        getDialogControl().showLoadingDialog(getString(R.string.upload_file))

        getThumbnailUrl {
            // The thumbnail file id is captured here, because the inner lambdas rebind it to the
            // video temp-URL response.
            val mThumbnailId = it.fileId
            var thumbnail =
                ThumbnailUtils.createVideoThumbnail(videoFile?.absolutePath.orEmpty(), MediaStore.Video.Thumbnails.MINI_KIND)

            // A null thumbnail means no frame could be extracted; the chain stops before anything
            // is uploaded.
            if (thumbnail == null) {
                getDialogControl().setLoadingDialogFailed("อัพโหลดไม่สำเร็จ") { dialog ->
                    dialog.dismissWithAnimation()
                }
                return@getThumbnailUrl
            }

            thumbnail?.let { bitmap ->
                FileManager.getInstance().saveBitmap(bitmap,
                    object : ActionCallback<Uri> {
                        override fun onSuccess(data: Uri) {
                            // Only the path of the saved bitmap's URI is kept, because
                            // uploadImageFile builds a File from that path.
                            val thumnailUri = Uri.parse(data.path)
                            // The thumbnail temp-URL response supplies the upload URL for the
                            // image.
                            uploadImageFile(thumnailUri, it) { isImageUploaded ->
                                if (isImageUploaded) {
                                    getVideoUrl {
                                        val mVideoFileId = it.fileId
                                        uploadVideoFile(it) { isSuccess ->
                                            if (isSuccess) {
                                                // Submission needs both uploads to succeed; on
                                                // either failure the upload method has already shown
                                                // the failure state, so nothing more happens here.
                                                submitVideo(mVideoFileId.orEmpty(), mThumbnailId.orEmpty())
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailed(message: String) {
                            getDialogControl().setLoadingDialogFailed(message) { dialog ->
                                dialog.dismissWithAnimation()
                            }
                        }

                    })
            }
        }
    }

    /**
     * Builds "<name> has <n> Sec. to record video" and colors only the number. For "Ann" and 47
     * the span runs from index 8 to 10; a null count prints "0".
     */
    private fun updateMemberVideoRecordSeconds(displaySeconds: Long?) {
        val stringBuilder = StringBuilder()

        val profileName = memberProfile?.displayName ?: "Member"

        stringBuilder.append(profileName)
        stringBuilder.append(" has ")
        val colorTextStartIndex = stringBuilder.length
        stringBuilder.append(displaySeconds?.toString() ?: "0")
        val colorTextEndIndex = stringBuilder.length
        stringBuilder.append(" Sec. to record video")

        binding.titleText?.let {
            val spannableBuilder = SpannableStringBuilder(stringBuilder)
            spannableBuilder.setSpan(ForegroundColorSpan(this.getColorEx(ColorRes.FF0036EB)),
                colorTextStartIndex,
                colorTextEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannableBuilder
        }
    }

    /**
     * On error the callback is never invoked, so the upload chain ends at the failure dialog.
     */
    private fun getThumbnailUrl(callback: ((receiveData: GreetingTempUrlResponseInfo) -> Unit)) {
        ClientService.instance.ticketApi.greetingRedeemThumbnailTempUrl(
            redeemId,
            object : IRequestListener<GreetingTempUrlResponseInfo> {
                override fun onComplete(data: GreetingTempUrlResponseInfo) {
                    callback.invoke(data)
                }

                override fun onError(error: ErrorInfo) {
                    getDialogControl().setLoadingDialogFailed(error.message) {
                        it.dismissWithAnimation()
                    }
                }

            }
        )
    }

    /**
     * Same contract as getThumbnailUrl, but for the video upload URL.
     */
    private fun getVideoUrl(callback: ((receiveData: GreetingTempUrlResponseInfo) -> Unit)) {
        ClientService.instance.ticketApi.greetingRedeemVideoTempUrl(
            redeemId,
            object : IRequestListener<GreetingTempUrlResponseInfo> {
                override fun onComplete(data: GreetingTempUrlResponseInfo) {
                    callback.invoke(data)
                }

                override fun onError(error: ErrorInfo) {
                    getDialogControl().setLoadingDialogFailed(error.message) {
                        it.dismissWithAnimation()
                    }
                }
            }
        )
    }


    /**
     * Relies on videoFile being non-null, which the guard at the start of the chain ensures. The
     * callback receives false before the failure dialog and toast are shown.
     */
    private fun uploadVideoFile(thumbnailObject: GreetingTempUrlResponseInfo, function: (Boolean) -> Unit) {
        ClientService.instance.fileUpload.uploadFile(
            videoFile!!, thumbnailObject.url.orEmpty(),
            object : IRequestListener<Any> {
                override fun onComplete(data: Any) {
                    function.invoke(true)
                }

                override fun onError(error: ErrorInfo) {
                    function.invoke(false)
                    getDialogControl().setLoadingDialogFailed(error.message) {
                        it.dismissWithAnimation()
                    }

                    Toast.makeText(this@GreetingVideoPreviewActivity,
                        "อัพโหลดไม่สำเร็จ",
                        Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The thumbnail is always uploaded as "image/png", and imageUri must have a path.
     */
    private fun uploadImageFile(
        imageUri: Uri,
        thumbnailObject: GreetingTempUrlResponseInfo,
        function: (Boolean) -> Unit,
    ) {
        ClientService.instance.fileUpload.uploadFile(
            "image/png", File(imageUri.path!!), thumbnailObject.url.orEmpty(),
            object : IRequestListener<Any> {
                override fun onComplete(data: Any) {
                    function.invoke(true)
                }

                override fun onError(error: ErrorInfo) {
                    function.invoke(false)
                    getDialogControl().setLoadingDialogFailed(error.message) {
                        it.dismissWithAnimation()
                    }
                }
            })
    }

    /**
     * totalVideoSeconds keeps the fractional duration from the metadata, unlike the truncated
     * value shown in the title.
     */
    private fun submitVideo(videoFileId: String, thumbnailFileId: String) {
        val uploadVideoBody = GreetingRedeemVideoBodyInfo()
        uploadVideoBody.videoFileId = videoFileId
        uploadVideoBody.videoThumbnailFileId = thumbnailFileId
        uploadVideoBody.totalVideoSeconds = videoTimeSeconds
        // The request is added to compositeDisposable, the container that BaseActivity provides.
        compositeDisposable.add(
            ClientService.instance.ticketApi.greetingRedeemVideo(redeemId,
                uploadVideoBody,
                object : IRequestListener<GreetingMyInfo> {
                    override fun onError(error: ErrorInfo) {
                        getDialogControl().setLoadingDialogFailed(error.message) {
                            it.dismissWithAnimation()
                        }
                    }

                    override fun onComplete(data: GreetingMyInfo) {
                        getDialogControl().dismissDialog()
                        // RESULT_OK is set before the cleanup, so the caller gets it whichever
                        // branch follows.
                        setResult(Activity.RESULT_OK)

                        // The whole internal "greeting" directory is removed recursively once the
                        // server has accepted the video.
                        getInternalDirectory(this@GreetingVideoPreviewActivity, "greeting").deleteRecursively()

                        // Opened from the success dialog, the flow continues to MyGreetingActivity
                        // on the "sent" tab; otherwise listeners learn of the send through an
                        // OnMakeScriptSuccess("sent") event.
                        if (openFrom == "greeting_success_dialog") {
                            val bundle = Bundle()
                            bundle.putString("greeting_type", "sent")
                            val intent = Intent(this@GreetingVideoPreviewActivity, MyGreetingActivity::class.java)
                            intent.putExtras(bundle)
                            this@GreetingVideoPreviewActivity.startActivity(intent)
                        } else {
                            EventBus.getDefault().post(OnMakeScriptSuccess("sent"))
                        }

                        finish()
                    }
                }
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping drops the prepared source, which is why onRestart has to prepare it again.
        player?.stop()
    }

    override fun onRestart() {
        super.onRestart()
        // The source is rebuilt from the same URI; playWhenReady is still true, so playback starts
        // again once it is ready.
        videoUri?.let { uri ->
            player?.prepare(buildMediaSource(uri), false, false)
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy and then cleared, so no later callback can
        // reach a released instance.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun initValue() {
        // videoPath was already checked to be non-blank in onCreate, so this always makes a File
        // object, though the file itself may not exist.
        videoFile = File(videoPath)
        videoUri = videoFile?.getUriProvider(this)
        // Only the first member whose id matches memberId is used.
        val userExistsMember = UserManager.instance.memberList?.firstOrNull {
            it.id == memberId
        }
        memberProfile = userExistsMember
    }

    override fun initService() {
    }

    /**
     * Positive button of the send-confirm dialog; the negative button only closes the dialog.
     */
    override fun onPositiveButtonClick() {
        generateVideoThumbnailsBeforeUploadVideo()
    }

    override fun onNegativeButtonClick() {
    }

    /**
     * super is not called, so back never finishes the activity directly; it opens the retake
     * dialog, using the same reuse-by-tag logic as the layout click.
     */
    override fun onBackPressed() {
        var sendGreetingVideoRetakeDialogFragment = SendGreetingVideoRetakeDialogFragment.Builder()
            .build()
        // Reuse a dialog that is already added, handing it the new arguments
        val addedFragment = supportFragmentManager.findFragmentByTag(SendGreetingVideoRetakeDialogFragment::class.java.name)
        if (addedFragment != null) {
            addedFragment.arguments = sendGreetingVideoRetakeDialogFragment.arguments
            sendGreetingVideoRetakeDialogFragment = addedFragment as SendGreetingVideoRetakeDialogFragment
        }
        FragmentLauncher(sendGreetingVideoRetakeDialogFragment).show(supportFragmentManager)
    }

    override fun onPositiveRetakeButtonClick() {
        // Retake discards the internal "greeting" directory and returns RESULT_CANCELED, so the
        // caller can record again.
        getInternalDirectory(this, "greeting").deleteRecursively()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onNegativeRetakeButtonClick() {
    }

}
