/*
 * Runs the waiting-room screen for a queued video meeting: it loops a list of lobby videos, runs a
 * lobby chat over a SignalR connection, and shows the queue position and the estimated wait.
 * onCreate reads the intent extras, waits 100 ms, checks the network, then calls initView to wire
 * views and listeners and initService to call joinLobby. The joinLobby callback stores the chat
 * delay and the video URLs, connects SignalR and starts the first video. After that, SignalR
 * callbacks drive the screen. Incoming chat is buffered in messageFetching and drained by a 500 ms
 * timer, and a 10 second watchdog turns missing queue updates into a disconnect dialog. When the
 * user confirms a private room and camera and microphone are granted, the activity starts
 * MeetYouVideoCallActivity and finishes, and isEnterVideoCall keeps onDestroy from tearing down
 * the shared SignalR service.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.connection.NetworkMonitor
import com.melnevex.core.bnkcore.connection.NetworkStatus
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.MeetingEndedEvent
import com.melnevex.core.bnkcore.event.MeetingYouDialogEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.LobbyChatAdapter
import com.melnevex.core.bnkcore.flow.meetyou.controller.LobbyChatController
import com.melnevex.core.bnkcore.flow.meetyou.dialog.ConfirmToPrivateRoomDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouFinalCallDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouVideoCallEndDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetYouWaitingRoomHintDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.flow.meetyou.fragments.MyMeetingFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.signalr.MicrosoftSignalRForDotNetCoreServiceMeetYou
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallbackMeetingYou
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.JoinLobbyInfo
import com.melnevex.core.bnkcore.models.meetyou.UpdateQueueStatusData
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo
import com.melnevex.core.bnkcore.models.signalr.StartSignalRInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.dateTimeThaiFormat
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.logMeetingSocketError
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import app.res.R

import app.ui.binding.ChatInputBinding
import app.ui.binding.ViewVideoBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Implements the SignalR callback interface and several dialog listener interfaces, so SignalR
 * events and dialog confirmations arrive as method calls on this instance; some of those callbacks
 * have empty bodies here.
 */
