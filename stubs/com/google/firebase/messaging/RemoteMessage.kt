// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging.kt): the data payload and
// the optional notification payload of one push message.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?, val sound: String?)

    class Builder(private val to: String) {
        private val data = mutableMapOf<String, String>()
        private var notification: Notification? = null

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun setNotification(title: String?, body: String?, sound: String?): Builder =
            apply { notification = Notification(title, body, sound) }

        fun build(): RemoteMessage = RemoteMessage(data.toMap(), notification)
    }
}
