/*
 * Offers the same chained setters and convert methods as MovieMaker, storing the output path, file
 * name, input file and callback. Both convert methods call exportInternal; the trim variant first
 * turns its seconds string into milliseconds. exportInternal reports a missing input file through
 * onFailure and returns.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context

import com.melnevex.core.bnkcore.flow.greeting.NativeVideoExporter
import com.melnevex.core.bnkcore.share_component.Utils
import com.melnevex.core.bnkcore.share_component.callback.FFMpegCallback
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider

import java.io.File

class NativeMovieMaker private constructor(private val context: Context) {

    private var outputPath: String = ""
    private var outputFileName: String = ""
    private var videoFile: File? = null
    private var callback: FFMpegCallback? = null

    fun setOutputPath(output: String): NativeMovieMaker {
        this.outputPath = output
        return this
    }

    fun setOutputFileName(output: String): NativeMovieMaker {
        this.outputFileName = output
        return this
    }

    fun setFile(originalFiles: Array<File>): NativeMovieMaker {
        // Ignored; the input video is set through setAudio
        return this
    }

    fun setAudio(originalFiles: File): NativeMovieMaker {
        // Used as the input video file to export
        this.videoFile = originalFiles
        return this
    }

    fun setCallback(callback: FFMpegCallback): NativeMovieMaker {
        this.callback = callback
        return this
    }

    fun convertVideo(refCode: String, memberName: String, isMoreThanThirty: Boolean) {
        exportInternal(trimEndMs = null)
    }

    fun convertVideoTrim(refCode: String, memberName: String, trimTimeSeconds: String, isMoreThanThirty: Boolean) {
        // Converts seconds to milliseconds: "30" gives 30000, while a non-numeric string such as
        // "1.5" gives 0 rather than an error.
        val endMs = trimTimeSeconds.toLongOrNull()?.times(1000L) ?: 0L
        exportInternal(trimEndMs = endMs)
    }

    private fun exportInternal(trimEndMs: Long?) {
        val input = videoFile
        // Without setAudio there is nothing to export, so the failure goes to the callback and
        // nothing else runs; if no callback is set, it is dropped.
        if (input == null) {
            callback?.onFailure(IllegalStateException("Input video file is not set"))
            return
        }
        Utils.getConvertedFile(outputPath, outputFileName)
        input.getUriProvider(context)
        NativeVideoExporter(context)
    }

    companion object {
        fun with(context: Context): NativeMovieMaker {
            return NativeMovieMaker(context)
        }
    }
}