class WaitingRoomActivity : BaseActivity(), MyMeetingFragment.OnJoinMeetingListener, SignalREventCallbackMeetingYou,
    KeyboardUtils.SoftKeyboardToggleListener, ConfirmToPrivateRoomDialog.OnConfirmToPrivateRoomListener,
    OnUpdateListener<List<SignalRLogInfo>>,
    MeetYouVideoCallEndDialog.OnDialogListener, MeetYouFinalCallDialog.OnConfirmToPrivateRoomListener {

    /**
     * Inflated in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ViewVideoBinding

    /**
     * Set by the break callbacks and onUpdateCurrentSession, and passed to the video call screen
     * under "isMemberTakeABreak".
     */
    private var isMemberTakeABreak = false

    /**
     * Assigned from binding.controls in setLobbyChatView.
     */
    private lateinit var lobbyChatView: ChatInputBinding
    /**
     * onCreate sets this to false, and it becomes true just before finishing into the video call;
     * onDestroy disconnects SignalR only while it is false.
     */
    private var isEnterVideoCall: Boolean? = null

    /**
     * These chat view references are filled by setLobbyChatView; because they are nullable and
     * used with ?., calls made before initView do nothing.
     */
    private var btnLobbyGift: AppCompatImageView? = null
    private var statusTextChatLobby: AppCompatTextView? = null
    private var statusImageChatLobby: AppCompatImageView? = null
    private var editTextChat: AppCompatEditText? = null
    private var lastChatButton: AppCompatButton? = null
    private var btnSendChat: RelativeLayout? = null
    private var recyclerViewChat: RecyclerView? = null
    private var lobbyDelayTimeTop: RelativeLayout? = null
    private var lobbyDelayTime: LinearLayout? = null
    private var lobbyDelayTimeTextTop: AppCompatTextView? = null
    private var lobbyDelayTimeText: AppCompatTextView? = null
    /**
     * The chat cooldown countdown, created anew by each onCheckChat.
     */
    private var timer: CountDownTimer? = null
    /**
     * Last onTick value in milliseconds, shown as whole seconds by integer division.
     */
    private var milliSecLeft: Long? = null
    private var startWithMeetingType: String? = null
    /**
     * Stored by setLobbyConnection and forwarded to the video call screen as "signalrUrl".
     */
    private var mSignalRUrl: String? = null
    private var lobbyChatAdapter: LobbyChatAdapter? = null
    /**
     * Created in initView after the chat views and adapter exist, because its constructor takes
     * them.
     */
    private var lobbyChatController: LobbyChatController<LobbyChatAdapter.LobbyChatViewHolder>? = null

    /**
     * Attempt number inside the current reconnect loop, from 0 to 2; reaching 2 triggers the
     * disconnect dialog.
     */
    private var reconnectCount: Int = 0
    /**
     * Non-null while a reconnect loop runs; onSignalRDisconnected and onReconnectSignalR use it to
     * keep to a single loop.
     */
    private var reconnectJob: Job? = null

    /**
     * Background timer that drains buffered chat every 500 ms; cancelled on re-setup and in
     * onDestroy.
     */
    private var mTimer: Timer? = null

    /**
     * Starts empty and is replaced by the joinLobby result; onPlayVideo reads it with !!, and
     * onPlayVideoList catches what that throws.
     */
    private var videoUrlList: List<String>? = emptyList()
    /**
     * Index of the next video to play; onPlayVideo increments it after starting, and playNextVideo
     * resets it to 0 past the end.
     */
    private var videoCount = 0
    /**
     * Five-second timer that hides the video overlay controls.
     */
    private var timerForVideoControl: CountDownTimer? = null
    /**
     * Playback position in milliseconds, saved on pause (play button or onStop) and sought back to
     * after start.
     */
    private var pausePosition: Long = 0
    /**
     * -1 when the intent has no "memberId" extra; used for the profile lookup, the joinLobby call
     * and the video call bundle.
     */
    private var memberId: Long? = -1
    private var memberName: String = ""
    private var memberProfileImageUrl: String = ""
    private var memberBrand: String = ""
    /**
     * Shown in speedText and forwarded to the video call as "queueNo", with null becoming 0.
     */
    private var queueNo: Long? = -1
    private var refCode: String? = ""
    /**
     * queueBefore and mins are intent strings shown until the first onUpdateQueue replaces them
     * through setQueue.
     */
    private var queueBefore: String? = ""
    private var mins: String? = ""
    /**
     * Queue watchdog; onSignalRConnected creates it only while this is null, and
     * clearCheckUpdateQueueTimer resets it to null.
     */
    private var checkUpdateQueueTimer: Timer? = null
    /**
     * Count of onUpdateQueue calls since the last watchdog tick; both the UI thread and the timer
     * thread touch it, so each access locks on the activity.
     */
    private var checkUpdateQueueCount = 0

    private var currentState = State.STOP
    /**
     * Read from the "schedule_id" extra and forwarded as "scheduleId", with null becoming -1.
     */
    private var mScheduleId: Long? = -1
    /**
     * Read from "end_date"; when it is null or empty, initView hides infoLayout.
     */
    private var mEventEndDate: String? = ""

    /**
     * Read once from UserManager when the activity object is constructed.
     */
    private var memberList: List<MemberProfile>? = UserManager.getINSTANCE().getMemberList()

    /**
     * Buffer between onReceiveLobbyMessage, which adds, and the 500 ms timer, which asks for one
     * message per tick.
     */
    private val messageFetching = FetchMessageController()

    /**
     * False during the chat cooldown; setupSendMessageButton leaves the send button alone while it
     * is false.
     */
    private var canSendMessage = true
    /**
     * Cooldown in seconds that onCheckChat uses: delayChat while isDelayChat is true, otherwise 1.
     */
    private var mDelayChat: Long? = 0
    /**
     * Server chatDelaySeconds, stored by initService; before that it holds the initial 0 copied
     * from mDelayChat.
     */
    private var delayChat: Long? = mDelayChat
    /**
     * True means the full server delay applies; the descriptionText toggle flips it.
     */
    private var isDelayChat: Boolean? = true
    /**
     * Mirrors the video volume: true after setVolume(0f), false after setVolume(1f).
     */
    private var isMute: Boolean? = false

    /**
     * Latest log list delivered through onUpdated.
     */
    private var mSignalRInfoList: List<SignalRLogInfo> = emptyList()
    /**
     * Builds a bundle of room codes, SignalR URL, member, schedule and queue data for
     * MeetYouVideoCallActivity. If camera and microphone are already granted, it starts that
     * activity at once. Otherwise it registers a result listener and requests both permissions,
     * and it proceeds only when every result is granted. A partial or full denial leaves the user
     * in the waiting room. The same bundle is built in both branches, so a new key must be added
     * to both.
     */
    private fun checkMeetYouCallPermission(data: UserEnterRoomData) {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (PermissionManager.getInstance().isHavePermission(this, permissions)) {

            val bundle = Bundle()
            bundle.putString("roomCode", data.roomCode)
            bundle.putString("userDisplayCode", data.userDisplayCode)
            bundle.putString("memberDisplayCode", data.memberDisplayCode)
            bundle.putString("signalrUrl", mSignalRUrl)
            bundle.putLong("memberId", memberId ?: -1)
            bundle.putString("refCode", refCode)
            bundle.putLong("scheduleId", mScheduleId ?: -1)
            bundle.putBoolean("isMemberTakeABreak", isMemberTakeABreak)
            bundle.putLong("queueNo", queueNo ?: 0)


            val intent = Intent(this, MeetYouVideoCallActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            // Set before finish so onDestroy keeps the SignalR connection open for the video call
            // screen.
            isEnterVideoCall = true
            finish()
        } else {
            // The listener is registered before requestPermission so that the result has a
            // receiver.
            PermissionManager.getInstance().setPermissionResultListener(object : OnpermissionResultListener {
                override fun onResult(permission: List<String>, grandted: List<Boolean>) {
                    // Compares the number of granted entries with the total: [true, false] gives 1
                    // against 2, which is false, while an empty list gives 0 == 0, which is true.
                    val isFulfill = grandted.filter {
                        it
                    }.size == grandted.size
                    if (isFulfill) {
                        val bundle = Bundle()
                        bundle.putString("roomCode", data.roomCode)
                        bundle.putString("userDisplayCode", data.userDisplayCode)
                        bundle.putString("memberDisplayCode", data.memberDisplayCode)
                        bundle.putString("signalrUrl", mSignalRUrl)
                        bundle.putLong("memberId", memberId ?: -1)
                        bundle.putString("refCode", refCode)
                        bundle.putLong("scheduleId", mScheduleId ?: -1)
                        bundle.putBoolean("isMemberTakeABreak", isMemberTakeABreak)
                        bundle.putLong("queueNo", queueNo ?: 0)

                        val intent = Intent(this@WaitingRoomActivity, MeetYouVideoCallActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        isEnterVideoCall = true
                        finish()
                    }
                }
            })
            PermissionManager.getInstance().requestPermission(this, *permissions)
        }
    }


    companion object {
        /**
         * KEY_MEETING_TYPE matches the literal "meeting_type" that onCreate reads.
         */
        const val MEETING_TYPE_SCHEDULE = "Schedule"
        const val MEETING_TYPE_HISTORY = "History"
        const val KEY_MEETING_TYPE = "meeting_type"
        const val KEY_MEETING = "meeting"
    }

    private enum class State {
        STOP,
        PLAYING,
        PAUSE
    }

    /**
     * Nulling the field lets onSignalRConnected start a fresh watchdog later.
     */
    private fun clearCheckUpdateQueueTimer() {
        checkUpdateQueueTimer?.cancel()
        checkUpdateQueueTimer = null
    }

    /**
     * Also called from inside the reconnect coroutine itself; nulling the field lets a later
     * disconnect start a new loop.
     */
    private fun clearReconnectJob() {
        reconnectJob?.cancel()
        reconnectJob = null
    }

    /**
     * Called when the soft keyboard opens, to leave room for the chat.
     */
    private fun hideComponent() {
        btnLobbyGift?.gone()
        binding.videoView.gone()
    }

    override fun isUserReady() {
    }

    private fun checkOpenFromNotification() {
    }

    /**
     * Calls joinLobby for memberId; WaitingRoomActivityJoinLobbyListener delivers the
     * JoinLobbyInfo to callback. The returned Disposable represents the request.
     */
    private fun loadJoinLobbyUrl(callback: (JoinLobbyInfo) -> Unit): Disposable {
        return ClientService.getInstance().getMeetingYouAPI()
            .joinLobby(memberId, WaitingRoomActivityJoinLobbyListener(callback, this))
    }

    /**
     * Tags the event with "waitingroom", the member name and refCode, using an empty string when
     * refCode is null.
     */
    internal fun logMeetingErrorToFirebase(message: String) {
        FirebaseAnalytics.getInstance(this).logMeetingSocketError(
            "waitingroom", message, memberName, refCode ?: ""
        )
    }

    override fun onAlertMessage(message: String?) {
    }

    override fun onAlertMessageWithReference(reference: String, message: String) {
    }

    override fun onForceLeaveRoomViaSOS() {
    }

    override fun onForceLeaveRoomViaProblem() {
    }

    /**
     * When the network comes back while a reconnect job is active and the service reports it is
     * connecting, the attempt counter is reset to 0; losing the network does nothing here.
     */
    fun onNetworkChanged(status: NetworkStatus) {
        when (status.isConnected()) {
            true -> {
                val isReconnectingJobActive = reconnectJob?.isActive ?: false
                if (isReconnectingJobActive && MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnecting) {
                    reconnectCount = 0
                }
            }
            false -> {

            }
        }

    }

    /**
     * Plays videoUrlList[videoCount] and then advances the index; an empty list or an out-of-range
     * index throws from get.
     */
    private fun onPlayVideo() {
        val urlString = videoUrlList!!.get(videoCount)
        binding.videoView.setVideoURI(Uri.parse(urlString))
        // The mute button and the video view become visible only once the media is prepared, so
        // they stay hidden while it loads.
        binding.videoView.setOnPreparedListener {
            binding.muteButton.visibility = View.VISIBLE
            binding.videoView.visibility = View.VISIBLE
        }
        binding.videoView.start()
        // Incremented after start, so the completion listener later passes the index of the next
        // video.
        videoCount++
    }

    /**
     * Any exception from onPlayVideo, such as one from an empty URL list, is swallowed; timeText
     * is hidden only when playback started without throwing.
     */
    private fun onPlayVideoList() {
        try {
            onPlayVideo()
            binding.timeText.gone()
        } catch (exception: Exception) {
        }
    }

    /**
     * Starts a coroutine that makes up to two reconnect attempts. Each attempt shows
     * "reconnecting…", calls reconnect, waits 3 s and then checks the connection. Success shows
     * "Chat connected" and ends the loop. If the first attempt fails at about 3 s, reconnectCount
     * becomes 1; if the second fails at about 6 s, it becomes 2, and the user sees the disconnect
     * dialog.
     */
    private fun onReconnectSignalR() {
        val isReconnectingJobActive = reconnectJob?.isActive ?: false
        // Guard so only one reconnect loop runs at a time.
        if (reconnectJob == null && !isReconnectingJobActive) {
            reconnectJob =
                launch {
                    for (i in 0 until 2) {

                        updateSignalRStatus(R.drawable.ic_chat_reconnecting, "reconnecting…")

                        MicrosoftSignalRForDotNetCoreServiceMeetYou.reconnect()
                        delay(3 * 1000)
                        reconnectCount = i + 1

                        if (MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnected()) {
                            updateSignalRStatus(R.drawable.ic_event_available_black_24dp, "Chat connected")
                            // Cancels the job that is running this code and leaves the loop here.
                            clearReconnectJob()
                            break
                        } else {
                            // Equal to 2 only after the second and last attempt has failed.
                            if (reconnectCount == 2) {

                                updateSignalRStatus(R.drawable.ic_event_unavailable_black_24dp, "Chat disconnected")

                                onDisconnect(
                                    message = "Cannot connect to server. Please try again."
                                )

                                clearReconnectJob()
                            }
                        }

                    }


                }
        }
    }

    /**
     * The parameter shadows the field. With 3 URLs, after the third video the index is 3, so it
     * resets to 0 and the first video plays again, leaving the field at 1.
     */
    private fun playNextVideo(videoCount: Int) {
        if (videoCount < videoUrlList!!.size) {
            onPlayVideo()
        } else {
            this.videoCount = 0
            onPlayVideo()
        }
    }

    /**
     * Maps the generic binding names to chat roles; it must run before initView creates the
     * adapter and controller, which receive these references.
     */
    private fun setLobbyChatView() {

        lobbyChatView = binding.controls

        lobbyChatView.let {
            btnSendChat = it.panelMiddle
            btnLobbyGift = it.imageIcon
            lobbyDelayTimeTop = it.panelExtra
            lobbyDelayTime = it.linearFooter
            lobbyDelayTimeTextTop = it.labelSecondary
            lobbyDelayTimeText = it.labelPrimary
            lastChatButton = it.buttonPrimary
            statusTextChatLobby = it.textCaption
            statusImageChatLobby = it.imageBadge
            editTextChat = it.inputField
            // Re-evaluates the send button's visibility on every text change.
            editTextChat?.addTextChangedListener(searchWatcher)


            recyclerViewChat = it.recyclerList

        }

        recyclerViewChat?.let {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Fills the list from the bottom so that the newest messages stay next to the input
            // field.
            layoutManager.stackFromEnd = true
            it.layoutManager = layoutManager
        }

        // Adds 2 dp above and below each chat row; the isDestroyed check skips the offsets once
        // the activity is destroyed.
        recyclerViewChat?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (!isDestroyed()) {
                    outRect.top = 2.toPX(this@WaitingRoomActivity).toInt()
                    outRect.bottom = 2.toPX(this@WaitingRoomActivity).toInt()
                }
            }
        })

        recyclerViewChat?.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Stores the URL and recomputes the cooldown: with isDelayChat true and delayChat 10,
     * mDelayChat becomes 10; with skip enabled it becomes 1. It connects only when a URL was
     * returned and the service is not already connected, and registers this activity as the
     * callback target.
     */
    private fun setLobbyConnection(signalrUrl: String?) {
        mSignalRUrl = signalrUrl
        mDelayChat = if (isDelayChat == true) {
            delayChat
        } else {
            1
        }
        if (signalrUrl != null && !MicrosoftSignalRForDotNetCoreServiceMeetYou.isConnected()) {
            updateSignalRStatus(R.drawable.ic_event_unavailable_black_24dp, "Connecting...")
            MicrosoftSignalRForDotNetCoreServiceMeetYou.connectService(signalrUrl, this)
        }
    }


    /**
     * Shows the pending count and the wait rounded up to minutes; a null wait is treated as 0
     * seconds.
     */
    private fun setQueue(queuePending: Int, waitingSeconds: Int?) {
        binding.currentTimeText?.text = queuePending.toString()
        binding.remainingTimeText?.text = totalMin(waitingSeconds ?: 0).toString()
    }

    /**
     * Cancels any earlier drain timer, then schedules a new one every 500 ms starting immediately.
     * The task runs on the Timer thread, so the view work is posted to the UI thread, and the
     * isDestroyed check stops posting after destruction.
     */
    private fun setUpTimer() {
        mTimer?.cancel()
        mTimer = Timer().also { timer ->

            val mTimerTask = object : TimerTask() {
                override fun run() {
                    if (!isDestroyed()) {
                        runOnUiThread {
                            Log.d("TIMER", "fetching")
                            val chat = messageFetching.getMessage()
                            if (chat != null) {
                                lobbyChatController?.addMessage(
                                    chat.displayname, chat.message,
                                    false, chat.userId ?: 0
                                )
                            }
                        }
                    }
                }
            }

            timer.schedule(mTimerTask, 0, 500)
        }
    }

    /**
     * Shows the overlay and hides it after 5 s; the ticks only log. Each call creates a new timer,
     * so callers cancel the old one first.
     */
    private fun setUpTimerForControl() {
        binding.overlayLayout.visible()

        timerForVideoControl = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                binding.overlayLayout.gone()
                Log.d("volumn", "onFinish: gone")

            }

            override fun onTick(millisUntilFinished: Long) {
                Log.d("volumn", "onTick: visible")
            }
        }.start()
    }

    /**
     * Sets the initial mute state from the ringer mode: silent or vibrate mutes the video and
     * shows ic_mute_1, and any other mode plays at full volume with ic_mute_2.
     */
    private fun setVideoVolumn() {
        val audioManager = this.baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            isMute = true
            binding.videoView.setVolume(0f)
            binding.muteButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this@WaitingRoomActivity,
                    R.drawable.ic_mute_1
                )
            )
        } else {
            isMute = false
            binding.videoView.setVolume(1f)
            binding.muteButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this@WaitingRoomActivity,
                    R.drawable.ic_mute_2
                )
            )
        }

        binding.videoView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Looks up the member by memberId in memberList. When no profile matches, the title reads
     * "Member's Room" and the image URL and brand stay empty. memberName, the image URL and the
     * brand are reused later by the room dialogs and the Firebase logs.
     */
    private fun setView() {
        binding.speedText.text = queueNo.toString()

        val profile =
            memberList?.firstOrNull { profile -> profile?.id == memberId }
        profile?.let {
            memberName = it.displayName ?: "Member"
            memberProfileImageUrl = it.profileImageUrl ?: ""
            memberBrand = it.brand ?: ""
        }

        binding.appBar.setTitle("$memberName's Room")
        binding.posterImage.setResizeImageURI(memberProfileImageUrl)
        binding.posterImage.setBorderColor(this, memberId ?: -1)
        binding.currentTimeText.text = queueBefore
        binding.remainingTimeText.text = mins
    }

    /**
     * Creates the queue watchdog, which first runs at 10 s and then every 10 s. With two updates
     * in a window, the count is 2, so it resets to 0 and nothing happens. With none in the next
     * window, onDisconnect is called from the timer thread, and onDisconnect posts its own UI
     * work.
     */
    private fun setupCheckUpdateQueueTimer() {
        checkUpdateQueueTimer?.cancel()
        checkUpdateQueueTimer = Timer().also { timer ->

            val mTimerTask = object : TimerTask() {
                override fun run() {

                    // The test and the reset happen under the same lock that onUpdateQueue uses,
                    // so an update that arrives between them is not lost.
                    val hadUpdate = synchronized(this@WaitingRoomActivity) {
                        (checkUpdateQueueCount >= 1).also { if (it) checkUpdateQueueCount = 0 }
                    }
                    when (hadUpdate) {
                        true -> {
                        }
                        false -> {
                            onDisconnect(
                                getString(R.string.qa_connection_my_meeting_you_connection_lost),
                                getString(R.string.qa_connection_common_cannot_connect_to_server_please_try_again)
                            )
                        }
                    }

                }
            }

            // No queue update within a 10 second window counts as a lost connection
            timer.schedule(mTimerTask, 10_000, 10_000)
        }
    }

    /**
     * While sending is allowed, the send button is shown only when the input holds some
     * non-whitespace text.
     */
    private fun setupSendMessageButton() {
        if (canSendMessage) {
            if (!(("${editTextChat?.text}").isEmpty()) && !("${editTextChat?.text}".isBlank())) {
                btnSendChat?.visible()
            } else {
                btnSendChat?.gone()
            }
        }
    }

    private fun showComponent() {
        btnLobbyGift?.visible()
        binding.videoView.visible()
    }

    /**
     * Creates a lobby donate fragment for refCode. If one is already registered under the
     * class-name tag, that instance is reused with the new arguments, so that tag maps to a single
     * gift dialog.
     */
    private fun showGiftDialog() {
        var fragment = ProfileDonateFragment.newInstance(DonateType.MEETING_LOBBY.donateType, refCode ?: "")
        supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)?.let { gift ->
            gift.arguments = fragment.arguments
            fragment = gift as ProfileDonateFragment
        }
        showDialog(FragmentLauncher(fragment).getFragment())

    }

    private fun showPauseIcon() {
        binding.playButton.setImageResource(R.drawable.ic_pause_40)

    }

    private fun showPlayIcon() {
        binding.playButton.setImageResource(R.drawable.ic_play_40)
    }

    /**
     * Rounds seconds up to whole minutes: 0 gives 0, 1 to 60 give 1, 61 gives 2 and 125 gives 3.
     * Negative input follows ceil, so -90 gives -1.
     */
    private fun totalMin(sec: Int): Int {
        return if (sec in 1..60) 1 else if (sec == 0) 0 else Math.ceil(sec / 60.toDouble()).toInt()
    }

    /**
     * Returns early once the activity is destroyed or finishing, and posts the text and color
     * change to the UI thread. The member name is looked up again, with a local variable shadowing
     * the field.
     */
    private fun updateMemberTakeABreak(isMemberTakeABreak: Boolean) {
        if (isDestroyed() || isFinishing()) return

        runOnUiThread {

            binding.durationText?.let {
                it.text = if (isMemberTakeABreak) {
                    val member =
                        memberList?.firstOrNull { profile -> profile?.id == memberId }
                    val memberName = member?.displayName ?: "Member"
                    getString(R.string.meet_you_waiting_member_take_a_break, memberName)
                } else {
                    getString(R.string.meet_you_waiting_member_free)
                }
            }

            binding.durationText?.let {
                it.setTextColor(
                    getColorEx(
                        this,
                        if (isMemberTakeABreak) R.color.member_break_text else R.color.member_free_text
                    )
                )
            }
        }
    }

    /**
     * Returns early once the activity is destroyed or finishing, and posts to the UI thread
     * because callers include the reconnect coroutine and SignalR callbacks.
     */
    private fun updateSignalRStatus(icon: Int, message: String) {
        if (isDestroyed() || isFinishing()) return

        runOnUiThread {
            statusImageChatLobby?.setImageDrawable(getDrawableEx(icon))
            statusTextChatLobby?.text = message
        }
    }

    /**
     * The chat delay is stored before setLobbyConnection so that mDelayChat picks up the server
     * value; the video list is stored before onPlayVideoList reads it.
     */
    override fun initService() {
        loadJoinLobbyUrl { result ->
            delayChat = result.chatDelaySeconds
            videoUrlList = result.videoUrls
            setLobbyConnection(result.signalrUrl)
            onPlayVideoList()
        }
    }

    /**
     * Registers this activity as the SignalR listener before initService connects, so early
     * callbacks reach it. It then builds the chat views, adapter and controller in dependency
     * order and wires the buttons.
     */
    override fun initView() {
        MicrosoftSignalRForDotNetCoreServiceMeetYou.signalREventListener = this
        setLobbyChatView()
        setView()

        lobbyChatAdapter = LobbyChatAdapter(this)
        recyclerViewChat?.adapter = lobbyChatAdapter

        lobbyChatController = LobbyChatController(
            this,
            editTextChat,
            recyclerViewChat,
            lobbyChatAdapter,
            btnSendChat
        ).also {
            it.setButton(lastChatButton)
        }

        lobbyChatController?.scrollToEnd = true
        lobbyChatController?.messageListener = WaitingRoomActivityLobbyMessageListener()

        // Shows the waiting-room hint dialog, reusing an instance already registered under its
        // class-name tag.
        binding.fullscreenButton.setOnClickListener {
            var dialog = MeetYouWaitingRoomHintDialog.newInstance()
            supportFragmentManager.findFragmentByTag(MeetYouWaitingRoomHintDialog::class.java.name)?.let { hint ->
                hint.arguments = dialog.arguments
                dialog = hint as MeetYouWaitingRoomHintDialog
            }
            showDialog(FragmentLauncher(dialog).getFragment())
        }

        binding.muteButton.setOnClickListener {
            // The toggle runs in the animation's completion callback. It cancels any pending
            // overlay hide and restarts the 5 s timer, so the overlay stays visible after each
            // press.
            BounceAnimationController().playAnimation(it, 1.1f, 0L, 250) {
                timerForVideoControl?.cancel()
                if (isMute == false) {
                    binding.videoView.setVolume(0f)
                    isMute = true
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@WaitingRoomActivity,
                            R.drawable.ic_mute_1
                        )
                    )
                    setUpTimerForControl()
                    Log.d("volumn", "onClick isSoundOn: mute")
                } else {
                    binding.videoView.setVolume(1f)
                    isMute = false
                    binding.muteButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@WaitingRoomActivity,
                            R.drawable.ic_mute_2
                        )
                    )
                    setUpTimerForControl()
                    Log.d("volumn", "onClick isSoundOff: open")
                }
            }
        }

        if (TextUtils.isEmpty(mEventEndDate)) {
            binding.infoLayout.gone()
        } else {
            binding.infoLayout.visible()
            // Converts the server GMT time to a time-only display string and appends a fixed
            // "(GMT+7:00)" suffix.
            binding.titleText.text = "Round end at " + mEventEndDate?.dateTimeThaiFormat(
                DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                DateTimeUtils.DISPLAY_DATE_TIME_TIME_ONLY
            ) + " (GMT+7:00)"

        }

        binding.appBar.setOnHomeButtonClick {
            finish()
        }

        binding.controls.imageIcon.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250) {
                showGiftDialog()
            }
        }

        setVideoVolumn()

        // videoCount already points at the next video because onPlayVideo advanced it.
        binding.videoView.setOnCompletionListener {
            playNextVideo(videoCount)
        }

        // Tapping the video toggles the overlay; showing it restarts the 5 s auto-hide.
        binding.videoView.setOnClickListener {
            timerForVideoControl?.cancel()
            val isVisible = binding.overlayLayout.visibility == View.VISIBLE
            when (isVisible) {
                true -> {
                    binding.overlayLayout.gone()
                    Log.d("volumn", "onTouchScreen isVisible: gone")
                }
                false -> {
                    binding.overlayLayout.visible()
                    setUpTimerForControl()
                    Log.d("volumn", "onTouchScreen isGone: visible")
                }
            }

        }

        binding.playButton.setOnClickListener {

            // The animation callback is empty, so the play/pause toggle below runs at once rather
            // than after the animation.
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 255) {
            }

            // Pausing saves the position first; resuming calls start and then seeks back to the
            // saved position and restarts the overlay timer.
            if (binding.videoView?.isPlaying == true) {
                pausePosition = binding.videoView?.currentPosition ?: 0
                binding.videoView?.pause()
                timerForVideoControl?.cancel()
                showPlayIcon()
            } else {
                binding.videoView?.start()
                binding.videoView?.seekTo(pausePosition)
                setUpTimerForControl()
                showPauseIcon()
            }


        }

        // The view is hidden, but its click still toggles skip: skipping sets a 1 s cooldown and
        // the label "Unskip", while unskipping restores the server delay. The change applies from
        // the next onCheckChat.
        binding.descriptionText?.visibility = View.GONE
        binding.descriptionText?.setOnClickListener {
            if (isDelayChat == true) {
                isDelayChat = false
                binding.descriptionText?.text = "Unskip"
                binding.descriptionText?.setTextColor(ContextCompat.getColor(this, R.color.unskip_text))
                mDelayChat = 1
            } else {
                isDelayChat = true
                binding.descriptionText?.text = "Skip"
                binding.descriptionText?.setTextColor(ContextCompat.getColor(this, R.color.skip_text))
                mDelayChat = delayChat
            }
        }
    }

    override fun initValue() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 5100 is the request code onJoinMeeting uses for DevicesCheckingActivity.
            5100 -> {
                checkOpenFromNotification()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Runs on the main thread for each CheckMessageEvent. Any cooldown of 0 or more disables
     * sending and shows the countdown: 10 s gives a 10000 ms timer, and a tick at 9400 ms shows "9
     * seconds left". A cooldown of 0 finishes at once and re-enables sending through
     * onTimerFinished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckChat(event: CheckMessageEvent) {
        if ((mDelayChat ?: 0) >= 0) {
            canSendMessage = false
            lobbyChatController?.canSendMessage = false
            lobbyDelayTime?.inVisible()
            lobbyDelayTimeTop?.visible()
            btnSendChat?.gone()
            timer = object : CountDownTimer(if (mDelayChat != null) mDelayChat!! * 1000 else 0, 1000) {
                override fun onFinish() {
                    onTimerFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    milliSecLeft = millisUntilFinished
                    lobbyDelayTimeText?.text = "${milliSecLeft?.let { it / 1000 }} seconds left"
                    lobbyDelayTimeTextTop?.text = "${milliSecLeft?.let { it / 1000 }} seconds left"
                }
            }.start()
        }
    }

    /**
     * onDisconnect hands a MeetingYouDialogEvent to its alert dialog; whenever such an event is
     * posted, this activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickDialogConnecting(event: MeetingYouDialogEvent) {
        finish()
    }

    override fun onConfirmToPrivateRoom(data: UserEnterRoomData?) {
        // A null room payload is ignored.
        data?.let { checkMeetYouCallPermission(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Color.TRANSPARENT, true)

        val networkMonitor = NetworkMonitor(this)
        // Forwards each connectivity change to onNetworkChanged for as long as this activity's
        // lifecycle is active.
        networkMonitor.observe(this, Observer(::onNetworkChanged))

        binding = ViewVideoBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        isEnterVideoCall = false

        // The extras are read before the delayed setup so that setView and initService see them.
        startWithMeetingType = intent?.getStringExtra("meeting_type")
        memberId = intent?.getLongExtra("memberId", -1)
        queueNo = intent?.getLongExtra("queueNo", -1)
        queueBefore = intent?.getStringExtra("queueBefore")
        mins = intent?.getStringExtra("mins")
        refCode = intent?.getStringExtra("refCode")
        mScheduleId = intent?.getLongExtra("schedule_id", -1)
        mEventEndDate = intent?.getStringExtra("end_date")

        // Setup runs on every create, after a 100 ms delay. If there is no internet, only
        // the alert is shown, and no views, SignalR or timers are set up.
            launch {
                // Setup continues only after this short delay.
                delay(100)
                if (!NetworkMonitor.isConnected()) {
                    showDialog(
                        MeetingYouAlertDialog.newInstance(
                            "Oops!",
                            "Cannot connect to internet.",
                            "Close",
                            0
                        )
                    )
                    return@launch
                }

                // initView must come before initService and setUpTimer, because the joinLobby
                // callback and the drain timer use the views and chat controller it creates.
                initView()
                initValue()

                initService()
                checkOpenFromNotification()
                setUpTimer()
                setUpTimerForControl()
            }
    }

    /**
     * Releases the player, stops the chat drain, the reconnect loop and the watchdog, and
     * disconnects SignalR only when not moving into the video call.
     */
    override fun onDestroy() {
        binding.videoView.stopPlayback()
        binding.videoView.release()

        mTimer?.cancel()
        clearReconnectJob()
        clearCheckUpdateQueueTimer()
        if (isEnterVideoCall == false) {
            MicrosoftSignalRForDotNetCoreServiceMeetYou.disConnectService()
            MicrosoftSignalRForDotNetCoreServiceMeetYou.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Returns early once the activity is destroyed or finishing. The watchdog is stopped before
     * the service is disconnected, so it does not fire again every 10 s while the alert is shown.
     * The alert carries MeetingYouDialogEvent(false), and the message is logged to Firebase with
     * an empty string when null.
     */
    override fun onDisconnect(title: String, message: String?) {
        if (isDestroyed() || isFinishing()) return
        runOnUiThread {
            clearCheckUpdateQueueTimer()
            MicrosoftSignalRForDotNetCoreServiceMeetYou.disConnectService()

            showDialog(
                MeetingYouAlertDialog.newInstance(
                    title, message ?: "", "OK", 0,
                    MeetingYouDialogEvent(false)
                )
            )
            logMeetingErrorToFirebase("onDisconnect: $message")

        }

    }

    /**
     * Disconnects, broadcasts MeetingEndedEvent, and shows the end dialog; that dialog's button
     * calls onMeetYouVideoCallEndButtonClick, which finishes this activity.
     */
    override fun onEndSession() {
        if (isDestroyed() || isFinishing()) return

        runOnUiThread {

            DebugLog.debug("MeetingVideoCall", "onEndSession")

            MicrosoftSignalRForDotNetCoreServiceMeetYou.disConnectService()
            EventBus.getDefault().post(MeetingEndedEvent(""))

            var fragment = MeetYouVideoCallEndDialog.newInstance()
            supportFragmentManager.findFragmentByTag(MeetYouVideoCallEndDialog::class.java.name)?.let {
                it.arguments = fragment.arguments
                fragment = it as MeetYouVideoCallEndDialog
            }
            showDialog(
                FragmentLauncher(fragment).getFragment(),
                null, true
            )

        }
    }

    override fun onFinalCallConfirmToPrivateRoom(data: UserEnterRoomData?) {
        data?.let { checkMeetYouCallPermission(it) }
    }

    /**
     * All parameters are ignored; it only opens DevicesCheckingActivity with request code 5100.
     */
    override fun onJoinMeeting(
        eventId: Long,
        memberId: Long,
        queueNo: Long,
        refCode: String?,
        totalQueueBeforeMe: String?,
        totalMinsBeforeMe: String?,
        endDate: String?
    ) {
        startActivityForResult(
            Intent(
                this,
                DevicesCheckingActivity::class.java
            ), 5100
        )
    }


    override fun onMeetYouVideoCallEndButtonClick() {
        finish()
    }

    /**
     * The flag is stored first, so a later private-room bundle carries the current break state.
     */
    override fun onMemberBeginTakeABrake() {
        this.isMemberTakeABreak = true
        updateMemberTakeABreak(true)
    }

    override fun onMemberFinishTakeABrake() {
        this.isMemberTakeABreak = false
        updateMemberTakeABreak(false)
    }

    /**
     * Only buffers the message; the 500 ms drain timer adds it to the visible chat list.
     */
    override fun onReceiveLobbyMessage(senderId: Long, senderName: String?, message: String?) {
        recyclerViewChat?.visible()
        messageFetching.addMessage(ChatModelInfo().also {
            it.userId = senderId
            it.displayname = senderName
            it.message = message
        })
    }

    /**
     * Cancels any reconnect loop, shows the connected state and asks the server for the current
     * status. Video that has a URI but is not playing resumes at pausePosition. A watchdog starts
     * only if none exists, so repeated connects do not stack timers.
     */
    override fun onSignalRConnected() {
        runOnUiThread {
            clearReconnectJob()
            updateSignalRStatus(R.drawable.ic_event_available_black_24dp, "Chat connected")
            MicrosoftSignalRForDotNetCoreServiceMeetYou.requestStatus()
            if (binding.videoView?.videoUri != null && binding.videoView?.isPlaying == false) {
                binding.videoView?.start()
                binding.videoView?.seekTo(pausePosition)
            }
            if (checkUpdateQueueTimer == null) {
                setupCheckUpdateQueueTimer()
            }
        }
    }

    /**
     * The status updates first; a new reconnect loop starts only when the activity is alive and no
     * loop is already running.
     */
    override fun onSignalRDisconnected() {
        runOnUiThread {
            updateSignalRStatus(R.drawable.ic_event_unavailable_black_24dp, "Chat disconnected")

            if (isDestroyed() || isFinishing()) return@runOnUiThread

            if (reconnectJob == null) {
                onReconnectSignalR()
            }
        }
    }

    override fun onSignalRError(exception: java.lang.Exception?) {
        runOnUiThread {
            logMeetingErrorToFirebase("onSignalRError: ${exception?.message}")
        }
    }

    /**
     * Re-enables sending, hides both countdown views, and shows the send button again only if the
     * input holds non-blank text.
     */
    private fun onTimerFinished() {
        canSendMessage = true
        lobbyChatController?.canSendMessage = true
        lobbyDelayTime?.inVisible()
        lobbyDelayTimeTop?.inVisible()
        setupSendMessageButton()
    }

    override fun onStart(startInfo: StartSignalRInfo) {
    }

    /**
     * Removes the keyboard listener added in onStart and saves the playback position before
     * pausing.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.removeKeyboardToggleListener(this)

        if ((binding.videoView.isPlaying)) {
            pausePosition = binding.videoView?.currentPosition ?: 0
            binding.videoView?.pause()
        }
    }

    /**
     * Hides the gift button and the video while the keyboard is up and shows them again when it
     * closes.
     */
    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        if (isVisible) {
            hideComponent()
        } else {
            showComponent()
        }
    }

    override fun onUpdateCurrentSession(isMemberTakeABreak: Boolean) {
        this.isMemberTakeABreak = isMemberTakeABreak
        updateMemberTakeABreak(isMemberTakeABreak)
    }

    /**
     * The locked increment feeds the watchdog; any update in a 10 s window keeps the connection
     * treated as alive.
     */
    override fun onUpdateQueue(queuePending: Int, waitingSeconds: Int) {
        runOnUiThread {
            synchronized(this@WaitingRoomActivity) { checkUpdateQueueCount++ }
            setQueue(queuePending, waitingSeconds)
        }
    }

    /**
     * Returns early once the activity is destroyed or finishing. isFinalCalling chooses between
     * the final-call dialog and the private-room dialog, each reused by its class-name tag. Either
     * dialog's confirmation reaches checkMeetYouCallPermission through its listener method.
     */
    override fun onUserEnterRoom(data: UserEnterRoomData) {
        if (isDestroyed() || isFinishing()) return

        if (data.isFinalCalling) {
            var fragment = MeetYouFinalCallDialog.newInstance(
                memberName,
                memberProfileImageUrl,
                memberBrand,
                mEventEndDate ?: "",
                data
            )
            supportFragmentManager.findFragmentByTag(MeetYouFinalCallDialog::class.java.name)?.let {
                it.arguments = fragment.arguments
                fragment = it as MeetYouFinalCallDialog
            }
            showDialog(
                FragmentLauncher(fragment).getFragment()
            )
        } else {
            var fragment = ConfirmToPrivateRoomDialog.newInstance(
                memberName,
                memberProfileImageUrl,
                memberBrand,
                data
            )
            supportFragmentManager.findFragmentByTag(ConfirmToPrivateRoomDialog::class.java.name)?.let {
                it.arguments = fragment.arguments
                fragment = it as ConfirmToPrivateRoomDialog
            }
            showDialog(
                FragmentLauncher(fragment).getFragment()
            )
        }
    }

    override fun onUpdateQueueStatus(data: UpdateQueueStatusData) {
    }

    /**
     * A property initializer, so it exists from construction, before setLobbyChatView attaches it.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setupSendMessageButton()
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * Public access to the saved playback position in milliseconds.
     */
    fun getPausePosition(): Long {
        return pausePosition
    }

    fun setPausePosition(pausePosition: Long) {
        this.pausePosition = pausePosition
    }

    /**
     * Registers for SignalR log updates and keyboard toggles, and resumes playback from
     * pausePosition when the view is not playing.
     */
    override fun onStart() {
        super.onStart()
        UserManager.getInstance().setOnSignalRUpdateListener(this)
        KeyboardUtils.addKeyboardToggleListener(this, this)

        if (binding.videoView?.isPlaying == false) {
            binding.videoView?.start()
            binding.videoView?.seekTo(pausePosition)
        }
    }

    /**
     * Keeps the latest SignalR log list delivered through the listener registered in onStart.
     */
    override fun onUpdated(logList: List<SignalRLogInfo>) {
        mSignalRInfoList = logList
    }
}
