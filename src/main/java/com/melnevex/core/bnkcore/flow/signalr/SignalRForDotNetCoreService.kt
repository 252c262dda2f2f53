/*
 * Wraps one SignalR hub connection for a live session and turns its server events into calls on
 * signalREventListener. connectService stores the callback and calls setupLive, which builds a
 * WebSocketHubConnection carrying the access token, registers a handler for each server event,
 * then connects. Each handler reposts its work to the main thread, reads the event's positional
 * JSON arguments through checkNullOnJsonLong or checkNullOnJsonString, and forwards the values.
 * The hub lives in mHub, which disconnectHub clears, and public actions run inside saftJob so
 * exceptions are logged and reported to Crashlytics instead of reaching the caller.
 */
package com.melnevex.core.bnkcore.flow.signalr

import android.content.Context
import android.os.Handler
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.services.WebSocketHubConnection
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.DeviceInfoUtils
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage

class SignalRForDotNetCoreService(val context: Context) {

    private val TAG = "SignalRForDotNetCore"
    /**
     * Starts as an empty string and is replaced by the first argument of each OnConnected event,
     * becoming null if that argument is absent.
     */
    var mLiveConnectionId: String? = ""
        private set

    private var mHub: HubConnection? = null
    /**
     * Replaced on every connectService call and invoked with HUB_LIVE on both OnConnected and
     * UpdateStatistics, so it can fire many times per connection.
     */
    private var mCallback: ((Hubs) -> Unit)? = null
    /**
     * Read by createLiveHub to decide whether the token is also appended to the url.
     */
    private var isTheater = false
    private var isHostUser = false
    var signalREventListener: SignalREventCallback? = null

    /**
     * Maps JSON null, or any value whose string form contains "null", to -1. For example "42"
     * gives 42 and "null" gives -1. A value that is an object or array makes asString throw, which
     * the surrounding saftJob catches.
     */
    private fun checkNullOnJsonLong(data: JsonElement): Long {
        if (!data.isJsonNull) {
            val tmp = data.asString
            if (!tmp.contains("null")) {
                return data.asLong
            }
        }
        return -1
    }

    /**
     * JSON null becomes an empty string, so listeners receive non-null strings.
     */
    private fun checkNullOnJsonString(data: JsonElement): String {
        if (!data.isJsonNull) {
            return data.asString
        }
        return ""
    }

    fun checkLiveConnected() : Boolean {
        return isLiveConnected()
    }

    fun connectService(
        url: String,
        isTheater: Boolean,
        callbacks: ((Hubs) -> Unit)? = null,
    ) {
        // Assigned outside saftJob, so the flag is kept even when hub setup throws.
        this.isTheater = isTheater
        saftJob {
            mCallback = callbacks
            setupLive(url, mHubListener)
        }
    }

    fun disConnectService(callbacks: ((Boolean) -> Unit)? = null) {
        saftJob {
            disconnectHub {}
            isHostUser = false
            // Reports true whenever disconnecting did not throw. If it threw, saftJob swallows the
            // exception and the callback is never called.
            if (callbacks != null) {
                callbacks(true)
            }
        }
    }

    enum class Hubs {
        HUB_LIVE
    }

    fun disconnectHub(liveDisconnectCallback: (Boolean) -> Unit) {
        this.mHub?.disconnect()
        this.mHub = null
    }

    private fun createLiveHub(url: String?, listener: HubConnectionListener) {

        // Drops any earlier hub first, so a second connectService leaves only the new connection
        // wired to the listener.
        if (this.mHub != null) {
            disconnectHub {}
        }


        // With a null url, mHub stays null, and the later subscribe and connect calls made through
        // ?. do nothing.
        if (url != null) {
            // In theater mode the token travels only in the Bearer header. Otherwise it is also
            // appended as a query parameter, so a url ending in "?id=5" becomes
            // "?id=5&token=<token>", which relies on the url already having a query string.
            mHub = if (isTheater) {
                WebSocketHubConnection(
                    context,
                    url,
                    "Bearer ${TokenManager.instance.getAccessToken()}"
                )
            } else {
                WebSocketHubConnection(
                    context,
                    "${url}&token=${TokenManager.instance.getAccessToken()}",
                    "Bearer ${TokenManager.instance.getAccessToken()}"
                )
            }
            // mHub was assigned just above in this branch, so the non-null assertion holds.
            mHub!!.addListener(listener)
        }
    }

    private fun getDeviceId(): String {
        return DeviceInfoUtils.getDeviceID(context)
    }

