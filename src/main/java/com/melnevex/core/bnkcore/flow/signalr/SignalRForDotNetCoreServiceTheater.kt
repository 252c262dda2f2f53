/*
 * Keeps one SignalR hub connection for a live or theater stream and turns its server events into
 * calls on signalREventListener. connectService builds a WebSocketHubConnection, registers every
 * named server event and then connects, so handlers exist before the first message arrives. Each
 * handler reads positional JSON arguments on the main looper through mainThread, forwards typed
 * values to the listener, and for OnConnected and UpdateStatistics also passes Hubs.HUB_LIVE to
 * the stored callback. mHub is the shared state that sends, status checks and disconnects all
 * read, and most entry points run inside saftJob so exceptions are recorded rather than thrown.
 */
package com.melnevex.core.bnkcore.flow.signalr

import android.content.Context
import android.os.Handler
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.services.WebSocketHubConnection
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage

class SignalRForDotNetCoreServiceTheater(val context: Context) {

    private val TAG = "SignalRForTheater"
    private var mHub: HubConnection? = null
    /**
     * Starts as an empty string and is replaced by the first argument of the OnConnected event; it
     * becomes null when that event carries no arguments.
     */
    var mLiveConnectionId: String? = ""
        private set
    private var isHostUser = false
    /**
     * Replaced on each connectService call, including with null, so only the latest caller hears
     * Hubs.HUB_LIVE.
     */
    private var mCallback: ((Hubs) -> Unit)? = null
    var signalREventListener: SignalREventCallbackTheater? = null
    /**
     * Read by createLiveHub to choose how the access token is sent, so connectService sets it
     * before building the hub.
     */
    private var isTheater: Boolean = false

    fun checkLiveConnected(): Boolean {
        return isLiveConnected()
    }

    /**
     * Any hub left from an earlier call is disconnected inside createLiveHub before the new one is
     * created.
     */
    fun connectService(url: String, isTheater: Boolean, callbacks: ((Hubs) -> Unit)? = null) {
        this.isTheater = isTheater
        saftJob {
            mCallback = callbacks
            setupLive(url, mHubListener)
        }
    }


    fun disConnectService(callbacks: ((Boolean) -> Unit)? = null) {
        saftJob {
            // If disconnect throws, saftJob stops the block here, so isHostUser is not reset and
            // callbacks is not called.
            disconnectHub { }

            isHostUser = false
            if (callbacks != null) callbacks(true)
        }
    }

    /**
     * Clearing mHub makes later sends and reconnect do nothing, and the status checks return
     * false.
     */
    fun disconnectHub(liveDisconnectCallback: (Boolean) -> Unit) {
        mHub?.disconnect()
        mHub = null
    }

    /**
     * Only connection state changes reach signalREventListener; errors and raw messages are only
     * logged.
     */
    private val mHubListener = object : HubConnectionListener {
        override fun onConnected() {
            DebugLog.debug(TAG, "onNetworkConnected")
            signalREventListener?.onSignalRConnected()
        }

        override fun onDisconnected() {
            DebugLog.debug(TAG, "onSignalRDisconnected")
            signalREventListener?.onSignalRDisconnected()
        }

        override fun onError(exception: Exception?) {
            DebugLog.debug(TAG, "onError : ${exception?.message}")
        }

        override fun onMessage(message: HubMessage?) {
            DebugLog.debug(
                TAG,
                "onMessage : ${message?.invocationId} ; ${message?.target} ; ${message?.arguments?.toSet()}"
            )
        }
    }

    private fun createLiveHub(url: String?, listener: HubConnectionListener) {
        if (mHub != null) {
            disconnectHub { }
        }
        if (url != null) {
            mHub = if (isTheater) {
                WebSocketHubConnection(
                    context,
                    url,
                    "Bearer ${TokenManager.getInstance().accessToken}"
                )
            } else {
                WebSocketHubConnection(
                    context,
                    "$url&token=${TokenManager.getInstance().accessToken}",
                    "Bearer ${TokenManager.getInstance().accessToken}"
                )
            }
            // Without this listener, onConnected and onDisconnected would never reach
            // signalREventListener.
            mHub?.addListener(listener)
        }
    }

    private fun getDeviceId(): String {
        return DeviceInfoUtils.getDeviceID(context)
    }

    /**
     * The order matters: subscribing needs the new mHub, and connecting last avoids missing events
     * sent right after the handshake.
     */
    private fun setupLive(url: String, listener: HubConnectionListener) {
        createLiveHub(url, listener)
        subscribeLiveEvent()
        mHub?.connect()
    }

