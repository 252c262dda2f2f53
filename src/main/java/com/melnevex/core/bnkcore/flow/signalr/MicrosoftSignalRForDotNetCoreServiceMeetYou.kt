/*
 * Keeps one process-wide SignalR hub connection for the meet-you lobby. connectService builds the
 * hub with auth and device headers, registers the server-event handlers, and then starts it.
 * Server events become calls on the single signalREventListener, mostly posted to the main thread,
 * while methods such as sendMessage call hub methods without waiting for a result. The hub,
 * isCalling and isConnecting are shared state, changed both by hub callbacks and by callers. Until
 * connectService has created a hub, reconnect and every invoke method do nothing, because each hub
 * access is null-safe.
 */
package com.melnevex.core.bnkcore.flow.signalr

import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.models.meetyou.UpdateQueueStatusData
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.models.signalr.AlertMessageSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.AlertMessageWithReferenceSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.CurrentSessionSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.ReceiveLobbyMessageInfo
import com.melnevex.core.bnkcore.models.signalr.StartSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.UpdateQueueSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.UpdateQueueStatusSignalRInfo
import com.melnevex.core.bnkcore.models.signalr.UserEnterRoomSignalRInfo
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.toJson
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Locale
import app.res.SecondaryResIds

/**
 * As an object, every field here is shared by all callers for the life of the process, so a second
 * connectService replaces the hub for everyone.
 */
object MicrosoftSignalRForDotNetCoreServiceMeetYou {
    private const val TAG = "SignalRForMeetingYou"
    const val RECONNECT_COUNT = 2
    const val RECONNECT_INTERVAL = 3000L

    /**
     * Filled from the OnConnected event on the main thread, and afterwards only written to the
     * debug log.
     */
    private var mMeetingYouConnectionId = ""

    /**
     * Null before connectService and after disconnectHub. Every use goes through ?., so calls made
     * without a hub quietly do nothing.
     */
    private var mHub: HubConnection? = null

    private var reconnectCount = 0

    // region Methods

    var signalREventListener: SignalREventCallbackMeetingYou? = null

    /**
     * Set to true only by a Start event with a positive session length. It goes back to false on
     * close, a failed setup start, ForceLeaveRoomVia*, Disconnect, EndSession or userLeavingRoom.
     */
    var isCalling = false
        private set

    /**
     * Builds a new hub and stores it in mHub without starting it. Handlers must be registered on
     * it before start, which setupLobby does next.
     */
    private fun createLobbyHub(url: String, context: Context) {
        // Disconnect Hub if needed.
        if (mHub != null) {
            // Closing the old hub first means only one connection is ever live. Its onClosed
            // handler can still fire and reach the listener.
            disconnectHub()
        }
        val headers = HashMap<String, String>()
        // This header copies the token once, at build time. The token provider below is read again
        // on each connect.
        headers["Authorization"] =
            "Bearer ${TokenManager.instance.accessToken}"
        headers["BNK48-App-Id"] = AppInfoUtils.instance.APP_CODE
        // The header names come from string resources, and the value is the device's ANDROID_ID.
        headers[context.resources.getString(SecondaryResIds.deviceId)] =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        headers[context.resources.getString(SecondaryResIds.version)] =
            AppInfoUtils.instance.VERSION_NAME
        headers[context.resources.getString(SecondaryResIds.modelDevice)] =
            "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        headers["Environment"] = ServiceEnvironment.instance.mode.text
        headers["User-Agent"] = AppInfoUtils.instance.USER_AGENT
        headers["BNK48-AppCode"] = AppInfoUtils.instance.APP_CODE

        val hubConnection = HubConnectionBuilder.create(url)
                .withAccessTokenProvider(
                    Single.defer { Single.just(TokenManager.instance.accessToken) }
                )
                .withHeaders(headers)
                .build()
        // A keep-alive ping every 10,000 ms.
        hubConnection.keepAliveInterval = 10 * 1000L
        mHub = hubConnection
        // Runs whenever the hub closes, whether a caller closed it or the connection dropped. It
        // clears isCalling so no call looks active after the link is gone.
        mHub?.onClosed {
            addToJsonLog("onSignalRDisconnected", "$it")
            DebugLog.debug(TAG, "onSignalRDisconnected")
            isCalling = false

            signalREventListener?.onSignalRDisconnected()
        }
    }

    private fun disconnectHub() {
        mHub?.close()
        mHub = null
    }

