package com.melnevex.core.bnkcore.services

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubEventListener
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A SignalR hub connection straight over a WebSocket (no negotiation), speaking the JSON hub
 * protocol: on open it sends the handshake, and once the hub answers it the connection counts as
 * connected. Every record ends with the record separator 0x1E; invocations (type 1) go to the
 * connection's listeners and to the handlers subscribed to their target, a close (type 7) ends
 * the connection, pings (type 6) are answered with a ping so the hub sees the client alive.
 */
class WebSocketHubConnection(
    context: Context,
    private val url: String,
    private val authHeader: String?
) : HubConnection {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val listeners = CopyOnWriteArrayList<HubConnectionListener>()
    private val eventListeners = HashMap<String, MutableList<HubEventListener>>()
    private val invocationId = AtomicInteger()
    private var webSocket: WebSocket? = null
    @Volatile
    private var connected = false

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("{\"protocol\":\"json\",\"version\":1}$RECORD_SEPARATOR")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split(RECORD_SEPARATOR).filter { it.isNotBlank() }.forEach { onRecord(webSocket, it) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onClosed(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val exception = t as? Exception ?: Exception(t)
            listeners.forEach { it.onError(exception) }
            onClosed(webSocket)
        }
    }

    private fun onRecord(socket: WebSocket, record: String) {
        val json = JsonParser.parseString(record).asJsonObject
        if (!connected && !json.has("type")) {
            // The handshake answer: "{}" or an error.
            if (json.has("error")) {
                listeners.forEach { it.onError(Exception(json.get("error").asString)) }
                socket.close(NORMAL_CLOSURE, null)
            } else {
                connected = true
                listeners.forEach { it.onConnected() }
            }
            return
        }
        when (json.get("type")?.asInt) {
            TYPE_INVOCATION -> {
                val arguments = json.getAsJsonArray("arguments")?.toList()?.toTypedArray() ?: emptyArray<JsonElement>()
                val message = HubMessage(json.get("invocationId")?.asString, json.get("target")?.asString, arguments)
                listeners.forEach { it.onMessage(message) }
                val handlers = synchronized(eventListeners) { eventListeners[message.target]?.toList() }
                handlers?.forEach { it.onEventMessage(message) }
            }
            TYPE_PING -> {
                socket.send("{\"type\":$TYPE_PING}$RECORD_SEPARATOR")
            }
            TYPE_CLOSE -> {
                json.get("error")?.let { error -> listeners.forEach { it.onError(Exception(error.asString)) } }
                socket.close(NORMAL_CLOSURE, null)
            }
        }
    }

    private fun onClosed(socket: WebSocket) {
        if (webSocket !== socket) return
        webSocket = null
        connected = false
        listeners.forEach { it.onDisconnected() }
    }

    override fun connect() {
        if (webSocket != null) return
        val socketUrl = when {
            url.startsWith("https://") -> "wss://" + url.removePrefix("https://")
            url.startsWith("http://") -> "ws://" + url.removePrefix("http://")
            else -> url
        }
        val request = Request.Builder().url(socketUrl)
        authHeader?.let { request.header("Authorization", it) }
        webSocket = client.newWebSocket(request.build(), socketListener)
    }

    override fun disconnect() {
        val socket = webSocket ?: return
        socket.close(NORMAL_CLOSURE, null)
        onClosed(socket)
    }

    override fun isConnected(): Boolean = connected

    override fun addListener(listener: HubConnectionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: HubConnectionListener) {
        listeners.remove(listener)
    }

    override fun subscribeToEvent(eventName: String, eventListener: HubEventListener) {
        synchronized(eventListeners) { eventListeners.getOrPut(eventName) { mutableListOf() }.add(eventListener) }
    }

    override fun unSubscribeFromEvent(eventName: String, eventListener: HubEventListener) {
        synchronized(eventListeners) { eventListeners[eventName]?.remove(eventListener) }
    }

    override fun invoke(event: String, vararg parameters: Any?) {
        val socket = webSocket
        if (socket == null || !connected) {
            listeners.forEach { it.onError(IllegalStateException("Not connected")) }
            return
        }
        val message = JsonObject().apply {
            addProperty("type", TYPE_INVOCATION)
            addProperty("invocationId", invocationId.incrementAndGet().toString())
            addProperty("target", event)
            add("arguments", JsonArray().also { array -> parameters.forEach { array.add(gson.toJsonTree(it)) } })
        }
        socket.send(message.toString() + RECORD_SEPARATOR)
    }

    private companion object {
        const val RECORD_SEPARATOR = "\u001e"
        const val TYPE_INVOCATION = 1
        const val TYPE_PING = 6
        const val TYPE_CLOSE = 7
        const val NORMAL_CLOSURE = 1000
    }
}