    /**
     * Only connect and disconnect reach signalREventListener. Errors and raw messages are only
     * written to the debug log.
     */
    private val mHubListener: HubConnectionListener = object : HubConnectionListener {
        override fun onConnected() {
            DebugLog.debug(TAG, "onNetworkConnected")
            signalREventListener?.onSignalRConnected()
        }

        override fun onError(exception: java.lang.Exception?) {
            DebugLog.debug(TAG, "onError : ${exception?.message}")
        }

        override fun onMessage(message: HubMessage?) {
            DebugLog.debug(
                TAG,
                "onMessage : ${message?.invocationId} ; ${message?.target} ; ${message?.arguments?.toSet()}"
            )
        }

        override fun onDisconnected() {
            DebugLog.debug(TAG, "onSignalRDisconnected")
            signalREventListener?.onSignalRDisconnected()
        }
    }

    /**
     * Always posts to the main looper, even when the caller is already on the main thread, so the
     * work runs later rather than inline. The saftJob wrapper keeps a failing handler from
     * throwing on the main thread.
     */
    fun mainThread(callbacks: () -> Unit) {
        Handler(context.mainLooper).post {
            saftJob {
                callbacks()
            }
        }
    }

    fun onDestroy() {
        disconnectHub {}
    }

    /**
     * Reconnects the existing hub with its current listener and subscriptions, and does nothing if
     * no hub exists.
     */
    fun reconnect() {
        mHub?.connect()
    }

    /**
     * Catches Exception only, so Errors still propagate to the caller.
     */
    fun saftJob(callbacks: () -> Unit) {
        try {
            callbacks()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            DebugLog.error(TAG, e.message.toString())
        }
    }

    fun sendLike() {
        saftJob {
            // Does nothing when no hub exists.
            mHub?.invoke("SendLike")
        }
    }

    fun sendMessage(message: String) {
        saftJob {
            mHub?.invoke("SendMessage", message)
        }
    }

    private fun setupLive(
        url: String,
        listener: HubConnectionListener
    ) {
        // Subscriptions are added before connect is called, so they are in place when the
        // connection starts.
        createLiveHub(url, listener)
        subscribeLiveEvent()
        mHub?.connect()
    }

