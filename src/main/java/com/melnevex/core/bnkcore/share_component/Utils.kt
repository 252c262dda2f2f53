package com.melnevex.core.bnkcore.share_component

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** File helpers of the video exports. */
object Utils {
    /** The export's output file: name in the folder at path, which is made when missing. */
    @JvmStatic
    fun getConvertedFile(path: String, name: String): File {
        val folder = File(path)
        folder.mkdirs()
        return File(folder, name)
    }

    /** Tells the media store about a new file, so that the gallery shows it. */
    @JvmStatic
    fun refreshGallery(path: String, context: Context) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
