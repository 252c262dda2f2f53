/*
 * Keeps one process-wide SignalR hub connection and passes the server's lobby and room events to a
 * single `signalREventListener` on the main thread. `connectService` drops any existing hub,
 * builds a new one with the current access token, registers every event handler, and then
 * connects. The invoke methods send hub calls through that same `mHub` and do nothing while it is
 * null. The object shares three pieces of state: `mHub`, the `isConnecting` flag, and the
 * connection id from the server's "OnConnected" event. `saftJob` wraps calls so that exceptions
 * are recorded to Crashlytics and logged instead of being thrown.
 */
package com.melnevex.core.bnkcore.flow.signalr

import android.content.Context
import android.os.Handler
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.models.signalr.StartSignalRInfo
import com.melnevex.core.bnkcore.services.WebSocketHubConnection
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.toObject
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage

object SignalRForDotNetCoreServiceMeetingYou {

    private const val TAG = "SignalRForMeetingYou"
    const val RECONNECT_INTERVAL = 3 * 1000L
    const val RECONNECT_COUNT = 2

    private var mHub: HubConnection? = null

    var signalREventListener: SignalREventCallbackMeetingYou? = null

    /**
     * Filled from the first argument of the server's "OnConnected" event, or "" when that event
     * has no arguments. In the code shown it is only written to logs.
     */
    private var mMeetingYouConnectionId = ""

    private var reconnectCount = 0
    /**
     * True from the moment `setupLobby` or `reconnect` starts a connect until a connected,
     * disconnected or error callback arrives, or until `disconnectHub` drops the hub.
     */
    private var isConnecting: Boolean = false

    private val mHubListener = object : HubConnectionListener {
        override fun onConnected() {
            DebugLog.debug(TAG, "onNetworkConnected")
            isConnecting = false
            signalREventListener?.onSignalRConnected()
        }

        override fun onDisconnected() {
            DebugLog.debug(TAG, "onSignalRDisconnected")
            isConnecting = false
            signalREventListener?.onSignalRDisconnected()
        }

        // Clears the flag but does not notify `signalREventListener`, so the listener hears about
        // connection state only through connected and disconnected.
        override fun onError(exception: Exception?) {
            DebugLog.debug(TAG, "onError : ${exception?.message}")
            isConnecting = false
        }

        override fun onMessage(message: HubMessage?) {
            DebugLog.debug(TAG, "onMessage : ${message?.invocationId} ; ${message?.target} ; ${message?.arguments?.toSet()}")
        }
    }

    /**
     * Always builds a fresh hub, even when one is already connected. Exceptions from building or
     * connecting are swallowed by `saftJob`.
     */
    fun connectService(url: String, context: Context) = saftJob {
        setupLobby(context, url, mHubListener)
    }

    /**
     * `callbacks` receives true only after `disconnectHub` returns. If `disconnect` throws,
     * `saftJob` catches the exception and the callback is never invoked.
     */
    fun disConnectService(callbacks: ((Boolean) -> Unit)? = null) = saftJob {
        disconnectHub()
        callbacks?.invoke(true)
    }

