/*
 * Uploads local files to a given URL with HTTP PUT, using one OkHttp client whose connect, read
 * and write timeouts are each one day. Two methods first decode an image from a Uri path, resize
 * it and write it as PNG to a fixed resize.png under the app's external pictures directory, then
 * send that file. The other methods send an existing file unchanged. Every upload is enqueued
 * asynchronously, and its outcome is posted to the listener on the main looper of the
 * constructor's context. Each method returns the client's shared dispatcher instead of the
 * individual call.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

class FileUploaderAPI(private val mContext: Context) {
    /**
     * One client serves all uploads, so every call shares its dispatcher and connection pool.
     */
    private val mClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // With one day for each timeout, OkHttp does not abort a slow, long upload at its shorter
        // default limits.
        builder.connectTimeout(1, TimeUnit.DAYS)
        builder.readTimeout(1, TimeUnit.DAYS)
        builder.writeTimeout(1, TimeUnit.DAYS)
        mClient = builder.build()
    }

    /**
     * Resizes the image to 1400x1400, writes it as PNG and PUTs it. If writing or building the
     * request throws, the listener receives onError.
     */
    fun uploadCoverFile(context: Context, contentType: String, fileUri: Uri, to: String, listener: IRequestListener<Any>): Dispatcher {
        // Decoding and scaling run before the try, so a failure here goes to the caller instead of
        // reaching onError.
        val bitmap = BitmapFactory.decodeFile(File(fileUri.path!!).absolutePath)
        val widthLimit = 1400
        val scaledWidth = widthLimit
        val scaledHeight = widthLimit
        val scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        // The directory is created on first use. Both resizing methods write the same resize.png
        // inside it, so each call replaces the file left by the previous one.
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "iAM48")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File(dir, "resize.png")

        try {
            val out = FileOutputStream(file)
            val bos = BufferedOutputStream(out)
            scaled.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
            // Recycling comes after compress has written the pixels, and it frees the memory of
            // both bitmaps before the upload starts.
            bitmap.recycle()
            scaled.recycle()

            // The body reads the file when OkHttp writes the request, so resize.png has to stay
            // unchanged until the upload finishes.
            val requestBody = file.asRequestBody(contentType.toMediaType())
            val request = Request.Builder()
                    .put(requestBody)
                    .url(to)
                    .build()

            // OkHttp runs these callbacks on its own worker thread. Each result is posted through
            // a Handler, so the listener runs on the main thread.
            mClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message!!, 0)) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // The body is passed to the listener unread and unclosed, so closing it is
                        // up to the listener.
                        Handler(mContext.mainLooper).post { listener.onComplete(response.body!!) }
                    } else {
                        // An error status reports the response message with code 0. The response
                        // is then closed here, because the listener receives no body.
                        Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(response.message, 0)) }
                        response.close()
                    }
                }
            })
            // Returning the dispatcher lets a caller act on every queued call of this client, not
            // only on this upload.
            return mClient.dispatcher
        } catch (e: Exception) {
            Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message ?: e.toString(), 0)) }
            return mClient.dispatcher
        }

    }

    /**
     * Sends the file as video/mp4 through the general overload.
     */
    fun uploadFile(file: File, to: String, listener: IRequestListener<Any>): Dispatcher {
        return uploadFile("video/mp4", file, to, listener)
    }

    fun uploadProfileFile(context: Context, contentType: String, fileUri: Uri, to: String, listener: IRequestListener<Any>): Dispatcher {
        val bitmap = BitmapFactory.decodeFile(File(fileUri.path!!).absolutePath)
        val heightLimit = 2048
        val scaled: Bitmap
        val height = bitmap.height
        val width = bitmap.width
        // Only the height is checked. A 3000x4000 image becomes 2048x2048 and loses its aspect
        // ratio. A 4000x1000 image keeps its own size, because 1000 is not above 2048.
        if (height > heightLimit) {
            scaled = Bitmap.createScaledBitmap(bitmap, heightLimit, heightLimit, false)
        } else {
            scaled = Bitmap.createScaledBitmap(bitmap, width, height, false)
        }

        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "iAM48")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File(dir, "resize.png")

        try {
            val out = FileOutputStream(file)
            val bos = BufferedOutputStream(out)
            scaled.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
            bitmap.recycle()
            scaled.recycle()

            val requestBody = file.asRequestBody(contentType.toMediaType())
            val request = Request.Builder()
                    .put(requestBody)
                    .url(to)
                    .build()

            mClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message!!, 0)) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        Handler(mContext.mainLooper).post { listener.onComplete(response.body!!) }
                    } else {
                        Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(response.message, 0)) }
                        response.close()
                    }
                }
            })
            return mClient.dispatcher
        } catch (e: Exception) {
            Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message ?: e.toString(), 0)) }
            return mClient.dispatcher
        }

    }

    /**
     * General upload that the File overload delegates to. toMediaType throws on a malformed type
     * and url() throws on an invalid URL, and here either exception goes to the caller instead of
     * to onError.
     */
    fun uploadFile(contentType: String, file: File, to: String, listener: IRequestListener<Any>): Dispatcher {
        val requestBody = file.asRequestBody(contentType.toMediaType())
        val request = Request.Builder()
                .put(requestBody)
                .url(to)
                .build()

        mClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message!!, 0)) }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Handler(mContext.mainLooper).post { listener.onComplete(response.body!!) }
                } else {
                    Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(response.message, 0)) }
                    response.close()
                }
            }
        })

        return mClient.dispatcher
    }

    /**
     * Only a successful response reaches onComplete; an error status reaches onError.
     */
    fun uploadFile(fileUri: String, to: String, listener: IRequestListener<Any>): Dispatcher {
        // The string is treated as a filesystem path, not a Uri, and the media type is always
        // video/mp4.
        val fileUpload = File(fileUri)
        val requestBody = fileUpload.asRequestBody("video/mp4".toMediaType())
        val request = Request.Builder()
                .put(requestBody)
                .url(to)
                .build()

        mClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(e.message!!, 0)) }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Handler(mContext.mainLooper).post { listener.onComplete(response.body!!) }
                } else {
                    Handler(mContext.mainLooper).post { listener.onError(ErrorInfo(response.message, 0)) }
                    response.close()
                }
            }
        })

        return mClient.dispatcher
    }
}
