// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which the registry does not
// serve. The token is the same install token that the FirebaseMessaging stand-in hands out.
package com.google.firebase.iid

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseInstanceId private constructor() {
    val token: String? get() = FirebaseMessaging.currentToken()

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