    /**
     * Pretty-prints a JSON string by adding line breaks around braces, brackets and commas. It
     * tracks whether the cursor is inside a string literal and whether the last character was a
     * backslash.
     */
    private fun formatString(text: String): String {
        val json = StringBuilder()
        var indentString = ""
        var inQuotes = false
        var isEscaped = false
        for (i in 0 until text.length) {
            val letter: Char = text[i]
            when (letter) {
                '\\' -> isEscaped = !isEscaped
                '"' -> if (!isEscaped) inQuotes = !inQuotes
                else -> isEscaped = false
            }
            // Structural characters inside string values are copied as they are, so a comma in
            // "x,y" adds no line break.
            if (!inQuotes && !isEscaped) {
                when (letter) {
                    '{', '[' -> {
                        json.append("\n\n    $indentString$letter\n\n    ".trimIndent())
                        indentString += "\t"
                        json.append(indentString)
                    }
                    '}', ']' -> {
                        indentString = indentString.replace("\t".toRegex(), "")
                        json.append("\n\n    $indentString$letter\n    ".trimIndent())
                    }
                    ',' -> json.append("\n    $letter\n    $indentString\n    ".trimIndent())
                    else -> json.append(letter)
                }
            } else {
                json.append(letter)
            }
        }

        return json.toString()
    }

    private fun getDeviceId(context: Context): String {
        return DeviceInfoUtils.getDeviceID(context)
    }

