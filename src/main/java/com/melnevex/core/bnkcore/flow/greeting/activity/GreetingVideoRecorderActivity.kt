/*
 * Records a greeting video with the camera, turns the raw take into a finished file, and hands it
 * to the preview screen. A three-second countdown starts recording into a temp file. A per-second
 * timer then drives the progress bar and hint until the allowed time runs out or the user stops.
 * When the camera delivers the video, the duration is checked against the greeting's minimum and
 * the frame rate is read. The take is then trimmed or converted by NewMovieMaker, whose callbacks
 * store the output path and URI. That path and URI go as extras to GreetingVideoPreviewActivity.
 * The greeting info loaded in initService supplies every limit, and isRecord and tempVideoFile tie
 * the recording steps together.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.CameraScreenBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.greeting.exception.GreetingException
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.mobileffmpeg.FFmpeg
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemTypeInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.callback.FFMpegCallback
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.SendGreetingVideoDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.SentGreetingVideoInfoDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CrashlyticsUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.NewMovieMaker
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.getInternalDirectory
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.VideoCodec
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Acts as the converter's callback and as the listener for three dialog types, so the button and
 * result methods below are called by those objects rather than by this class.
 */
class GreetingVideoRecorderActivity : BaseActivity(), FFMpegCallback,
    SentGreetingVideoInfoDialogFragment.OnDialogListener,
    SendGreetingVideoDialogFragment.OnDialogListener, ConfirmDialogFragment.OnDialogListener {

    /**
     * Inflated in onCreate before initView runs; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraScreenBinding

    /**
     * Stays null until greetingRedeemInfo completes; reads fall back to 0 or "", so before
     * loading, every limit behaves as zero.
     */
    var greetingInfo: GreetingMyInfo? = null

    /**
     * Filled by getRedeemTypeInfo and only forwarded to the info dialog opened from
     * switchCameraImage.
     */
    private var redeemTypeInfo: GreetingRedeemTypeInfo? = null
    /**
     * Target file the camera writes the raw take into, and the input handed to NewMovieMaker;
     * rebuilt by createVideoFile and cleared on retake.
     */
    private var tempVideoFile: File? = null
    /**
     * Duration of the last take in seconds, from the metadata duration in milliseconds; for
     * example "12345" gives 12.345.
     */
    private var videoTimeSeconds: Double = 0.0
    private var videoUri: Uri? = null
    private var redeemId: Long = -1
    private var memberId: Long = 0
    private var memberProfile: MemberProfile? = null
    /**
     * Seconds the member still has, recomputed on each recording tick from the tick count.
     */
    var memberRecordTimeLeft: Long = 0
    private var recordTimer: CountDownTimer? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * True from the end of the countdown until the take stops; it makes the back button toggle
     * between stop and start, and it blocks a second countdown.
     */
    private var isRecord: Boolean = false
    /**
     * Only ever set to false or true here; true marks that the open ConfirmDialogFragment reports
     * a server error.
     */
    private var isErrorFromServer: Boolean? = false
    /**
     * File name the converter writes its output under, built as
     * refCode_displayName_SENT_epochSeconds.mp4.
     */
    private var videoName: String = ""
    /**
     * Absolute path of the converted file set in onSuccess, reset to empty for each new take, and
     * sent to the preview screen.
     */
    private var videoPath: String = ""
    private var openFrom: String? = ""


    /**
     * Chooses between trimming and converting the whole take. Trimming applies only when the take
     * is longer than the user limit, with the limit passed as text. For example, a limit of 30 and
     * 34.2 s trims to "30", while 28 s converts in full. Both paths report back through onSuccess,
     * onFailure, onNotAvailable and onFinish.
     */
    private fun addMetadataToVideoFile(isFramelessMoreThanThirty: Boolean) {
        if (tempVideoFile == null) {
            // Dismisses the loading dialog first and waits 100 ms before showing the failure, so
            // the two dialogs do not collide.
            launch(this, Dispatchers.Main) {
                getDialogControl().dismissDialog()
                delay(100L)
                onCreateVideoFileFailed("Cannot create video file after add meta data to video")
            }
            return
        }

        // Compares a Double against a Long limit; an unloaded greeting makes the limit 0, so any
        // non-zero take takes the trim branch.
        if (videoTimeSeconds > (greetingInfo?.userLimitedVideoSeconds ?: 0L)) {
            NewMovieMaker.with(this).setAudio(tempVideoFile!!).setOutputPath(
                getInternalDirectory(this, "greeting").absolutePath

            ).setOutputFileName(videoName).setCallback(this).convertVideoTrim(
                greetingInfo?.refCode ?: "",
                memberProfile?.displayName ?: "",
                (greetingInfo?.userLimitedVideoSeconds
                    ?: 0L).toString(),
                isFramelessMoreThanThirty
            )
        } else {
            // Take within the limit: convert without trimming, passing the same reference code,
            // display name and frame-rate flag.
            NewMovieMaker.with(this).setAudio(tempVideoFile!!).setOutputPath(
                getInternalDirectory(
                    this,
                    "greeting"
                ).absolutePath
            ).setOutputFileName(videoName).setCallback(this).convertVideo(
                greetingInfo?.refCode ?: "",
                memberProfile?.displayName ?: "",
                isFramelessMoreThanThirty
            )
        }


    }


    /**
     * Entry point of the record button when idle. It prepares a fresh file, resets the UI, shows a
     * countdown in subtitleText, and then asks the camera to record.
     */
    private fun countDownBeforeRecordVideo() {
        if (isRecord) return
        // Deletes the whole greeting directory, so a previous converted output is lost when a new
        // take starts.
        createVideoFile()
        if (tempVideoFile != null) {
            resetRecordUi()
            binding.backImage?.inVisible()
            binding.topBar?.visible()

            // Counts down 3000 ms in 1000 ms steps; each tick rounds the remaining time to whole
            // seconds, so about 2999 ms shows "3".
            object : CountDownTimer(3000, 1000) {
                override fun onTick(l: Long) {
                    binding.subtitleText?.text = (l / 1000f).roundToInt().toString()
                }

                override fun onFinish() {
                    binding.topBar?.gone()
                    // Only requests recording; the camera's onVideoRecordingStart callback later
                    // starts the record timer in onStartRecordVideo.
                    binding.cameraView?.takeVideo(tempVideoFile!!)
                    isRecord = true
                }
            }.start()
        } else {
            onCreateVideoFileFailed()
        }
    }

    /**
     * Resets the per-take state and builds the names for the new take. It gives the temp file and
     * the output file the same epoch-seconds stamp. A missing profile name becomes "Member" and a
     * missing reference code becomes empty.
     */
    private fun createVideoFile() {
        videoPath = ""
        videoTimeSeconds = 0.0
        memberRecordTimeLeft = 0L
        getInternalDirectory(this, "greeting").deleteRecursively()
        val time = (System.currentTimeMillis() / 1000).toString()
        val code = greetingInfo?.refCode ?: ""
        val displayName = memberProfile?.displayName ?: "Member"
        videoName = "${code}_${displayName}_SENT_$time.mp4"
        val tempName = "greeting_temp_record_$time.mp4"
        tempVideoFile = File(getInternalDirectory(this, "greeting"), tempName)
    }

    /**
     * Loads the redeem type for the greeting; a failure goes through showServerError, so its OK
     * button closes the screen.
     */
    private fun getRedeemTypeInfo(greetingTypeId: Long) {
        ClientService.instance.ticketApi.greetingRedeemTypeById(
            greetingTypeId, object : IRequestListener<GreetingRedeemTypeInfo> {
                override fun onComplete(result: GreetingRedeemTypeInfo) {
                    redeemTypeInfo = result
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showServerError(errorInfo)
                }
            })
    }

    /**
     * Sets the server-error flag before showing the dialog, because
     * onPositiveButtonClick(dialogId) reads that flag to decide whether to finish.
     */
    private fun showServerError(errorInfo: ErrorInfo) {
        isErrorFromServer = true
        showAlertDialog(
            null,
            null,
            ResourceIdTable.errorStatusImage,
            errorInfo.message,
            null,
            getString(SecondaryResIds.errorDialogPositiveText),
            android.R.color.black
        )
    }

    /**
     * Reads the format of track 0 of the raw take and sets a flag for frame rates above 30 fps.
     * For example, 60 fps gives true and 30 fps gives false. When track 0 has no frame-rate key,
     * the flag is also true. The flag then goes to addMetadataToVideoFile.
     */
    private fun getVideoMetaData() {

        if (tempVideoFile != null) {
            var frameRate = 30
            var isFramelessMoreThanThirty: Boolean
            val extractor = MediaExtractor()
            // The stream is closed by use right after the data source is set; the format is read
            // afterwards and the extractor is released before conversion starts.
            FileInputStream(tempVideoFile!!).use { extractor.setDataSource(it.fd) }
            val format = extractor.getTrackFormat(0)
            extractor.release()

            if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE)
                isFramelessMoreThanThirty = frameRate > 30
                addMetadataToVideoFile(isFramelessMoreThanThirty)
            } else {
                isFramelessMoreThanThirty = true
                addMetadataToVideoFile(isFramelessMoreThanThirty)
            }
        }
    }

    private fun startFFmpegVersionTest(view: View) {
        testExecFFmpegBinary(arrayOf("-version"))
    }

    /**
     * Loads the greeting for redeemId. On success it looks up the member profile again by the
     * greeting's memberId, which replaces the one found from the intent in onCreate. It then shows
     * that member's image and the overall seconds, and chains the redeem type request.
     */
    override fun initService() {
        ClientService.instance.ticketApi.greetingRedeemInfo(
            redeemId, object : IRequestListener<GreetingMyInfo> {
                override fun onComplete(result: GreetingMyInfo) {
                    greetingInfo = result
                    memberProfile =
                        UserManager.INSTANCE.memberList?.firstOrNull { it.id == greetingInfo?.memberId }

                    binding.flashImage?.loadProfileImage(result.memberImageUrl, memberProfile?.brand)
                    updateMemberVideoRecordSeconds(greetingInfo?.overallVideoSeconds)
                    // A missing greetingTypeId is sent as -1.
                    getRedeemTypeInfo(result.greetingTypeId ?: -1)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showServerError(errorInfo)
                }
            })
    }

    /**
     * Called after initView in onCreate; it only reads the "open_from" extra.
     */
    override fun initValue() {
        openFrom = intent.extras?.getString("open_from")
    }

    /**
     * Wires the camera callbacks and button listeners and configures the camera; it must run after
     * binding is inflated.
     */
    override fun initView() {
        binding.counterText?.text = "00:00"
        binding.cameraView?.setLifecycleOwner(this)
        binding.cameraView?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
            }

            // Recording has really begun, so the per-second record timer starts here rather than
            // when the countdown ends.
            override fun onVideoRecordingStart() {
                super.onVideoRecordingStart()
                onStartRecordVideo()
            }

            // Only stops and hides the recording animation; processing the file waits for
            // onVideoTaken.
            override fun onVideoRecordingEnd() {
                super.onVideoRecordingEnd()
                binding.animationView?.cancelAnimation()

                binding.animationView?.gone()
            }

            // The finished file is available here, so duration checks and conversion start from
            // this callback.
            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                onVideoRecorded()
            }
        })

        // After the bounce animation, it shows the info dialog with the overall and user-limit
        // seconds and the redeem type.
        binding.switchCameraImage?.setOnClickListener {
            it.playBounceAnimation(
                scale = 1.2f,
                delay = 0,
                duration = 250
            ) {
                val dialog = SentGreetingVideoInfoDialogFragment.Builder().apply {
                    this.overallVideoSeconds = greetingInfo?.overallVideoSeconds ?: 0
                    this.userLimitedVideoSeconds = greetingInfo?.userLimitedVideoSeconds ?: 0
                    this.greetingRedeemTypeInfo = redeemTypeInfo
                }.build()
                // Reuse an already attached dialog instead of stacking a new one
                val existingDialog =
                    supportFragmentManager.findFragmentByTag(SentGreetingVideoInfoDialogFragment::class.java.name)
                // If a dialog with this tag is already attached, it gets the fresh arguments and
                // is reused, so taps do not stack copies.
                val finalDialog: SentGreetingVideoInfoDialogFragment = if (existingDialog != null) {
                    existingDialog.arguments = dialog.arguments
                    existingDialog as SentGreetingVideoInfoDialogFragment
                } else {
                    dialog
                }
                FragmentLauncher(finalDialog).apply {
                    show(supportFragmentManager)
                }
            }
        }

        binding.rightPanel?.setOnClickListener { finish() }
        // Toggles between the front and back cameras.
        binding.progressPanel?.setOnClickListener {
            if (binding.cameraView?.facing == Facing.FRONT) {


                binding.cameraView?.facing = Facing.BACK
            } else {
                binding.cameraView?.facing = Facing.FRONT
            }
        }

        // Video mode, starting on the front camera, H.264 at 4.5 Mbps video and 128 kbps mono
        // audio.
        binding.cameraView?.setMode(Mode.VIDEO)
        binding.cameraView?.facing = Facing.FRONT
        binding.cameraView?.setVideoCodec(VideoCodec.H_264)
        binding.cameraView?.setAudioBitRate(128000)
        binding.cameraView?.setVideoBitRate(4500000)
        binding.cameraView?.setAudio(Audio.MONO)
        // The same button starts the countdown when idle and stops the take while recording,
        // chosen by isRecord after the bounce animation.
        binding.backImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                if (isRecord) {
                    stopRecordVideo()
                } else {
                    countDownBeforeRecordVideo()
                }
            }
        }

        // Hides the bottom bar, resets the counter, progress and hint, and then opens the preview
        // screen with request code 100. The extras carry the converted path and URI, the ids and
        // the time limits.
        binding.captureImage?.setOnClickListener {
            binding.bottomBar?.gone()
            binding.counterText?.text = "00:00"
            binding.progressBar?.progress = 0
            updateMemberVideoRecordSeconds(greetingInfo?.overallVideoSeconds ?: 0)

            val bundle = Bundle()
            bundle.putString("VIDEO_PATH", videoPath)
            bundle.putString("VIDEO_URI", videoUri?.toString())
            bundle.putLong("redeemId", redeemId)
            bundle.putLong("OVERALL_RECORD_TIME", greetingInfo?.overallVideoSeconds ?: 0)
            bundle.putLong("memberId", memberProfile?.id ?: -1)
            bundle.putLong("USER_LIMIT_SECOND", greetingInfo?.userLimitedVideoSeconds ?: 0)
            bundle.putString("MEMBER_PROFILE_IMAGE_URL", greetingInfo?.memberImageUrl)

            bundle.putString("open_from", "greeting_success_dialog")
            val intent = Intent(this, GreetingVideoPreviewActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 100)

        }
    }

    /**
     * Only RESULT_OK for request 100 closes this screen; any other result leaves the recorder
     * open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {

                when (requestCode) {
                    100 -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * A dialog cancel resets the record button, counter and progress, and reopens the camera.
     */
    override fun onCancel() {
        resetRecordUi()
    }

    /**
     * Reads the ids, inflates the binding, and runs initView, initValue and initService in that
     * order. initService's callback writes to the binding, so the binding must exist first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRecord = false
        redeemId = intent.getLongExtra("redeemId", -1)
        memberId = intent.getLongExtra("memberId", -1)
        // Early lookup so the file name and hint have a name before the greeting loads;
        // initService replaces it.
        memberProfile = UserManager.instance.memberList?.firstOrNull { it.id == memberId }
        setTransparentTextBlackStatusBar(true)
        binding = CameraScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.cameraView?.destroy()
    }

    /**
     * The converter failed: the UI is reset, the error is recorded, and the loading dialog turns
     * into a failure message the user can dismiss.
     */
    override fun onFailure(error: Throwable) {
        resetRecordUi()
        CrashlyticsUtils().recordException(error)
        getDialogControl().setLoadingDialogFailed(error.message) {
            it.dismissWithAnimation()
        }
    }

    /**
     * The converter may call back off the main thread, so the dialog and the bottom bar are
     * changed on the UI thread.
     */
    override fun onFinish() {
        runOnUiThread {
            getDialogControl().dismissDialog()
            binding.bottomBar?.visible()
        }
    }

    /**
     * Handled exactly like onFailure.
     */
    override fun onNotAvailable(error: Throwable) {
        resetRecordUi()
        CrashlyticsUtils().recordException(error)
        getDialogControl().setLoadingDialogFailed(error.message) {
            it.dismissWithAnimation()
        }
    }

    /**
     * Closes the camera whenever the screen leaves the foreground; onResume reopens it.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraView?.let { cameraView ->
            cameraView.close()
        }
        mediaRecorder?.stop()
        mediaRecorder?.release()
        mediaRecorder = null
    }

    override fun onPositiveButtonClick() {

    }

    /**
     * Retake from the send dialog: removes the temp file and the whole greeting directory, clears
     * the take's name and duration, and resets the UI.
     */
    override fun onPositiveRetakeButtonClick() {
        tempVideoFile?.delete()
        tempVideoFile = null
        videoName = ""
        videoTimeSeconds = 0.0
        getInternalDirectory(this, "greeting").deleteRecursively()
        resetRecordUi()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView?.let { cameraView ->
            cameraView.open()
        }
    }

    /**
     * Stores the converted file's path and provider URI; the capture button later forwards both to
     * the preview screen.
     */
    override fun onSuccess(convertedFile: File, type: String) {
        videoPath = convertedFile.absolutePath
        videoUri = convertedFile.getUriProvider(this)
    }


    /**
     * Records the detailed message in Crashlytics but always shows the user the same fixed text.
     */
    private fun onCreateVideoFileFailed(errorMessage: String = "Cannot create video file.") {
        CrashlyticsUtils().recordException(GreetingException("File", errorMessage))

        getDialogControl().setLoadingDialogFailed("Cannot create video file.") {
            it.dismissWithAnimation()
        }
    }

    /**
     * Switches the screen to recording mode and starts a timer over the allowed recording time
     * that ticks each second. The counter j counts ticks, which gives the elapsed seconds. For
     * example, with videoRecordSeconds 30, the third tick gives a progress of 3*100/30 = 10.
     */
    private fun onStartRecordVideo() {
        binding.leftPanel?.inVisible()
        binding.bottomBar?.inVisible()
        binding.rightPanel?.gone()
        binding.progressPanel?.gone()
        binding.animationView?.visible()
        binding.animationView?.playAnimation()

        var j = 0
        recordTimer =
            object : CountDownTimer(greetingInfo?.videoRecordMillis() ?: 0, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    j++
                    // Progress in percent of the allowed recording time
                    val progress: Long = (j * 100) / (greetingInfo?.videoRecordSeconds() ?: 0)
                    runOnUiThread {
                        if (j > 0) {
                            binding.backImage?.visible()
                            binding.backImage?.setImageDrawable(getDrawableEx(ResourceIdTable.recordButtonStop))
                        }
                        updateVideoRecordTime(j)

                        binding.progressBar?.progress = progress.toInt()
                        // Remaining member seconds are derived from the elapsed ticks by the
                        // greeting model.
                        memberRecordTimeLeft = greetingInfo?.getMemberRemainSeconds(j) ?: 0
                        updateMemberVideoRecordSeconds(memberRecordTimeLeft)

                    }
                }

                // Time is used up, so the take stops as if the user had pressed stop.
                override fun onFinish() {
                    stopRecordVideo()
                }
            }.apply { start() }
    }

    /**
     * Runs when the camera hands over the take. It restores the idle controls and measures the
     * duration through a content URI. Takes at or above the greeting's minimum go on to
     * conversion, and shorter ones open the send dialog. For example, with a minimum of 5, a 3.2 s
     * take opens the dialog.
     */
    private fun onVideoRecorded() {

        isRecord = false
        runOnUiThread {
            binding.backImage?.setImageDrawable(getDrawableEx(ResourceIdTable.recordButtonIdle))
            binding.leftPanel?.visible()
            binding.rightPanel?.visible()
            binding.progressPanel?.visible()
        }
        if (tempVideoFile != null) {
            runOnUiThread {
                getDialogControl().showLoadingDialog(getString(SecondaryResIds.loadingVideoText))
            }
            val videoUri =
                if (tempVideoFile != null) tempVideoFile!!.getUriProvider(this) else null
            val metaDataRetriever = MediaMetadataRetriever()
            metaDataRetriever.setDataSource(this, videoUri)
            val time =
                metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // With no duration, videoTimeSeconds keeps the 0 set by createVideoFile, so a positive
            // minimum sends the take to the dialog.
            if (time != null) {
                videoTimeSeconds = time.toDouble() / 1000
            }


            metaDataRetriever.release()

            if (videoTimeSeconds >= (greetingInfo?.userVideoMinimumSeconds ?: 0) && videoUri != null) {
                getVideoMetaData()
            } else {
                getDialogControl().dismissDialog()

                // The dialog is reused by tag as elsewhere; its retake button leads to
                // onPositiveRetakeButtonClick.
                val newDialog =
                    SendGreetingVideoDialogFragment.Builder().build()
                val dialog = supportFragmentManager.findFragmentByTag(SendGreetingVideoDialogFragment::class.java.name)
                val finalDialog: SendGreetingVideoDialogFragment = if (dialog != null) {
                    dialog.arguments = newDialog.arguments
                    dialog as SendGreetingVideoDialogFragment
                } else {
                    newDialog
                }

                FragmentLauncher(finalDialog).apply {
                    show(supportFragmentManager)
                }
            }

        } else {
            // With no temp file, the failure is shown after dismissing any loading dialog, using
            // the same 100 ms gap as addMetadataToVideoFile.
            launch(this, Dispatchers.Main) {
                getDialogControl().dismissDialog()
                delay(100L)
                onCreateVideoFileFailed("Cannot create video file after record video")
            }

        }
    }

    override fun onProgress(progress: String) {}

    override fun onPositiveButtonClick(dialogId: Int) {
        // isErrorFromServer starts false and is only set true when loading the greeting info or
        // the redeem type fails, so `!!` never throws. Only those errors' positive button closes
        // the screen.
        if (isErrorFromServer!!) {
            finish()
        }
    }

    /**
     * Cancels the timer first so its onFinish cannot trigger another stop. It then stops the
     * camera, which later leads to onVideoTaken, and closes the camera. resetRecordUi or onResume
     * opens it again.
     */
    fun stopRecordVideo() {
        recordTimer?.cancel()
        recordTimer = null
        binding.cameraView?.stopVideo()
        binding.cameraView?.close()
        isRecord = false
    }

    /**
     * Runs on the UI thread because converter callbacks can call it from other threads; it also
     * reopens the camera closed by stopRecordVideo.
     */
    private fun resetRecordUi() {
        runOnUiThread {
            updateMemberVideoRecordSeconds(0)
            binding.backImage?.setImageDrawable(getDrawableEx(ResourceIdTable.recordButtonIdle))
            binding.backImage?.visible()
            binding.counterText?.text = "00:00"
            binding.bottomBar?.gone()
            binding.progressBar.progress = 0
            binding.cameraView?.open()
        }
    }

    /**
     * Builds a ConfirmDialogFragment from the given texts. A dialog already attached under the
     * same tag is reused with the new arguments instead of adding a second one.
     */
    private fun showAlertDialog(
        title: String?,
        message: String?,
        image: Int?,
        status: String?,
        negativeButton: String?,
        positiveButton: String?,
        textColor: Int?
    ) {
        val alertDialog = ConfirmDialogFragment.Builder().apply {
            this.title = title
            this.message = message
            this.image = image
            this.status = status
            this.negative = negativeButton
            this.positive = positiveButton
            this.textColor = textColor
        }.build()

        val dialog = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        val finalDialog: ConfirmDialogFragment = if (dialog != null) {
            dialog.arguments = alertDialog.arguments
            dialog as ConfirmDialogFragment
        } else {
            alertDialog
        }

        FragmentLauncher(finalDialog).apply {
            show(supportFragmentManager)
        }
    }

    override fun onNegativeButtonClick() {}

    /**
     * Shows a non-cancelable dialog whose only button closes the screen.
     */
    private fun showUnsupportedExceptionDialog() {
        AlertDialog.Builder(this).setIcon(ResourceIdTable.unsupportedIcon).setTitle("Not Support").setMessage("eiei")
            .setCancelable(false).setPositiveButton("ok") { _, _ -> finish() }.create().show()
    }

    /**
     * Runs FFmpeg asynchronously with the given arguments. The completion callback ignores its
     * values, and runCatching swallows any exception thrown while starting.
     */
    private fun testExecFFmpegBinary(command: Array<String>) {
        kotlin.runCatching {
            FFmpeg.executeAsync(command) { _: Long, _: Int ->
            }
        }
    }

    /**
     * Builds the hint "<name> has <seconds> Sec. to record video" and colours only the number. For
     * example, "Member has 25 ..." colours indexes 11 to 13, which is "25". Null seconds show as
     * 0.
     */
    fun updateMemberVideoRecordSeconds(seconds: Long?) {
        val targetString = StringBuilder()

        val memberName = "${memberProfile?.displayName ?: "Member"} has "
        val secondsName = "${seconds ?: 0}"

        targetString.append(memberName)
        val startIndex = targetString.length

        targetString.append(secondsName)
        val endIndex = targetString.length
        targetString.append(" Sec. to record video")
        binding.hintText?.text = SpannableStringBuilder(targetString).apply {
            this.setSpan(
                ForegroundColorSpan(getColorEx(ColorRes.highlightText)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Formats elapsed seconds as mm:ss. For example, 75 gives 1 minute and 15 seconds, so "01:15".
     * When the seconds part exceeds the user limit, the limit is shown instead, so with a limit of
     * 10, 75 shows "01:10".
     */
    fun updateVideoRecordTime(seconds: Int) {
        //Convert seconds to (00:00) format

        val seconds_long = seconds.toLong()
        val mins = TimeUnit.SECONDS.toMinutes(seconds_long)
        val secs = seconds_long - TimeUnit.MINUTES.toSeconds(mins)

        binding.counterText?.let { textView ->

            val stringBuilder = StringBuilder()
            if (mins < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append("$mins")
            stringBuilder.append(":")

            // Compares only the seconds within the current minute, not the total elapsed time,
            // against the user limit.
            if (secs > (greetingInfo?.userLimitedVideoSeconds ?: 0)) {
                if ((greetingInfo?.userLimitedVideoSeconds ?: 0) < 10) {
                    stringBuilder.append("0")
                }
                stringBuilder.append("${greetingInfo?.userLimitedVideoSeconds
                    ?: 0}")
            } else {
                if (secs < 10) {
                    stringBuilder.append("0")
                }
                stringBuilder.append("$secs")
            }

            textView.text = stringBuilder
        }
    }
}
