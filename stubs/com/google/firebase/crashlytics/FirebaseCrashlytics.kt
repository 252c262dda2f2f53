// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry
// does not serve. It sends nothing anywhere: log lines, recorded exceptions and the user id go to
// the device log and stay in memory for the life of the process.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val exceptions = mutableListOf<Throwable>()
    var userId: String? = null
        private set

    fun log(message: String) {
        logs.add(message)
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
        Log.w(TAG, "recorded exception", throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