    /**
     * Creates the hub, registers handlers, then starts. This order matters: a handler added after
     * start could miss events that arrive straight after the connection opens.
     */
    private fun setupLobby(context: Context, url: String) {
        createLobbyHub(url, context)
        subscribeLobbyEvent(context)

        // This is set before start(), and a completed or failed start clears it.
        isConnecting = true

        mHub?.start()?.subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {
                DebugLog.debug(TAG, "onNetworkConnected")

                isConnecting = false
                signalREventListener?.onSignalRConnected()
                addToJsonLog("onNetworkConnected", "")
            }

            // A failed initial start clears both flags, but it does not notify the listener.
            override fun onError(e: Throwable) {
                DebugLog.debug(TAG, "onError : ${e.message}")
                isCalling = false
                isConnecting = false
                addToErrorJsonLog("onNetworkConnected", "${e}")
            }
        })
    }

    /**
     * Binds each server event name to a handler on the current mHub. Since createLobbyHub always
     * makes a new hub, handlers are never registered twice on one connection. Each handler logs,
     * then moves the listener call to the main thread.
     */
    private fun subscribeLobbyEvent(context: Context) {
        mHub?.on("OnConnected", { message ->
            addToJsonLog("OnConnected", "{\"message\":\"${message}\"}")
            mainThread(context) {
                mMeetingYouConnectionId = message
                Log.d(TAG, message)
            }
        }, String::class.java)

        mHub?.on("CurrentSession", { message ->
            addToJsonLog("CurrentSession", message.toJson())
            mainThread(context) {
                message.isTakeABrake?.let { isTakeABrake ->
                    signalREventListener?.onUpdateCurrentSession(isTakeABrake)
                }

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, CurrentSessionSignalRInfo::class.java)


        mHub?.on("ReceiveLobbyMessage", { message ->
            addToJsonLog("ReceiveLobbyMessage", message.toJson())
            mainThread(context) {
                // A message with a null senderId is dropped. A conversion that throws is caught by
                // saftJob inside mainThread.
                val senderId = message.senderId?.toLong() ?: return@mainThread

                signalREventListener?.onReceiveLobbyMessage(
                    senderId,
                    message.senderName,
                    message.message
                )
            }
        }, ReceiveLobbyMessageInfo::class.java)


        mHub?.on("UpdateQueue", { message ->
            mainThread(context) {
                val queuePending = message.queuePending
                val waitingSeconds = message.waitingSeconds

                // The listener gets queue updates only when both values are present. Otherwise the
                // event is ignored.
                if (queuePending != null && waitingSeconds != null) {
                    signalREventListener?.onUpdateQueue(queuePending, waitingSeconds)
                }

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, UpdateQueueSignalRInfo::class.java)

        mHub?.on("UserEnterRoom", { message ->
            addToJsonLog("UserEnterRoom", message.toJson())
            mainThread(context) {
                // All three durations are required. Other fields fall back to defaults, so a
                // missing paddingSeconds becomes 0 and missing codes become empty strings.
                val totalSessionSeconds = message.totalSessionSeconds?.toInt()
                val prepareCountdownSeconds = message.prepareCountdownSeconds?.toInt()
                val endSessionCountdownSeconds = message.endSessionCountdownSeconds?.toInt()

                if (totalSessionSeconds != null && prepareCountdownSeconds != null && endSessionCountdownSeconds != null) {
                    val userEnterRoomData = UserEnterRoomData(
                        message.roomCode.orEmpty(),
                        message.userDisplayCode.orEmpty(),
                        message.memberDisplayCode.orEmpty(),
                        totalSessionSeconds,
                        prepareCountdownSeconds,
                        endSessionCountdownSeconds,
                        message.isDisplayCountdown ?: false,
                        message.paddingSeconds ?: 0,
                        message.isFinalCalling ?: false
                    )
                    signalREventListener?.onUserEnterRoom(userEnterRoomData)
                }

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, UserEnterRoomSignalRInfo::class.java)

        mHub?.on("UpdateQueueStatus", { message ->
            addToJsonLog("UpdateQueueStatus", message.toJson())
            mainThread(context) {
                // Every field has a fallback, so the listener is always called. A payload with
                // only memberId = 7 yields 7, two empty strings and zeros for all the counts.
                val updateQueueStatusData = UpdateQueueStatusData(
                    message.memberId ?: 0L,
                    message.startAt ?: "",
                    message.endAt ?: "",
                    message.totalQueue  ?: 0L,
                    message.remainingQueue  ?: 0L,
                    message.queueInWaitingRoom  ?: 0L,
                    message.queueInPrivateRoom  ?: 0L,
                    message.totalFinishedQueue  ?: 0L,
                    message.totalProblem  ?: 0L,
                    message.totalSOS  ?: 0L,
                )
                signalREventListener?.onUpdateQueueStatus(updateQueueStatusData)

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, UpdateQueueStatusSignalRInfo::class.java)


        mHub?.on("IsUserReady", {
            addToJsonLog("IsUserReady", "")
            mainThread(context) {
                signalREventListener?.isUserReady()

                Log.d(TAG, mMeetingYouConnectionId)
            }
        })

        mHub?.on("Start", { message ->
            addToJsonLog("Start", message.toJson())
            mainThread(context) {
                // A Start with totalSessionSeconds of 0 is ignored, and isCalling stays unchanged.
                // With 300 the call is marked active and the listener gets the full payload.
                if (message.totalSessionSeconds > 0){
                    isCalling = true
                    signalREventListener?.onStart(message)

                    Log.d(TAG, mMeetingYouConnectionId)
                }
            }
        }, StartSignalRInfo::class.java)

        // Both force-leave events clear isCalling before telling the listener, so the listener
        // already sees the call as ended.
        mHub?.on("ForceLeaveRoomViaProblem", {
            addToJsonLog("ForceLeaveRoomViaProblem", "")
            mainThread(context) {
                isCalling = false
                signalREventListener?.onForceLeaveRoomViaProblem()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        })

        mHub?.on("ForceLeaveRoomViaSOS", {
            addToJsonLog("ForceLeaveRoomViaSOS", "")
            mainThread(context) {
                isCalling = false
                signalREventListener?.onForceLeaveRoomViaSOS()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        })

        mHub?.on("AlertMessage", { message ->
            addToJsonLog("AlertMessage", message.toJson())
            mainThread(context) {
                signalREventListener?.onAlertMessage(message.message)

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, AlertMessageSignalRInfo::class.java)

        mHub?.on("AlertMessageWithReference", { message ->
            addToJsonLog("AlertMessageWithReference", message.toJson())
            mainThread(context) {
                val reference = message.reference
                // This local shadows the lambda's message parameter. From here on, message means
                // the text field.
                val message = message.message

                if (reference != null && message != null) {
                    signalREventListener?.onAlertMessageWithReference(reference, message)
                }

                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, AlertMessageWithReferenceSignalRInfo::class.java)

        mHub?.on("BeginTakeABrake", {
            addToJsonLog("BeginTakeABrake", "")
            mainThread(context) {
                signalREventListener?.onMemberBeginTakeABrake()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        })

        mHub?.on("FinishTakeABrake", {
            addToJsonLog("FinishTakeABrake", "")
            mainThread(context) {
                signalREventListener?.onMemberFinishTakeABrake()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        })

        // The Disconnect payload uses the same type as AlertMessage, and only its message text
        // reaches the listener.
        mHub?.on("Disconnect", { message ->
            addToJsonLog("FinishTakeABrake", message.toJson())
            mainThread(context) {
                isCalling = false
                signalREventListener?.onDisconnect(message = message.message)
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }, AlertMessageSignalRInfo::class.java)

        // EndSession clears isCalling on the main thread before the listener runs.
        mHub?.on("EndSession", {
            addToJsonLog("EndSession", "")
            mainThread(context) {
                isCalling = false
                signalREventListener?.onEndSession()
            }
        })
    }

    /**
     * Sends the user code to the server and does not wait for a result. Success or failure only
     * goes to the log hooks, and with no hub nothing is sent.
     */
    fun alertProblem(userDisplayCode: String) {
        saftJob {
            mHub?.invoke("AlertProblem", userDisplayCode)
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("AlertProblem", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("AlertProblem", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    /**
     * Every connect builds a new hub, closing any existing one.
     */
    fun connectService(url: String, context: Context) {
        saftJob {
            setupLobby(context, url)
        }
    }

    /**
     * The callback gets true after the hub is closed and cleared. If close throws, saftJob catches
     * it and the callback is never called.
     */
    fun disConnectService(callbacks: ((Boolean) -> Unit)? = null) {
        saftJob {
            disconnectHub()
            callbacks?.invoke(true)
        }
    }

    /**
     * Synchronized on the object. Any exception while reading the state is reported to Crashlytics
     * and counted as not connected.
     */
    @Synchronized
    fun isConnected(): Boolean {
        return try {
            return mHub?.connectionState == HubConnectionState.CONNECTED
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    /**
     * True even when the hub is closed or still connecting, because it only checks that a hub
     * object exists.
     */
    fun isConnectionHubCreated(): Boolean = mHub != null

    /**
     * Posts the callback to the app's main looper and wraps it in saftJob, so an exception in a
     * listener is recorded and does not crash the main thread.
     */
    fun mainThread(context: Context, callbacks: () -> Unit) {
        Handler(context.mainLooper).post {
            saftJob {
                callbacks.invoke()
            }
        }
    }

    fun onDestroy() {
        disconnectHub()
    }

    /**
     * True only while setupLobby or reconnect is waiting for start() to complete or fail.
     */
    var isConnecting = false
        private set

    /**
     * Restarts the existing hub and keeps its handlers and headers. With no hub, isConnecting
     * stays false and nothing happens. Unlike setupLobby, a failure here leaves isCalling alone,
     * and no saftJob wraps the call.
     */
    fun reconnect() {
        isConnecting = mHub != null

        mHub?.start()?.subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {
                DebugLog.debug(TAG, "onNetworkConnected")

                isConnecting = false
                signalREventListener?.onSignalRConnected()
                addToJsonLog("onNetworkConnected", "")
            }

            override fun onError(e: Throwable) {
                DebugLog.debug(TAG, "onError : ${e.message}")
                isConnecting = false
                addToErrorJsonLog("onNetworkConnected", "${e}")
            }
        })
    }

    fun requestStatus() {
        saftJob {
            mHub?.invoke("RequestStatus")
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("RequestStatus", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("RequestStatus", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    /**
     * Runs the block and swallows any Exception. It reports the exception to Crashlytics and logs
     * its message, so callers cannot tell whether the block succeeded.
     */
    fun saftJob(callbacks: () -> Unit) {
        try {
            callbacks.invoke()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)

            DebugLog.error(TAG, ex.message.toString())
        }
    }

    /**
     * Fire-and-forget call to the hub's SendMessage method. Results are logged, and nothing is
     * returned to the caller.
     */
    fun sendMessage(message: String) {
        saftJob {
            mHub?.invoke("SendMessage", message)
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("SendMessage", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("SendMessage", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    /**
     * The same fire-and-forget pattern as sendMessage, calling the hub method with no arguments.
     */
    fun userEnteringRoom() {
        saftJob {
            mHub?.invoke("UserEnteringRoom")
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("UserEnteringRoom", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("UserEnteringRoom", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    /**
     * Replies to the server with no arguments, and is the counterpart of the IsUserReady event.
     */
    fun userIsReady() {
        saftJob {
            mHub?.invoke("UserIsReady")
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("UserIsReady", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("UserIsReady", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    /**
     * isCalling is cleared before the invoke, so it stays false even if sending fails or there is
     * no hub.
     */
    fun userLeavingRoom() {
        saftJob {
            isCalling = false

            mHub?.invoke("UserLeavingRoom")
                ?.subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        addToJsonLog("UserLeavingRoom", "")
                    }

                    override fun onError(e: Throwable) {
                        addToErrorJsonLog("UserLeavingRoom", "${e}")
                    }

                    override fun onSubscribe(d: Disposable) {}

                })
        }
    }

    // endregion

    // region JsonLog

    private fun addToErrorJsonLog(name: String, info: String) {
    }

    private fun addToJsonLog(name: String, info: String) {
    }

    // endregion
}
