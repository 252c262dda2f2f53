package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.net.ParseException
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.core.bnkcore.interfaces.ActionCallback
import com.melnevex.core.bnkcore.services.BaseAPI
import com.pixplicity.sharp.Sharp
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object SvgUtils {
    /**
     * Created on the first fetchSvg call and reused afterwards, so one disk cache serves every
     * request.
     */
    private var httpClient: OkHttpClient? = null

    fun fetchSvg(context: Context, url: String, target: ImageView) {
        if (httpClient == null) {
            val myCache = BaseAPI.cache(context) // the app cache dir's one disk cache, shared with the API clients
            val httpBuilder = OkHttpClient.Builder()
            httpClient = httpBuilder.cache(myCache).build()
        }

        val request = Request.Builder().url(url).build()

        FirebasePerfOkHttpClient.enqueue(httpClient!!.newCall(request), object : Callback {
            // Failures are ignored and the target keeps whatever it showed.
            override fun onFailure(call: Call, e: IOException) {
            }

            // Called on an OkHttp background thread: the target is set on its own (main) thread.
            override fun onResponse(call: Call, response: Response) {
                // Drawee views load from a saved file. Other ImageViews get the stream passed to
                // Sharp.
                if (target is SimpleDraweeView) {
                    val fileStorage = context.getExternalFilesDir(null)!!.path + File.separator + AppInfoUtils.getInstance().APP_NAME
                    // One file per address, so fetches of different pictures do not share a file.
                    val fileName = "temp_svg_${url.hashCode()}.svg"

                    val inputStream = response.body!!.byteStream()
                    FileManager.getInstance().saveFile(inputStream, File(fileStorage, fileName).path, object : ActionCallback<Uri> {
                        override fun onSuccess(uri: Uri) {
                            target.post { target.setImageURI(uri) }
                        }

                        override fun onFailed(message: String) {

                        }
                    })
                } else {
                    try {
                        val stream = response.body?.byteStream()
                        val svg = Sharp.loadInputStream(stream)
                        stream?.close()
                        target.post { svg.into(target) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        response.close()
                    }
                }
            }
        })
    }
}
