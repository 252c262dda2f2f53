/*
 * Runs one video call between the user and a member, joining the room through the TRTC SDK and
 * coordinating with a SignalR service object. onCreate reads the call details from the intent,
 * creates the shared TRTCCloud instance and attaches mListener, then after 100 ms runs initView,
 * initValue and initService. initService connects SignalR; the service then calls back into this
 * activity: isUserReady starts room entry, onStart begins the pre-call countdown, and
 * onUpdateQueue feeds a 10-second watchdog. TRTC callbacks set readiness flags that decide when
 * userEnteringRoom and userIsReady are sent, each once. Every teardown path goes through exitRoom,
 * exitRoomByEndingCall or disconnectAll, and after that mTRTCCloud is null, so later TRTC calls do
 * nothing.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.media.ToneGenerator
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.microsoft.signalr.OnClosedCallback
import com.melnevex.core.bnkcore.connection.NetworkMonitor
import com.melnevex.core.bnkcore.connection.NetworkStatus
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FilterSelectEvent
import com.melnevex.core.bnkcore.event.MeetingEndedEvent
import com.melnevex.core.bnkcore.event.MeetingYouDialogEvent
import com.melnevex.core.bnkcore.flow.filter.BeautySetting
import com.melnevex.core.bnkcore.flow.filter.fragments.FilterPickerFragment
import com.melnevex.core.bnkcore.flow.meetyou.dialog.ConfirmToEndVideoCallDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouSuspendDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouVideoCallEndDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouVideoCallSuccessDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.flow.meetyou.utils.GenerateTestUserSig
import com.melnevex.core.bnkcore.flow.signalr.MicrosoftSignalRForDotNetCoreServiceMeetYou
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallbackMeetingYou
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.UpdateQueueStatusData
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.models.signalr.StartSignalRInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.OptionalAlertDialogFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.logMeetingSocketError
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import res.R
import app.ui.binding.MeetingRoomBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the callback target for the filter picker, beauty settings, the seek bar, several
 * dialogs, the SignalR service and SoundPool, so most methods below are called from outside this
 * class rather than from each other.
 */
