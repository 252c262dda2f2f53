/*
 * Downloads an image through a Firebase Performance instrumented HttpURLConnection and decodes it
 * with BitmapFactory. Any exception is sent to Crashlytics and yields null. The connection is
 * disconnected on every path.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

internal fun getBitmapFromUrl2(urlString: String) : Bitmap?{
    var bitmap: Bitmap? = null
    var connection: HttpURLConnection? = null
    try {
        val url = URL(urlString)
        connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.doInput = true
        connection.connect()
        // use closes the stream once decoding ends; decodeStream itself can return null for data
        // it cannot decode.
        bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    } finally {
        connection?.disconnect()
    }
    return bitmap
}