    private fun subscribeLiveEvent() {
        mHub?.subscribeToEvent("OnConnected") { message ->
            mainThread {
                mLiveConnectionId = message.arguments?.firstOrNull()?.asString
                Log.d(TAG, "$mLiveConnectionId")
                mCallback?.invoke(Hubs.HUB_LIVE)
            }
        }
        mHub?.subscribeToEvent("ReceiveMessage") { message ->
            mainThread {
                // Arguments are read by position (0 user id, 1 stream id, 2 user name, 3 text). A
                // missing index throws inside saftJob, so the event is dropped and recorded.
                val userId: Long = message.arguments[0].asLong
                val streamId: Long = message.arguments[1].asLong
                val userName: String? = message.arguments[2].asString
                val msg: String? = message.arguments[3].asString
                signalREventListener?.onReceiveMessage(
                    userId, streamId, userName, msg, false, -1
                )
                Log.d(TAG, "$mLiveConnectionId")
            }
        }
        mHub?.subscribeToEvent("TheaterConnectionValid") { message ->
            mainThread {
                signalREventListener?.isTheaterConnectValid()
                Log.d(TAG, "$mLiveConnectionId")
            }
        }
        mHub?.subscribeToEvent("Disconnect") { message ->
            mainThread {
                // A missing first argument, or one that yields null, ends the handler with an
                // exception that saftJob records, so the listener is not called.
                val product: String? = message.arguments[0].asString
                signalREventListener?.isDisconnectFromLive(product!!)
                Log.d(TAG, "$mLiveConnectionId")
            }
        }

        mHub?.subscribeToEvent("ReceiveMemberMessage") { message ->
            mainThread {
                val userId: Long = message.arguments[0].asLong
                val streamId: Long = message.arguments[1].asLong
                val userName: String? = message.arguments[2].asString
                val msg: String? = message.arguments[3].asString
                signalREventListener?.onReceiveMessage(
                    userId,
                    streamId,
                    userName,
                    msg,
                    isMember = true,
                    -1
                )
                Log.d(TAG, "$mLiveConnectionId")
            }
        }
        // Eight positional arguments are expected, with the model id at index 6 and the priority
        // flag at index 7.
        mHub?.subscribeToEvent("ReceiveFloatMessage") { message ->
            mainThread {
                val userId: Long = message.arguments[0].asLong
                val streamId: Long = message.arguments[1].asLong
                val userName: String? = message.arguments[2].asString
                val avatarPath: String? = message.arguments[3].asString
                val floatMessage: String? = message.arguments[4].asString
                val userRank: Long = message.arguments[5].asLong
                // A JSON null model id is reported as -1
                val modelId: Long = if (!message.arguments[6].isJsonNull) {
                    message.arguments[6]!!.asLong
                } else {
                    -1L
                }
                val isPriority: Long = message.arguments[7].asLong

                // A null float message throws at the trim call, and saftJob then drops the whole
                // event.
                signalREventListener?.onReceiveFloatMessage(
                    userId,
                    streamId,
                    userName,
                    avatarPath,
                    floatMessage!!.trim(),
                    userRank,
                    false,
                    modelId,
                    isPriority
                )
                Log.d(TAG, "$mLiveConnectionId")
            }
        }
        mHub?.subscribeToEvent("UpdateStatistics") { message ->
            mainThread {
                val streamId: Long = message.arguments[0].asLong
                val viewCount: Long = message.arguments[1].asLong
                val commentCount: Long = message.arguments[2].asLong
                val likeCount: Long = message.arguments[3].asLong
                val remainCount: Long = message.arguments[4].asLong
                signalREventListener?.onUpdateStatistics(
                    streamId,
                    viewCount,
                    commentCount,
                    likeCount,
                    remainCount
                )
                Log.d(TAG, "$mLiveConnectionId")
                // The callback fires on every statistics update as well as on OnConnected, so
                // callers can get Hubs.HUB_LIVE many times.
                mCallback?.invoke(Hubs.HUB_LIVE)
            }
        }
        // Nine positional arguments are expected; a null product name at index 6 stops the handler
        // before onReceiveGift.
        mHub?.subscribeToEvent("ReceiveGift") { message ->
            mainThread {
                val userId: Long = message.arguments[0].asLong
                val streamId: Long = message.arguments[1].asLong
                val userName: String? = message.arguments[2].asString
                val avatarUrl: String? = message.arguments[3].asString
                val productReceiverId: Long = message.arguments[4].asLong
                val productId: Long = message.arguments[5].asLong
                val productName: String? = message.arguments[6].asString
                val productPrice: Long = message.arguments[7].asLong

                val messageType: Long = message.arguments[8].asLong

                signalREventListener?.onReceiveGift(
                    userId,
                    streamId,
                    userName,
                    avatarUrl,
                    productReceiverId,
                    productId,
                    productName!!,
                    productPrice,
                    messageType
                )
                Log.d(TAG, "$mLiveConnectionId")
            }
        }

        mHub?.subscribeToEvent("TheaterEndLive") { message ->
            mainThread {
                signalREventListener?.onTheaterEndLive()
                Log.d(TAG, "$mLiveConnectionId")
            }
        }
    }

    /**
     * Does nothing if no hub exists; failures from invoke are caught by saftJob.
     */
    fun sendLike() {
        saftJob {
            mHub?.invoke("SendLike")
        }
    }

    fun sendMessage(message: String) {
        saftJob {
            mHub?.invoke("SendMessage", message)
        }
    }

    /**
     * This and isConnected are synchronized on the instance and report false both when no hub
     * exists and when the check throws.
     */
    @Synchronized
    fun isLiveConnected(): Boolean {
        try {
            return mHub?.isConnected ?: false
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return false
    }

    @Synchronized
    fun isConnected(): Boolean {
        try {

            return mHub?.isConnected ?: false
        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return false
    }

    // Runs the block on the main looper, guarded by saftJob
    fun mainThread(callbacks: () -> Unit) {

        // A new Handler is made on each call. saftJob runs inside the posted block because the
        // block runs later, after any outer try has already returned.
        Handler(context.mainLooper).post {
            saftJob {
                callbacks()
            }
        }
    }

    fun onDestroy() {
        disconnectHub { }
    }

    // Runs the block and reports any exception instead of throwing it
    fun saftJob(callbacks: () -> Unit) {
        // Only Exception is caught; Errors still propagate to the caller.
        try {
            callbacks()
        } catch (e: Exception) {

            FirebaseCrashlytics.getInstance().recordException(e)
            DebugLog.error(TAG, "${e.message}")
        }
    }

    /**
     * Reuses the existing hub and its subscriptions. After disconnectHub or onDestroy, mHub is
     * null, so this does nothing until connectService runs again.
     */
    fun reconnect() {
        mHub?.connect()
    }

    /**
     * HUB_LIVE is the only value passed to the connectService callback.
     */
    enum class Hubs {
        HUB_LIVE
    }
}
