package com.melnevex.core.bnkcore.utils

import android.graphics.Bitmap
import android.net.Uri
import com.melnevex.core.bnkcore.interfaces.ActionCallback
import java.io.File
import java.io.IOException
import java.io.InputStream

/** Writes images and downloads to files and hands back their Uri, or the reason it failed. */
class FileManager {

    /** A JPEG of the bitmap in the temporary folder (the app's cache on a device). */
    fun saveBitmap(bitmap: Bitmap, callback: ActionCallback<Uri>) {
        try {
            val file = File.createTempFile("image_", ".jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            callback.onSuccess(Uri.fromFile(file))
        } catch (e: IOException) {
            callback.onFailed(e.message ?: e.toString())
        }
    }

    /** The stream's data at path; the stream is read to its end and closed. */
    fun saveFile(input: InputStream, path: String, callback: ActionCallback<Uri>) {
        try {
            val file = File(path)
            file.parentFile?.mkdirs()
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            callback.onSuccess(Uri.fromFile(file))
        } catch (e: IOException) {
            callback.onFailed(e.message ?: e.toString())
        }
    }

    companion object {
        private val instance = FileManager()

        @JvmStatic
        fun getInstance(): FileManager = instance
    }
}