    @Synchronized
    fun isConnected(): Boolean {
        return try {
            // A null hub counts as not connected. An exception from the library is recorded and
            // reported as false.
            mHub?.isConnected() == true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    fun isConnectionHubCreated(): Boolean {
        return mHub != null
    }

    fun isConnecting(): Boolean {
        return this.isConnecting
    }

    fun onDestroy() {
        disconnectHub()
    }

    /**
     * Reuses the existing hub and its event subscriptions. With no hub, `isConnecting` stays false
     * and nothing happens. Unlike the other calls, this is not wrapped in `saftJob`, so an
     * exception from `connect` reaches the caller.
     */
    fun reconnect() {
        isConnecting = mHub != null
        mHub?.connect()
    }

    /**
     * These invoke wrappers are silent no-ops while `mHub` is null, for example before
     * `connectService` or after `onDestroy`.
     */
    fun userLeavingRoom() = saftJob {
        mHub?.invoke("UserLeavingRoom")
    }

    fun userEnteringRoom() = saftJob {
        mHub?.invoke("UserEnteringRoom")
    }

    fun userIsReady() = saftJob {
        mHub?.invoke("UserIsReady")
    }

    fun sendMessage(message: String) = saftJob {
        mHub?.invoke("SendMessage", message)
    }

    fun alertProblem(userDisplayCode: String) = saftJob {
        mHub?.invoke("AlertProblem", userDisplayCode)
    }

    fun requestStatus() = saftJob {
        mHub?.invoke("RequestStatus")
    }

    private fun createLobbyHub(url: String, listener: HubConnectionListener, context: Context) {
        if (mHub != null) {
            // Disconnecting the old hub first ensures its listener stops firing, so events never
            // arrive from two hubs at once.
            disconnectHub()
        }
        // The token is read once here and sent both in the query string and as a Bearer header
        // value. A later token change therefore only takes effect after another `connectService`.
        mHub = WebSocketHubConnection(context, "$url&token=${TokenManager.instance.accessToken}", "Bearer ${TokenManager.instance.accessToken}")
        mHub?.addListener(listener)
    }

    private fun disconnectHub() {
        mHub?.disconnect()
        mHub = null
        isConnecting = false
    }

    private fun getDeviceId(context: Context): String {
        return DeviceInfoUtils.getDeviceID(context)
    }

    /**
     * Handlers are subscribed before connect() so events that arrive right after the handshake are
     * not missed. isConnecting is set here and cleared in onConnected, onDisconnected, onError or disconnectHub.
     */
    private fun setupLobby(context: Context, url: String, listener: HubConnectionListener) {
        createLobbyHub(url, listener, context)
        subscribeLobbyEvent(context)
        isConnecting = true
        mHub?.connect()
    }

    private fun subscribeLobbyEvent(context: Context) {
        mHub?.subscribeToEvent("OnConnected") { message ->
            mainThread(context) {
                // Takes the first argument as a string, falling back to "" when the argument list
                // is empty or null.
                mMeetingYouConnectionId = message.arguments?.firstOrNull()?.asString ?: ""
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }
        mHub?.subscribeToEvent("ReceiveLobbyMessage") { message ->
            mainThread(context) {
                // Arguments are positional: index 0 is read as a long, and indexes 1 and 2 as
                // strings. A missing or mistyped argument throws inside `mainThread`'s `saftJob`
                // and is recorded instead of reaching the listener.
                signalREventListener?.onReceiveLobbyMessage(
                    message.arguments[0].asLong,
                    message.arguments[1].asString,
                    message.arguments[2].asString,
                )
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("UpdateQueue") { message ->
            mainThread(context) {
                signalREventListener?.onUpdateQueue(
                    message.arguments[0].asInt,
                    message.arguments[1].asInt
                )
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("UserEnterRoom") { message ->
            mainThread(context) {
                // The six positional arguments map in order to `UserEnterRoomData`. For example,
                // index 3 becomes `asian` and index 5 becomes `countryId`.
                signalREventListener?.onUserEnterRoom(
                    UserEnterRoomData(
                    roomCode = message.arguments[0].asString,
                    userDisplayName = message.arguments[1].asString,
                    userImageUrl = message.arguments[2].asString,
                    asian = message.arguments[3].asInt,
                    numberOfCall = message.arguments[4].asInt,
                    countryId = message.arguments[5].asInt,
                ))
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("IsUserReady") { message ->
            mainThread(context) {
                signalREventListener?.isUserReady()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("Start") { message ->
            try {
                mainThread(context) {
                    // The first argument is a serialized string converted into `StartSignalRInfo`.
                    // When `toObject` yields null, `onStart` is simply not called.
                    val info = message.arguments[0].asString.toObject(StartSignalRInfo::class.java)
                    if (info != null) {
                        signalREventListener?.onStart(info)
                        Log.d(TAG, mMeetingYouConnectionId)
                    }
                }
            } catch (ex: Throwable) {

            }
        }

        mHub?.subscribeToEvent("ForceLeaveRoomViaProblem") { message ->
            mainThread(context) {
                signalREventListener?.onForceLeaveRoomViaProblem()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("ForceLeaveRoomViaSOS") { message ->
            mainThread(context) {
                signalREventListener?.onForceLeaveRoomViaSOS()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("AlertMessage") { message ->
            mainThread(context) {
                signalREventListener?.onAlertMessage(message.arguments[0].asString)
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("AlertMessageWithReference") { message ->
            mainThread(context) {
                signalREventListener?.onAlertMessageWithReference(
                    message.arguments[0].asString,
                    message.arguments[1].asString,
                )
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("BeginTakeABrake") { message ->
            mainThread(context) {
                signalREventListener?.onMemberBeginTakeABrake()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("FinishTakeABrake") { message ->
            mainThread(context) {
                signalREventListener?.onMemberFinishTakeABrake()
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }

        mHub?.subscribeToEvent("Disconnect") { message ->
            mainThread(context) {
                // Forwards the server's text from argument 0 only. This handler does not itself
                // close or clear the hub.
                signalREventListener?.onDisconnect(message = message.arguments[0].asString)
                Log.d(TAG, mMeetingYouConnectionId)
            }
        }
    }

    /**
     * Catches `Exception` but not `Error`. Every public method built on it returns `Unit`, so
     * results of hub invokes are never handed back to callers.
     */
    fun saftJob(callbacks: () -> Unit) {
        try {
            callbacks.invoke()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            DebugLog.error(TAG, e.message.toString())
        }
    }

    fun mainThread(context: Context, callbacks: () -> Unit) {
        // Creates a `Handler` on the context's main looper for each event, so callbacks run later
        // in the order they were posted. Wrapping them in `saftJob` records failures instead of
        // letting them propagate on the main thread.
        Handler(context.mainLooper).post {
            saftJob {
                callbacks.invoke()
            }
        }
    }
}
