// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which the registry
// does not serve at a version that can be had. There is no push server: the token is one random id
// made for this install and kept in its preferences, and topic subscriptions are kept in memory.
// Messages reach the app's FirebaseMessagingService only when something hands them to it.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val topics = mutableSetOf<String>()

    val token: Task<String>
        get() = currentToken()?.let { Tasks.forResult(it) }
            ?: Tasks.forException(IllegalStateException("no application context"))

    fun subscribeToTopic(topic: String): Task<Void?> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void?> {
        topics.remove(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()
        private var context: Context? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** Called by FirebaseMessagingService when it starts, as the real library's provider does. */
        internal fun attach(context: Context) {
            this.context = context.applicationContext ?: context
        }

        /** The install's token, made on first use; null before any context is known. */
        @JvmStatic
        fun currentToken(): String? {
            val ctx = context ?: applicationFromThread() ?: return null
            val prefs = ctx.getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE)
            return prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("token", it).apply()
            }
        }

        private fun applicationFromThread(): Context? = runCatching {
            Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context?
        }.getOrNull()
    }
}
