// Stand-in for Firebase Cloud Messaging's service base class (see FirebaseMessaging.kt): an Android
// service that receives the messages and new tokens handed to it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onCreate() {
        super.onCreate()
        FirebaseMessaging.attach(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