    private fun subscribeLiveEvent() {
        mHub?.subscribeToEvent("OnConnected") { message ->
            mainThread {
                mLiveConnectionId = message.arguments?.firstOrNull()?.asString
                Log.d(TAG, mLiveConnectionId.toString())
                mCallback?.invoke(Hubs.HUB_LIVE)
            }
        }

        mHub?.subscribeToEvent("ReceiveMessage") { message ->
            mainThread {
                // Arguments are read by position. If an event carries fewer than six, the index
                // throws inside mainThread's saftJob and the event is dropped.
                val messageId = checkNullOnJsonLong(message.arguments[0])
                val liveId = checkNullOnJsonLong(message.arguments[1])
                val userName = checkNullOnJsonString(message.arguments[2])
                val avatarUrl = checkNullOnJsonString(message.arguments[3])
                val ticketId = checkNullOnJsonLong(message.arguments[4])
                val commentId = checkNullOnJsonLong(message.arguments[5])
                // false marks a non-member message, unlike ReceiveMemberMessage below.
                signalREventListener?.onReceiveMessage(messageId, liveId, userName, avatarUrl, false, ticketId, commentId)


                Log.d(TAG, mLiveConnectionId.toString())
            }
        }

        mHub?.subscribeToEvent("ReceiveMemberMessage") { message ->
            mainThread {
                val messageId = checkNullOnJsonLong(message.arguments[0])
                val liveId = checkNullOnJsonLong(message.arguments[1])
                val userName = checkNullOnJsonString(message.arguments[2])
                val avatarUrl = checkNullOnJsonString(message.arguments[3])
                // This event has only four arguments, so the last two ids are passed as -1, the
                // same value checkNullOnJsonLong uses for missing data.
                signalREventListener?.onReceiveMessage(messageId, liveId, userName, avatarUrl, true, -1, -1)
                Log.d(TAG, mLiveConnectionId.toString())
            }
        }

        mHub?.subscribeToEvent("ReceiveFloatMessage") { message ->
            mainThread {
                val memberId = checkNullOnJsonLong(message.arguments[0])
                val liveId = checkNullOnJsonLong(message.arguments[1])
                val floatColor = checkNullOnJsonString(message.arguments[2])
                val floatSizeType = checkNullOnJsonString(message.arguments[3])
                val userName = checkNullOnJsonString(message.arguments[4])
                val ticketBalance = checkNullOnJsonLong(message.arguments[5])
                val userLoyaltyId = checkNullOnJsonLong(message.arguments[6])
                val loyaltyPoints = checkNullOnJsonLong(message.arguments[7])
                val lastArgument = checkNullOnJsonLong(message.arguments[8])
                // The user name is trimmed before it is forwarded, which the other events do not
                // do. All nine arguments must be present or the event is dropped.
                signalREventListener?.onReceiveFloatMessage(
                    memberId,
                    liveId,
                    floatColor,
                    floatSizeType,
                    userName.trim(),
                    ticketBalance,
                    false,
                    userLoyaltyId,
                    loyaltyPoints,
                    lastArgument
                )
                Log.d(TAG, mLiveConnectionId.toString())
            }
        }

        mHub?.subscribeToEvent("UpdateTodayTopRanks") { message ->
            mainThread {

                val topImage = message.arguments[0].asJsonArray

                val newTopImage: MutableList<String> = mutableListOf()
                val newTopMember: MutableList<Long> = mutableListOf()
                for (index in 0 until topImage.size()) {
                    // Null image entries become empty strings, but member entries use asLong
                    // directly, so a null member id throws and the whole update is lost.
                    newTopImage.add(if (topImage.get(index).isJsonNull) "" else topImage.get(index).asString)
                }
                val topMember = message.arguments[1].asJsonArray
                for (index in 0 until topMember.size()) {
                    newTopMember.add(topMember.get(index).asLong)
                }
                signalREventListener?.onUpdateTodayTopRanks(newTopImage.toList(), newTopMember.toList())
                Log.d(TAG, mLiveConnectionId.toString())
            }
        }

        mHub?.subscribeToEvent("UpdateStatistics") { message ->
            mainThread {
                // The five longs are unpacked by destructuring the list in order, so argument 0
                // becomes totalGift and argument 4 becomes totalViewers.
                val (totalGift, totalMember, todayGift, todayMember, totalViewers) =
                    arrayListOf(
                        checkNullOnJsonLong(message.arguments[0]),
                        checkNullOnJsonLong(message.arguments[1]),
                        checkNullOnJsonLong(message.arguments[2]),
                        checkNullOnJsonLong(message.arguments[3]),
                        checkNullOnJsonLong(message.arguments[4]),
                    )
                signalREventListener?.onUpdateStatistics(totalGift, totalMember, todayGift, todayMember, totalViewers)


                Log.d(TAG, mLiveConnectionId.toString())
                // Statistics updates also fire mCallback, in the same way OnConnected does.
                mCallback?.invoke(Hubs.HUB_LIVE)
            }
        }

        mHub?.subscribeToEvent("ReceiveGift") { message ->
            mainThread {
                val liveId = checkNullOnJsonLong(message.arguments[0])
                val ownerId = checkNullOnJsonLong(message.arguments[1])
                val userName = checkNullOnJsonString(message.arguments[2])
                val coverImage = checkNullOnJsonString(message.arguments[3])
                val memberPoint = checkNullOnJsonLong(message.arguments[4])
                val ticketId = checkNullOnJsonLong(message.arguments[5])
                val memberName = checkNullOnJsonString(message.arguments[6])
                val giftSummary = checkNullOnJsonLong(message.arguments[7])
                val giftId = checkNullOnJsonLong(message.arguments[8])
                val total = checkNullOnJsonLong(message.arguments[9])
                val type = checkNullOnJsonLong(message.arguments[10])
                // Expects eleven positional arguments, and any that are missing cause the event to
                // be dropped.
                signalREventListener?.onReceiveGift(liveId, ownerId, userName, coverImage, memberPoint, ticketId, memberName, giftSummary, giftId, total, type)
                Log.d(TAG, mLiveConnectionId.toString())
            }
        }
        mHub?.subscribeToEvent("MemberEndLive") { message ->
            mainThread {
                // The event's arguments are ignored, and the listener is only notified that the
                // live ended.
                signalREventListener?.onMemberEndLive()
                Log.d(TAG, mLiveConnectionId.toString())
            }
        }
    }

    /**
     * Locks on this instance. Any exception thrown while querying the hub is reported and treated
     * as not connected.
     */
    @Synchronized
    fun isConnected(): Boolean {
        return try {
            mHub?.isConnected ?: false
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    /**
     * Performs the same check as isConnected, and checkLiveConnected delegates here.
     */
    @Synchronized
    fun isLiveConnected(): Boolean {
        return try {
            mHub?.isConnected ?: false
        } catch (ex: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }
}