class MeetYouVideoCallActivity : BaseActivity(), FilterPickerFragment.OnFilterPickListener, BeautySetting.IOnBeautyParamsChangeListener, SeekBar.OnSeekBarChangeListener,
    OptionalAlertDialogFragment.OnDialogListener, MeetYouVideoCallSuccessDialog.OnDialogListener, MeetYouSuspendDialog.OnDialogListener,
    ConfirmToEndVideoCallDialog.OnDialogListener, SignalREventCallbackMeetingYou, OnClosedCallback, SoundPool.OnLoadCompleteListener, MeetYouVideoCallEndDialog.OnDialogListener {

    private var beautySetting: BeautySetting? = null
    private var mBeautyManager: TXBeautyManager? = null
    /**
     * Created empty in onCreate and handed to the SDK as the local render settings in
     * previewCamera.
     */
    private var mTRTCRenderParams: TRTCCloudDef.TRTCRenderParams? = null
    private var mRoomCode: String? = null
    private var mUserDisplayCode: String? = null
    private var mQueueNo: Long? = null
    private var mMemberName: String? = null
    private var mSignalRUrl: String? = null
    /**
     * Non-null while a reconnect loop is running; onSignalRDisconnected and onReconnectSignalR
     * check it for null so only one loop runs at a time.
     */
    private var reconnectJob: Job? = null
    private var mMemberId: Long? = null
    private var mRefCode: String? = null
    private var mTimer: Timer? = null
    /**
     * Repeating watchdog for queue updates; null means none is scheduled, which is how
     * onSignalRConnected decides whether to create one.
     */
    private var checkUpdateQueueTimer: Timer? = null
    private var soundPool: SoundPool? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mCheckEnterRoomTimer: CountDownTimer? = null
    private var mCheckUserIsReadyTimer: CountDownTimer? = null
    private var beepCountDownTimer: CountDownTimer? = null

    lateinit var binding: MeetingRoomBinding
    var mTRTCCloud: TRTCCloud? = null
    var mMemberDisplayCode: String? = null
    var startInfo: StartSignalRInfo? = null
    private var tickSound: Int? = null
    /**
     * Set from the loop index in onReconnectSignalR (1 after the first attempt, 2 after the
     * second); onNetworkChanged can reset it to 0.
     */
    private var reconnectCount = 0
    private var userIsReadyCheckCount = 0
    private var enterRoomCheckCount = 0
    /**
     * Number of onUpdateQueue calls since the last watchdog tick; it is changed on the UI thread
     * and read on the Timer thread, so both sides lock on the activity.
     */
    private var checkUpdateQueueCount = 0
    private var seekBarValue: Int? = 0
    /**
     * mode and position are the last tab mode and item index passed to beautySetting;
     * setSeekBarValue and onDismiss read them with !!, so they must stay non-null.
     */
    private var mode: Int? = 1
    private var position: Int? = 0
    private var mScheduleId: Long? = -1L
    var mBeepSound: ToneGenerator? = null
    /**
     * Guards the enter-room timer in checkUserEnteringRoom; only that timer's onTick sets it to
     * true.
     */
    private var isCheckEnterRoomTimerRunning: Boolean? = false
    /**
     * Set to true just before the 5-second readiness timer starts and back to false when it
     * finishes, so a later call can open a new window.
     */
    private var isCheckUserIsReadyTimerRunning: Boolean? = false
    private var mCurrentBeautyStyle: Int? = 0
    private var mCurrentFilterStyle: Int? = 0
    /**
     * The Current filter values are the committed choice; the Sample values hold what the user is
     * previewing in the picker until onFilterPicked with isDone or onFilterSelected copies them
     * over.
     */
    private var mCurrentFilterLevel: Int? = 5
    private var mSampleFilterLevel: Int? = 5
    private var mSampleFilterStyle: Int? = 0
    /**
     * These three flags must all be true before checkCallUserReady reports readiness to the
     * server.
     */
    private var isUserEnteredRoom: Boolean? = false
    private var isUserSendFirstAudio: Boolean? = false
    private var isUserSendFirstVideo: Boolean? = false
    /**
     * Set by onMicDidReady; the only flag checkUserEnteringRoom tests before it sends
     * userEnteringRoom.
     */
    private var isMicReady: Boolean? = false
    private var isCameraReady: Boolean? = false
    private var isCameraClose: Boolean? = false
    private var isAudioClose: Boolean? = false
    private var isCheckVideoDataSend: Boolean? = false
    private var isCheckAudioDataSend: Boolean? = false
    private var isCheckMic: Boolean? = false
    private var isCheckAudio: Boolean? = false
    private var isCheckSession: Boolean? = false
    private var isCheckEnterRoom: Boolean? = false
    /**
     * Makes userIsReady go out at most once and tells the 5-second readiness timer whether
     * readiness arrived in time.
     */
    private var isUserReadyComplete: Boolean? = false
    /**
     * While this is non-null, onBackPressed returns without action, so the pre-call countdown
     * cannot be left with the back key.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Cancelled and cleared by disconnectAll, exitRoomByEndingCall, the queue watchdog,
     * onPositiveButtonClick and onDestroy.
     */
    var mVideoCallTotalSessionTimer: CountDownTimer? = null
    private var mMemberProfile: MemberProfile? = null
    /**
     * Set to true by disconnectAll; while true, onSignalRDisconnected does not start the reconnect
     * loop. onMeetYouSuspendAlertPositiveButtonClick resets it.
     */
    private var forceDisconnect = false
    /**
     * Set by onStart(StartSignalRInfo); userLeavingRoom uses it to decide whether to open the
     * rating screen.
     */
    private var mIsVideoCallStart = false
    /**
     * Makes userEnteringRoom go out at most once, however many times the camera or mic callbacks
     * fire.
     */
    private var isUserEnterRoomComplete = false

    /**
     * The same listener instance is added in setTRTCListener and removed in exitRoom, so it has to
     * stay a single stored field.
     */
    private val mListener: TRTCCloudListener = object : TRTCCloudListener() {
        override fun onError(errMsg: Int, errCode: String?, extraInfo: Bundle?) {
            Log.d("meetyou", "sdk callback onError")
            Toast.makeText(this@MeetYouVideoCallActivity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
            // Only this one error code tears the room down, posts MeetingEndedEvent and closes the
            // screen; every other error only shows the toast.
            if (errMsg == -3301) {
                exitRoom()
                EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
                finish()
            }
        }

        // A positive result counts as a successful entry. On failure checkCallUserReady still
        // runs, so the 5-second readiness timer starts and ends in the "Cannot Enter Room" dialog.
        override fun onEnterRoom(result: Long) {
            super.onEnterRoom(result)
            DebugLog.debug("MeetingVideoCall", "User: $result enter room")
            if (result > 0) {
                isUserEnteredRoom = true
            } else {
                Toast.makeText(this@MeetYouVideoCallActivity, "Failed to enter the room; the error code is $result", Toast.LENGTH_LONG).show()
            }
            checkCallUserReady()
        }

        // If the user has closed the camera in UserManager, isCameraReady stays false;
        // checkUserEnteringRoom does not require the camera in any case.
        override fun onCameraDidReady() {
            super.onCameraDidReady()
            DebugLog.info("MeetingVideoCall", "onCameraDidReady")
            if (!UserManager.INSTANCE.isMyoCameraClose) {
                isCameraReady = true
                checkUserEnteringRoom()
            }
        }

        override fun onFirstAudioFrame(userId: String?) {
            super.onFirstAudioFrame(userId)
        }

        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
            super.onFirstVideoFrame(userId, streamType, width, height)
        }

        // Local audio is muted unless the service reports a call in progress, so the user is not
        // heard before the call begins; onResume and onStart unmute it again.
        override fun onMicDidReady() {
            super.onMicDidReady()
            DebugLog.info("MeetingVideoCall", "onMicDidReady")
            if (!MicrosoftSignalRForDotNetCoreServiceMeetYou.isCalling) {
                mTRTCCloud?.muteLocalAudio(true)
            }
            if (!UserManager.INSTANCE.isMyoAudioClose) {
                isMicReady = true
                checkUserEnteringRoom()
            }
        }

        // The first quality report reveals the chat and share layouts and hides the connecting
        // text. Levels 1 to 6 map to a label and a background; for example, quality 3 gives "Poor"
        // on the bad background, and null or any other value gives "Unknown".
        override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
            binding?.chatLayout?.setVisibility(View.VISIBLE)
            binding?.shareLayout?.setVisibility(View.VISIBLE)
            binding?.nameText?.setVisibility(View.GONE)

            when (localQuality?.quality) {
                1 -> updateNetworkQuality("Excellent", R.drawable.ooklive_meetyou_internet_container_excellent)
                2 -> updateNetworkQuality("Good", R.drawable.ooklive_meetyou_internet_container_excellent)
                3 -> updateNetworkQuality("Poor", R.drawable.ooklive_meetyou_internet_container_bad)
                4 -> updateNetworkQuality("Bad", R.drawable.ooklive_meetyou_internet_container_bad)
                5 -> updateNetworkQuality("Very Bad", R.drawable.ooklive_meetyou_internet_container_down)
                6 -> updateNetworkQuality("Down", R.drawable.ooklive_meetyou_internet_container_down)
                else -> updateNetworkQuality("Unknown", R.drawable.ooklive_meetyou_internet_container_disconnect)
            }
        }

        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
            Log.d("meetyou", "Member Enter Room by listener")
        }

        // The flag is set, then cleared again when UserManager's isMyoAudioNotSend is true, so
        // readiness is never reported in that case.
        override fun onSendFirstLocalAudioFrame() {
            super.onSendFirstLocalAudioFrame()
            DebugLog.info("MeetingVideoCall", "onSendFirstLocalAudioFrame")
            isUserSendFirstAudio = true
            if (UserManager.getInstance().isMyoAudioNotSend) {
                isUserSendFirstAudio = false
            }
            checkCallUserReady()
        }

        // The same as the audio callback above: isMyoVideoNotSend keeps the video flag false, and
        // readiness is checked after every frame event.
        override fun onSendFirstLocalVideoFrame(streamType: Int) {
            super.onSendFirstLocalVideoFrame(streamType)
            DebugLog.info("MeetingVideoCall", "onSendFirstLocalVideoFrame")
            isUserSendFirstVideo = true
            if (UserManager.getInstance().isMyoVideoNotSend) {
                isUserSendFirstVideo = false
            }
            checkCallUserReady()
        }

        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            super.onUserVideoAvailable(userId, available)
        }
    }

    /**
     * The first call opens a single 5-second window; each call also tests the readiness flags. If
     * entered-room, first-audio and first-video are all true before the window ends, userIsReady
     * is sent once. Otherwise onFinish runs disconnectAll and shows an alert that carries a
     * MeetingYouDialogEvent, the event type onClickDialogConnecting finishes on.
     */
    private fun checkCallUserReady() {
        if (isCheckUserIsReadyTimerRunning == false) {
            isCheckUserIsReadyTimerRunning = true
            mCheckUserIsReadyTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isCheckUserIsReadyTimerRunning = true
                }

                override fun onFinish() {
                    isCheckUserIsReadyTimerRunning = false
                    // isUserReadyComplete is read only when the window ends, so readiness that
                    // arrives 4.9 s after the first call still counts.
                    if (isUserReadyComplete == false) {
                        if (!isDestroyed && !isFinishing) {
                            disconnectAll()
                            runOnUiThread {
                                showDialog(
                                    MeetingYouAlertDialog.newInstance(
                                        "Cannot Enter Room",
                                        "There was a problem while entering room. Please try to join this meeting again",
                                        "OK",
                                        0,
                                        MeetingYouDialogEvent(false)
                                    )
                                )
                            }
                        }
                    }
                }
            }.start()
        }

        // For example, if onEnterRoom and the first audio frame have arrived but not the first
        // video frame, nothing is sent yet; the video callback makes the third call, and that call
        // sends it.
        if (isUserEnteredRoom == true && isUserSendFirstAudio == true && isUserSendFirstVideo == true) {
            if (isUserReadyComplete == false) {
                MicrosoftSignalRForDotNetCoreServiceMeetYou.userIsReady()
                isUserReadyComplete = true
            }
        }
    }

    /**
     * Called from onCameraDidReady, onMicDidReady and initService when SignalR is already
     * connected. The 10-second timer only updates the running flag; the actual work is the
     * one-time userEnteringRoom below.
     */
    private fun checkUserEnteringRoom() {
        if (isCheckEnterRoomTimerRunning == false) {
            mCheckEnterRoomTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isCheckEnterRoomTimerRunning = true
                }

                override fun onFinish() {
                }
            }.start()
        }
        if (isMicReady == true && isUserEnterRoomComplete == false) {
            isUserEnterRoomComplete = true
            MicrosoftSignalRForDotNetCoreServiceMeetYou.userEnteringRoom()
        }
    }

    /**
     * The field is set to null on purpose, because onSignalRConnected only schedules a new
     * watchdog when it is null.
     */
    private fun clearCheckUpdateQueueTimer() {
        checkUpdateQueueTimer?.cancel()
        checkUpdateQueueTimer = null
    }

    /**
     * Nulling the field lets onSignalRDisconnected start a fresh loop later.
     */
    private fun clearReconnectJob() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    /**
     * Disables micButton, which otherwise opens the end-call dialog, mutes the member's audio and
     * draws the member's stream in localVideoView. The user's own preview uses remoteVideoView
     * (see setupDebugControls).
     */
    private fun countDownBeforeStartVideoCall() {
        binding.micButton?.isEnabled = false
        mTRTCCloud?.muteRemoteAudio(mMemberDisplayCode, true)
        mTRTCCloud?.startRemoteView(mMemberDisplayCode, 1, binding.localVideoView)

        // The duration is prepareCountdownSeconds times 1000, so 5 gives 5000 ms and a missing
        // value gives 0 ms. While countDownTimer is set, back presses are ignored.
        countDownTimer = CountDownBeforeStartVideoCallTimer((startInfo?.prepareCountdownSeconds ?: 0).toLong() * 1000, this).start()
        binding.toolbarLayout?.setVisibility(View.GONE)
        binding.giftLayout?.setVisibility(View.VISIBLE)
        binding.animationView?.playAnimation()
        binding.giftText?.setText(startInfo?.prepareCountdownSeconds?.toString() ?: "")
    }

    /**
     * Used for every forced end. It does nothing once the activity is finishing. Timers are
     * cancelled right away, and the UI and network teardown is posted to the UI thread.
     */
    private fun disconnectAll() {
        Log.d("meetyou", "onDisconnectedAll isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            countDownTimer?.cancel()
            countDownTimer = null

            mVideoCallTotalSessionTimer?.cancel()
            mVideoCallTotalSessionTimer = null

            runOnUiThread {
                // Set before disConnectService so that a disconnect callback caused by this call
                // does not start the reconnect loop.
                forceDisconnect = true
                binding.toolbarLayout?.gone()
                clearCheckUpdateQueueTimer()
                exitRoom()
                MicrosoftSignalRForDotNetCoreServiceMeetYou.disConnectService()
            }
        }
    }

    /**
     * Runs when the service calls isUserReady. userId, record id and stream id are all
     * mUserDisplayCode, the room is joined by its string code, the signature comes from
     * GenerateTestUserSig, and the user joins as an anchor.
     */
    private fun enterRoom() {
        binding.nameText?.setText(getString(R.string.st_connecting))
        binding.nameText?.setVisibility(View.VISIBLE)
        binding.toolbarLayout?.setVisibility(View.GONE)

        val audioM = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The stream's maximum volume is read and applied at once, so the voice-call stream is set
        // to full volume.
        val currentVolume = audioM.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        audioM.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0)

        // 准备好进房参数
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = GenerateTestUserSig.sdkAppId().toInt()
        trtcParams.userId = mUserDisplayCode
        trtcParams.userDefineRecordId = mUserDisplayCode
        trtcParams.streamId = mUserDisplayCode
        trtcParams.strRoomId = mRoomCode
        trtcParams.userSig = GenerateTestUserSig.genTestUserSig(trtcParams.userId)
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor

        val param = TRTCCloudDef.TRTCVideoEncParam()
        param.videoResolution = 108
        param.videoResolutionMode = 1
        mTRTCCloud?.setVideoEncoderParam(param)

        // The result of the entry arrives later in mListener.onEnterRoom. The "connected" label at
        // the end of this method is set right away, without waiting for it.
        mTRTCCloud?.enterRoom(trtcParams, 0)
        if (isAudioClose == false) {
            mTRTCCloud?.startLocalAudio(2)
        }
        // All remote audio starts muted; onResume and onPause switch the member's own audio only
        // while the service reports a call.
        mTRTCCloud?.muteAllRemoteAudio(true)

        binding.cameraButton?.isEnabled = true

        binding.nameText?.setText(getString(R.string.connected))
    }

    /**
     * Does nothing once the activity is finishing. Because mTRTCCloud is nulled and the shared
     * instance destroyed, every later mTRTCCloud?. call in this activity does nothing, and
     * mTRTCCloud is only assigned again in onCreate.
     */
    private fun exitRoom() {
        Log.d("meetyou", "exitRoom isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                binding.toolbarLayout?.visible()
                binding.giftLayout?.gone()
                binding.infoCard?.gone()
                mTRTCCloud?.stopLocalAudio()
                mTRTCCloud?.stopLocalPreview()
                mTRTCCloud?.exitRoom()
                mTRTCCloud?.removeListener(mListener)
                mTRTCCloud = null
                TRTCCloud.destroySharedInstance()
                binding.cameraButton?.isEnabled = false
            }

        }
    }

    /**
     * Does the same teardown as exitRoom, also stops the session timer, and runs the callback last
     * on the UI thread. If the activity is already finishing, neither the teardown nor the
     * callback runs.
     */
    private fun exitRoomByEndingCall(callback: () -> Unit) {
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                binding.toolbarLayout?.visible()
                binding.giftLayout?.gone()
                binding.infoCard?.gone()
                mTRTCCloud?.stopLocalAudio()
                mTRTCCloud?.stopLocalPreview()
                mTRTCCloud?.exitRoom()
                mTRTCCloud?.removeListener(mListener)
                mTRTCCloud = null
                TRTCCloud.destroySharedInstance()
                binding.cameraButton?.isEnabled = false

                mVideoCallTotalSessionTimer?.cancel()
                mVideoCallTotalSessionTimer = null
                callback.invoke()
            }
        }
    }

    private fun logMeetingErrorToFirebase(reason: String) {
        // Sends a socket-error analytics event tagged "videocall" with the member's display name
        // and the ref code, using empty strings when either is missing.
        FirebaseAnalytics.getInstance(this).logMeetingSocketError("videocall", reason, mMemberProfile?.displayName ?: "", mRefCode ?: "")
    }

    /**
     * The picker is opened with the current beauty style, the committed filter style and the
     * committed level, falling back to 0, 0 and 5. Its choices come back through onFilterPicked,
     * onProgressChanged and onDismiss.
     */
    private fun onShowFilterFragment() {
        val fragment = FilterPickerFragment.newInstance(2, 0,
            true, mCurrentBeautyStyle ?: 0, mCurrentFilterStyle ?: 0, mCurrentFilterLevel ?: 5)

        binding?.bottomLayout?.setVisibility(View.GONE)
        showDialog(fragment)
    }

    /**
     * Makes up to two attempts, 3 s apart. Attempt 1 calls reconnect, waits, and either marks the
     * status connected and ends, or shows disconnected and loops. If attempt 2 also fails,
     * reconnectCount is 2 and onDisconnect shows the "Cannot connect" dialog.
     */
    private fun onReconnectSignalR() {
        if (reconnectJob == null) {
            reconnectJob = launch {
                repeat(2) {
                    updateSignalRStatus(
                        getString(R.string.st_reconnecting),
                        R.drawable.ooklive_meetyou_status_container_connecting
                    )
                    MicrosoftSignalRForDotNetCoreServiceMeetYou.reconnect()

                    delay(3000)

                    reconnectCount = it + 1
                    if (MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnected()) {
                        updateSignalRStatus(
                            getString(R.string.connected),
                            R.drawable.ooklive_meetyou_status_container_connected
                        )
                        clearReconnectJob()
                        // return@launch leaves the coroutine at once, so no second attempt follows
                        // a success.
                        return@launch
                    } else {
                        if (reconnectCount == 2) {
                            updateSignalRStatus(
                                getString(R.string.disconnected),
                                R.drawable.ooklive_meetyou_status_container_disconnected
                            )
                            onDisconnect(message = "Cannot connect to server. Please try again.")
                            clearReconnectJob()
                        } else {
                            updateSignalRStatus(
                                getString(R.string.disconnected),
                                R.drawable.ooklive_meetyou_status_container_disconnected
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Observed through NetworkMonitor from onCreate. It only acts when the network is back, a
     * reconnect loop is active and the service reports that it is connecting.
     */
    fun onNetworkChanged(status: NetworkStatus) {
        if (status.isConnected() && reconnectJob?.isActive == true && MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnecting) {
            reconnectCount = 0
        }
    }

    /**
     * Marks the preview surface as secure, applies the render params and enables the filter
     * button; setupDebugControls then starts the preview.
     */
    private fun previewCamera() {
        binding.remoteVideoView?.surfaceView?.setSecure(true)
        mTRTCCloud?.setLocalRenderParams(mTRTCRenderParams)
        binding.cameraButton?.isEnabled = true
        setupDebugControls()
    }

    /**
     * Style 0 forces whitening and ruddy to 0, whatever levels are passed; other styles use the
     * given levels (onBeautyParamsChange passes 3 and 2).
     */
    private fun setBeautyFilter(mBeautyStyle: Int, mWhiteningLevel: Float, mRuddyLevel: Float) {
        mBeautyManager?.setBeautyStyle(mBeautyStyle)
        if (mBeautyStyle == 0) {
            mBeautyManager?.setWhitenessLevel(0F)
            mBeautyManager?.setRuddyLevel(0F)
        } else {
            mBeautyManager?.setWhitenessLevel(mWhiteningLevel)
            mBeautyManager?.setRuddyLevel(mRuddyLevel)
        }
    }

    private fun setFilter(mFilterBmp: Bitmap?) {
        mBeautyManager?.setFilter(mFilterBmp)
    }

    private fun setTRTCListener() {
        mTRTCCloud?.addListener(mListener)
    }

    /**
     * Starts after 10 s and repeats every 10 s on the Timer's own thread. Any old timer is
     * cancelled first, so only one schedule runs.
     */
    private fun setupCheckUpdateQueueTimer() {
        checkUpdateQueueTimer?.cancel()
        checkUpdateQueueTimer = Timer()
        checkUpdateQueueTimer?.schedule(object : TimerTask() {
            override fun run() {
                Log.d("meetyou", "checkUpdate Queue Count $checkUpdateQueueCount")
                // The count is read and reset in one locked step. For example, two updates in a
                // window give a count of 2, so the call continues and the count becomes 0; a
                // window with no update gives false.
                val isCallContinue = synchronized(this@MeetYouVideoCallActivity) {
                    (checkUpdateQueueCount >= 1).also { if (it) checkUpdateQueueCount = 0 }
                }
                when (isCallContinue) {
                    true -> Unit
                    // No queue update in the last 10 s is treated as a lost connection.
                    // onDisconnect then runs disconnectAll, which also clears this timer.
                    false -> {
                        updateSignalRStatus(
                            getString(R.string.disconnected),
                            R.drawable.ooklive_meetyou_status_container_disconnected
                        )

                        countDownTimer?.cancel()
                        countDownTimer = null

                        mVideoCallTotalSessionTimer?.cancel()
                        mVideoCallTotalSessionTimer = null

                        // View changes have to be posted to the UI thread because this task runs
                        // on the Timer thread.
                        runOnUiThread {
                            binding.toolbarLayout?.visible()
                            binding.giftLayout?.gone()
                            binding.infoCard?.gone()
                        }

                        onDisconnect(
                            getString(R.string.st_lost_connection),
                            getString(R.string.ooklive_queue_internet_error)
                        )
                    }
                }
            }
        }, 10000, 10000)
    }

    /**
     * Reads the user's camera and audio off-switches from UserManager. isAudioClose controls every
     * startLocalAudio call, so initView calls previewCamera before its own audio check.
     */
    private fun setupDebugControls() {
        isCameraClose = UserManager.getInstance().isMyoCameraClose
        isAudioClose = UserManager.getInstance().isMyoAudioClose
        if (isCameraClose == false) {
            mTRTCCloud?.startLocalPreview(true, binding.remoteVideoView)
        }
    }

    private fun testCountDownTimer() {
        // Beeps once a second for 60 s. Because it assigns countDownTimer, back presses are
        // ignored while it is set.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBeepSound?.startTone(44, 150)
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * Rounds seconds up to whole minutes: 0 gives 0, 1 to 60 give 1, 61 gives 2 and 125 gives 3.
     */
    private fun totalMin(sec: Int) : Int {
        if (sec in 1..60) return 1
        else if (sec == 0) return 0
        else return ceil(sec.toDouble() / 60).toInt()
    }

    /**
     * Shows the info card only when isDisplayCountdown is true and 0 < remainingTime ≤
     * userEndSessionCountdownSeconds; a missing threshold counts as 0, which hides the card.
     */
    fun updateCallingTimeRemaining(remainingTime: Long) {
        val isToDisplay = startInfo?.isDisplayCountdown == true &&
            remainingTime > 0 && remainingTime <= (startInfo?.userEndSessionCountdownSeconds ?: 0)

        binding.infoCard?.setVisible(isToDisplay)

        if (isToDisplay) {
            // Splits the seconds into minutes and leftover seconds; for example, 75 gives min 1
            // and sec 15, shown as "01:15".
            val min = TimeUnit.SECONDS.toMinutes(remainingTime)
            val sec = remainingTime - TimeUnit.MINUTES.toSeconds(min)

            val timeBuilder = StringBuilder()

            // The last few seconds are shown as a warning
            if (min <= 0 && (min != 0L || sec <= 8)) {
                binding.infoText?.setTextColor(ContextCompat.getColor(this, R.color.ol_D74F01))
                binding.infoCard?.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_ol_meeting_time_container_warning)
                BounceAnimationController().playAnimation(binding.infoCard, 1.2f, 0, 250)

                timeBuilder.append("${sec.toString()} sec left")
            } else {
                binding.infoText?.setTextColor(ContextCompat.getColor(this, R.color.ol_FDF7EC))
                binding.infoCard?.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_ol_calling_time_counting_background)

                // Pads both parts to two digits, so 1 minute 5 seconds is shown as "01:05".
                if (min < 10) timeBuilder.append("0")
                timeBuilder.append(min.toString())
                timeBuilder.append(":")
                if (sec < 10) timeBuilder.append("0")
                timeBuilder.append(sec.toString())
            }

            binding.infoText?.setText(timeBuilder.toString())
        }
    }

    /**
     * Shows the hint and overlay while the member is on a break. The value comes from the intent
     * in onCreate and later from service callbacks, and it is posted to the UI thread so any
     * thread can call it.
     */
    private fun updateMemberTakeABreak(isMemberTakeABreak: Boolean) {
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                if (isMemberTakeABreak) {
                    binding?.hintText?.visible()
                    binding?.overlayLayout?.visible()
                } else {
                    binding?.hintText?.gone()
                    binding?.overlayLayout?.gone()
                }
            }
        }
    }

    /**
     * The text reads "Internet : " followed by the label, for example "Internet : Good". Callers
     * include TRTC callbacks, so the update is posted to the UI thread.
     */
    private fun updateNetworkQuality(text: String, drawable: Int) {
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                binding.chatText?.setText("Internet : $text")
                binding.chatLayout?.setBackgroundResource(drawable)
            }
        }
    }

    /**
     * Updates the connection badge. It is called from the reconnect coroutine and the Timer
     * thread, so the change is posted to the UI thread.
     */
    private fun updateSignalRStatus(title: String, icon: Int) {
        Log.d("meetyou", "onUpdateSignalRStatus isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                binding?.badgeImage?.setImageResource(icon)
                binding?.badgeText?.setText(title)
            }
        }
    }

    /**
     * Notifies the service first, then tears down. After a started call it opens
     * MeetYouRatingActivity with refCode and memberId (-1 when missing) before posting
     * MeetingEndedEvent; otherwise it only posts the event and finishes.
     */
    fun userLeavingRoom() {
        MicrosoftSignalRForDotNetCoreServiceMeetYou.userLeavingRoom()
        if (mIsVideoCallStart) {
            exitRoomByEndingCall {
                val bundle = Bundle()
                bundle.putString("refCode", mRefCode)
                bundle.putLong("memberId", mMemberId ?: -1L)
                val intent = Intent(this, MeetYouRatingActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

                EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
                finish()
            }
        } else {
            exitRoomByEndingCall {
                EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
                finish()
            }
        }
    }

    /**
     * Does nothing without a signalrUrl extra. When the service is already connected,
     * onSignalRConnected is called directly, so the watchdog and status request still happen, and
     * entering the room is re-checked.
     */
    override fun initService() {
        mSignalRUrl?.let { url ->
            if (!MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnected()) {
                updateSignalRStatus(getString(R.string.st_connecting), R.drawable.ooklive_meetyou_status_container_connecting)
                MicrosoftSignalRForDotNetCoreServiceMeetYou.connectService(url, this)
            } else {
                updateSignalRStatus(getString(R.string.connected), R.drawable.ooklive_meetyou_status_container_connected)
                onSignalRConnected()
                checkUserEnteringRoom()
            }
        }
    }

    override fun initValue() {

    }

    /**
     * Registers this activity as the service's event listener first, so callbacks that come back
     * during connect reach it. The empty click listener and the long-click handler returning true
     * keep touches on those layouts from doing anything else.
     */
    override fun initView() {
        binding?.footerBarLayout?.setOnClickListener { }
        MicrosoftSignalRForDotNetCoreServiceMeetYou.signalREventListener = this

        previewCamera()
        if (isAudioClose == false) {
            mTRTCCloud?.startLocalAudio(2)
        }
        binding?.endButton?.isEnabled = false
        // Shows the queue number from the intent, "-1" when it was missing.
        binding.badgeText?.setText(mQueueNo.toString())
        binding.bottomLayout?.setOnLongClickListener(View.OnLongClickListener { true })

        // Closes without calling userLeavingRoom on the service, unlike the end-call path.
        binding.closeButton?.setOnClickListener {
            exitRoom()
            EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
            finish()
        }

        binding.menuLayout?.setOnClickListener {
            if (binding?.bottomLayout?.visibility == View.VISIBLE) {
                binding?.bottomLayout?.setVisibility(View.INVISIBLE)
            } else {
                binding?.bottomLayout?.setVisibility(View.VISIBLE)
            }
        }

        binding.avatarView?.setBorderColor(this, mMemberProfile?.id ?: -1L)
        binding.avatarView?.setResizeImageURI(mMemberProfile?.profileImageUrl)
        binding.timerText?.setText(mMemberProfile?.displayName)

        binding.hintText?.setText(resources.getString(R.string.ooklive_media_disconnect_member, mMemberProfile?.displayName ?: "Member"))

        // endButton starts disabled above and leads to the suspend confirm; micButton leads to the
        // end confirm; cameraButton opens the filter picker.
        binding.endButton?.setOnClickListener {
            showSuspendConfirm()
        }

        binding.micButton?.setOnClickListener {
            showEndConfirm()
        }

        binding.cameraButton?.setOnClickListener {
            onShowFilterFragment()
        }
    }

    /**
     * If a dialog of this class is already attached under its class-name tag, it gets the fresh
     * arguments and is reused instead of adding a second copy. The confirmation comes back as
     * onPositiveButtonClick("suspend").
     */
    private fun showSuspendConfirm() {

        val title = resources.getString(R.string.suspend_title)
        val message = resources.getString(R.string.suspend_message)

        var dialog = OptionalAlertDialogFragment.Builder().apply {
            type = "suspend"
            this.title = title
            this.message = message
        }.build()
        val existing = supportFragmentManager.findFragmentByTag(OptionalAlertDialogFragment::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as OptionalAlertDialogFragment
        }
        showDialog(FragmentLauncher(dialog).getFragment())
    }

    private fun showEndConfirm() {
        var dialog = ConfirmToEndVideoCallDialog.newInstance()
        // Reuse the dialog instance that is already attached, if any
        val existing = supportFragmentManager.findFragmentByTag(ConfirmToEndVideoCallDialog::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as ConfirmToEndVideoCallDialog
        }
        // Confirming arrives as onMeetYouConfirmToEndButtonClick, which runs userLeavingRoom.
        showDialog(FragmentLauncher(dialog).getFragment())
    }

    override fun invoke(exception: java.lang.Exception?) {
        TODO("Not yet implemented")
    }

    /**
     * Service callback that starts TRTC room entry; this is the only caller of enterRoom.
     */
    override fun isUserReady(){
        enterRoom()
    }

    override fun onAlertMessageWithReference(reference: String, message: String) {

    }

    /**
     * Shows the server message as a "normal" suspend dialog, reusing any attached instance. Its
     * positive button does nothing for this type, so the screen stays open.
     */
    override fun onAlertMessage(message: String?) {
        Log.d("meetyou", "onAlertMessage isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {

                var dialog = MeetYouSuspendDialog.Builder().apply {
                    this.message = message
                    type = "normal"
                }.build()
                val existing = supportFragmentManager.findFragmentByTag(MeetYouSuspendDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as MeetYouSuspendDialog
                }
                showDialog(FragmentLauncher(dialog).getFragment())

            }
        }
    }

    /**
     * Disabled during the pre-call countdown (see countDownTimer); otherwise it asks before ending
     * the call instead of closing.
     */
    override fun onBackPressed() {
        if (countDownTimer != null) {
            return
        }
        showEndConfirm()
    }

    /**
     * Key 5 applies the filter bitmap; key 6 scales the mix level by 1/10, so 5 becomes a strength
     * of 0.5; key 9 applies the beauty style with fixed levels 3 and 2. Other keys are ignored.
     */
    override fun onBeautyParamsChange(params: BeautySetting.BeautyParams, key: Int) {
        when (key) {
            5 -> setFilter(params.mFilterBmp)

            6 -> setSpecialRatio(params.mFilterMixLevel / 10F)

            9 ->
                setBeautyFilter(params.mBeautyStyle, 3F, 2F)
        }
    }

    /**
     * Finishes the screen on any MeetingYouDialogEvent, whatever its flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickDialogConnecting(event: MeetingYouDialogEvent) {
        finish()
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recording, and the screen stays
     * on during the call. Missing long extras default to -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTransparentTextBlackStatusBar(true)

        val networkMonitor = NetworkMonitor(this)
        networkMonitor.observe(this, ::onNetworkChanged)

        binding = MeetingRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mCurrentBeautyStyle = 2
        mRoomCode = intent.getStringExtra("roomCode")
        mUserDisplayCode = intent.getStringExtra("userDisplayCode")
        mMemberDisplayCode = intent.getStringExtra("memberDisplayCode")
        mMemberId = intent.getLongExtra("memberId", -1)
        mRefCode = intent.getStringExtra("refCode")
        mSignalRUrl = intent.getStringExtra("signalrUrl")
        mScheduleId = intent.getLongExtra("scheduleId", -1)
        mQueueNo = intent.getLongExtra("queueNo", -1)
        updateMemberTakeABreak(intent.getBooleanExtra("isMemberTakeABreak", false))
        // The shared instance and the listener are set up here, before any room entry, so
        // onEnterRoom and the readiness callbacks cannot be missed.
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        setTRTCListener()

        mBeautyManager = mTRTCCloud?.beautyManager
        beautySetting = BeautySetting(this)
        beautySetting?.setBeautyParamsChangeListener(this)
        beautySetting?.setBeautyParams(1, 0)

        //Get Member Info
        mMemberProfile = UserManager.getInstance().getMemberList()?.find { it.id == mMemberId }

        mBeepSound = ToneGenerator(AudioManager.STREAM_DTMF, 100)

        mTRTCRenderParams = TRTCCloudDef.TRTCRenderParams()

        // Waits 100 ms, then runs the three init steps in order, so the views, preview and service
        // listener exist before SignalR starts connecting.
        launch {
            delay(100)
            initView()
            initValue()
            initService()
        }
    }

    /**
     * Stops every timer and the reconnect job, so no callback touches the views after destruction,
     * then disconnects and shuts down the SignalR service.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearReconnectJob()
        clearCheckUpdateQueueTimer()
        countDownTimer?.cancel()
        mVideoCallTotalSessionTimer?.cancel()
        mCheckUserIsReadyTimer?.cancel()
        mCheckEnterRoomTimer?.cancel()
        mBeepSound?.release()
        mBeepSound = null
        MicrosoftSignalRForDotNetCoreServiceMeetYou.disConnectService()
        MicrosoftSignalRForDotNetCoreServiceMeetYou.onDestroy()
    }

    /**
     * Reached from the reconnect loop and the queue watchdog. It tears everything down, shows the
     * title and message in an alert (empty message when null) and logs the message to analytics.
     */
    override fun onDisconnect(title: String, message: String?) {
        Log.d("meetyou", "onDisconnected isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            disconnectAll()
            runOnUiThread {
                showDialog(
                    MeetingYouAlertDialog.newInstance(
                        title,
                        message ?: "",
                        "OK",
                        0,
                        MeetingYouDialogEvent(false)
                    )
                )

                logMeetingErrorToFirebase("onDisconnect: $message")
            }
        }
    }

    /**
     * When the picker closes, the committed filter style and level are applied again, which drops
     * any preview that was not confirmed.
     */
    override fun onDismiss() {
        beautySetting!!.setBeautyParams(mode!!, mCurrentFilterStyle!!)
        setSeekBarValue(mCurrentFilterLevel!!)
    }

    /**
     * The service ended the session: everything is torn down, MeetingEndedEvent is posted, and the
     * end dialog is shown (reused if attached). Its button finishes through
     * onMeetYouVideoCallEndButtonClick.
     */
    override fun onEndSession() {
        Log.d("meetyou", "onEndSession isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                DebugLog.debug("MeetingVideoCall", "onEndSession")
                disconnectAll()
                EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
                var dialog = MeetYouVideoCallEndDialog.newInstance()
                val existing = supportFragmentManager.findFragmentByTag(MeetYouVideoCallEndDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as MeetYouVideoCallEndDialog
                }
                showDialog(
                    FragmentLauncher(dialog).getFragment()
                )
            }
        }
    }

    /**
     * Tab 0 applies a beauty style at once with mode 0. On tab 1 (mode 2), isDone previews the
     * chosen filter with the sample level; otherwise the committed style and level are restored.
     * For example, tab 1, index 3, isDone sends (2, 3) and sets mSampleFilterStyle to 3.
     */
    override fun onFilterPicked(tabPosition: Int, index: Int, isDone: Boolean) {
        when (tabPosition) {
            0 -> {
                position = index
                mode = 0
                beautySetting!!.setBeautyParams(mode!!, position!!)
                mCurrentBeautyStyle = position
            }
            1 -> {
                position = index
                mode = 2
                if (isDone) {
                    beautySetting!!.setBeautyParams(mode!!, position!!)
                    mSampleFilterStyle = position
                    setSeekBarValue(mSampleFilterLevel!!)
                    mCurrentFilterLevel = mSampleFilterLevel
                } else {
                    beautySetting!!.setBeautyParams(mode!!, mCurrentFilterStyle!!)
                    setSeekBarValue(mCurrentFilterLevel!!)
                }
            }
        }
    }

    /**
     * Commits the previewed filter level and style; until then onDismiss reverts to the previous
     * ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterSelected(event: FilterSelectEvent) {
        mCurrentFilterLevel = mSampleFilterLevel
        mCurrentFilterStyle = mSampleFilterStyle
    }

    /**
     * Tears down and shows a "problem" suspend dialog; its positive button closes the screen.
     */
    override fun onForceLeaveRoomViaProblem() {
        Log.d("meetyou", "onForceLeaveRoomViaProblem isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                disconnectAll()
                var dialog = MeetYouSuspendDialog.Builder().apply {
                    message = resources.getString(R.string.force_leave_problem_member)
                    type = "problem"
                }.build()
                val existing = supportFragmentManager.findFragmentByTag(MeetYouSuspendDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as MeetYouSuspendDialog
                }
                showDialog(FragmentLauncher(dialog).getFragment())
            }
        }
    }

    /**
     * Same flow as the problem case, with the type "sos" and the same message string.
     */
    override fun onForceLeaveRoomViaSOS() {
        Log.d("meetyou", "onForceLeaveRoomViaSos isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                disconnectAll()
                var dialog = MeetYouSuspendDialog.Builder().apply {
                    message = resources.getString(R.string.force_leave_problem_member)
                    type = "sos"
                }.build()
                val existing = supportFragmentManager.findFragmentByTag(MeetYouSuspendDialog::class.java.name)
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as MeetYouSuspendDialog
                }
                showDialog(FragmentLauncher(dialog).getFragment())
            }
        }
    }

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        Log.d("meetyou", "complete sound load")
    }

    override fun onMeetYouConfirmToEndButtonClick() {
        userLeavingRoom()
    }

    /**
     * Only the "sos" and "problem" dialogs close the screen; a "normal" alert leaves it open.
     */
    override fun onMeetYouSuspendAlertPositiveButtonClick(type: String?) {
        if (type == "sos" || type == "problem") {
            EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
            finish()
            forceDisconnect = false
        }
    }

    override fun onMeetYouVideoCallEndButtonClick() {
        finish()
    }

    override fun onMemberBeginTakeABrake() {
        updateMemberTakeABreak(true)
    }

    override fun onMemberFinishTakeABrake() {
        updateMemberTakeABreak(false)
    }

    override fun onNegativeButtonClick(type: String?) {
    }

    override fun onNextButtonClick() {
    }

    /**
     * Mutes the local audio and the big video stream while the screen is hidden. The member's
     * audio is muted only while the service reports a call and the member code is not blank.
     */
    override fun onPause() {
        super.onPause()
        mTRTCCloud?.muteLocalAudio(true)
        mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        DebugLog.warn("MeetingVideoCall", "onPause")
        if (MicrosoftSignalRForDotNetCoreServiceMeetYou.isCalling) {
            mMemberDisplayCode?.let {
                if (!it.isBlank()) {
                    mTRTCCloud?.muteRemoteAudio(mMemberDisplayCode, true)
                }
            }
        }
    }

    /**
     * Only the "suspend" dialog acts: it reports a problem with the user's code, stops the session
     * timer, leaves the room and closes. Other types are ignored.
     */
    override fun onPositiveButtonClick(type: String?) {
        if (type == "suspend") {
            MicrosoftSignalRForDotNetCoreServiceMeetYou.alertProblem(mUserDisplayCode ?: "")
            mVideoCallTotalSessionTimer?.cancel()
            exitRoom()
            EventBus.getDefault().post(MeetingEndedEvent(mRefCode ?: ""))
            finish()
        }
    }

    /**
     * Seek bar moves change only the sample level; the level is committed by onFilterPicked with
     * isDone or by onFilterSelected.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        setSeekBarValue(progress)
        mSampleFilterLevel = progress
    }

    override fun onReceiveLobbyMessage(senderId: Long, senderName: String?, message: String?) {
    }

    override fun onRestButtonClick() {
    }

    /**
     * Undoes onPause. Local audio is started again unless the user closed it, and the member's
     * audio is unmuted only during a call.
     */
    override fun onResume() {
        super.onResume()
        if (isAudioClose == false) {
            mTRTCCloud?.startLocalAudio(2)
        }
        mTRTCCloud?.muteLocalAudio(false)
        mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        DebugLog.info("MeetingVideoCall", "onResume")
        if (MicrosoftSignalRForDotNetCoreServiceMeetYou.isCalling) {
            mMemberDisplayCode?.let {
                if (!it.isBlank()) {
                    mTRTCCloud?.muteRemoteAudio(mMemberDisplayCode, false)
                }
            }
        }
    }

    /**
     * Called by the service and by initService. Clearing the reconnect job cancels any loop still
     * running. The watchdog is created only if none exists, so repeated connects do not stack
     * timers.
     */
    override fun onSignalRConnected() {
        Log.d("meetyou", "onSignalRConnected isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                clearReconnectJob()
                updateSignalRStatus(
                    getString(R.string.connected),
                    R.drawable.ooklive_meetyou_status_container_connected
                )
                MicrosoftSignalRForDotNetCoreServiceMeetYou.requestStatus()
                if(checkUpdateQueueTimer == null){
                    setupCheckUpdateQueueTimer()
                }
            }
        }
    }

    /**
     * Starts reconnecting only if no loop is running and the disconnect was not forced by
     * disconnectAll.
     */
    override fun onSignalRDisconnected() {
        Log.d("meetyou", "onSignalRDisConnected isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            updateSignalRStatus(
                getString(R.string.disconnected),
                R.drawable.ooklive_meetyou_status_container_disconnected
            )

            if (!isDestroyed && !isFinishing) {
                if(reconnectJob == null && !forceDisconnect){
                    onReconnectSignalR()
                }
            }
        }
    }

    /**
     * Only logs the error to analytics; the screen stays as it is.
     */
    override fun onSignalRError(exception: Exception?) {
        runOnUiThread {
            logMeetingErrorToFirebase("onSignalRError: ${exception?.message}")
        }
    }

    /**
     * Unmutes local video and audio and restarts local audio unless the user closed it; onStop
     * mutes both again.
     */
    override fun onStart() {
        super.onStart()
        mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        mTRTCCloud?.muteLocalAudio(false)
        if (isAudioClose == false) {
            mTRTCCloud?.startLocalAudio(2)
        }
        DebugLog.info("MeetingVideoCall", "onStart")
    }

    /**
     * Called by the service when the call starts: it stores the timing info, marks the call as
     * started so leaving opens the rating screen, and starts the countdown.
     */
    override fun onStart(startInfo: StartSignalRInfo) {
        this.startInfo = startInfo
        mIsVideoCallStart = true

        countDownBeforeStartVideoCall()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStop() {
        super.onStop()
        mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        mTRTCCloud?.muteLocalAudio(true)
        DebugLog.error("MeetingVideoCall", "onStop")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onUpdateCurrentSession(isMemberTakeABreak: Boolean) {
        updateMemberTakeABreak(isMemberTakeABreak)
    }

    override fun onUserEnterRoom(data: UserEnterRoomData) {

    }

    /**
     * Each update counts as proof of life for the watchdog, using the same lock it reads under. It
     * shows the pending count and the wait rounded up to minutes; for example, 90 s shows "2".
     */
    override fun onUpdateQueue(queuePending: Int, waitingSeconds: Int) {
        Log.d("meetyou", "oUpdateQueue isDestroyed $isDestroyed isFinishing $isFinishing")
        if (!isDestroyed && !isFinishing) {
            runOnUiThread {
                synchronized(this@MeetYouVideoCallActivity) { checkUpdateQueueCount++ }
                binding.tipText?.setText(queuePending.toString())
                binding.errorText?.setText(totalMin(waitingSeconds).toString())
            }
            DebugLog.debug("MeetingVideoCall", "onUpdateQueue")
        }
    }

    override fun onUpdateQueueStatus(data: UpdateQueueStatusData) {
        Log.d("meetyou", "onUpdate Queue${data.remainingQueue}")
    }

    private fun prepare() {
    }

    /**
     * Re-registers the listener and passes the value with the current mode and position; mode and
     * position must be non-null because of the !!.
     */
    fun setSeekBarValue(seekBarValue: Int) {
        this.seekBarValue = seekBarValue
        beautySetting?.setBeautyParamsChangeListener(this)
        beautySetting?.setSeekBarValue(mode!!, position!!, seekBarValue)
    }

    /**
     * Called with the mix level divided by 10 from onBeautyParamsChange key 6.
     */
    fun setSpecialRatio(fl: Float) {
        mBeautyManager?.setFilterStrength(fl)
    }
}
