// Stand-in for Firebase Performance Monitoring (see FirebasePerfOkHttpClient.kt): the connection is
// handed back unwrapped.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
