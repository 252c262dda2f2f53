/*
 * Builds a video-encoding job in two steps. Chained setters store the audio input, output
 * location, file name and callback on the instance. Then convertVideo or convertVideoTrim turns
 * that state into an ffmpeg-style argument array and passes it to executeFfmpeg along with the
 * target file. The audio file must be set before either conversion; without it the only outcome is
 * an onFailure call, and only if a callback was set. Instances come only from the companion's with
 * factory, because the constructor is private.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.melnevex.core.bnkcore.share_component.Utils
import com.melnevex.core.bnkcore.share_component.callback.FFMpegCallback
import java.io.File

class NewMovieMaker private constructor(
    private val context: Context
) {
    private var images: Array<File>? = null
    private var audio: File? = null
    private var outputPath: String = ""
    private var outputFileName: String = ""
    private var callback: FFMpegCallback? = null
    /**
     * Bound to the main looper at construction, so blocks posted through it run on the UI thread
     * whichever thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var lastLogMessage: String = ""

    fun setFile(originalFiles: Array<File>): NewMovieMaker {
        images = originalFiles
        return this
    }

    fun setAudio(originalFiles: File): NewMovieMaker {
        audio = originalFiles
        return this
    }

    fun setOutputPath(output: String): NewMovieMaker {
        outputPath = output
        return this
    }

    fun setOutputFileName(output: String): NewMovieMaker {
        outputFileName = output
        return this
    }

    fun setCallback(callback: FFMpegCallback): NewMovieMaker {
        this.callback = callback
        return this
    }

    /**
     * Runs the block inline when already on the main thread, which avoids a needless post and its
     * delay; otherwise it queues the block on mainHandler to run later.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    fun convertVideo(refCode: String, memberName: String, isMoreThanThirty: Boolean) {
        // Guard for the only required input; when callback is also null the call just returns,
        // with no output and no signal.
        if (audio == null) {
            callback?.onFailure(IllegalStateException("Audio file is not set"))
            return
        }
        val outputFile = Utils.getConvertedFile(outputPath, outputFileName)
        // The audio file is the sole input. It is scaled to 960x1280 in yuv420p and encoded as
        // H.264 at a 4500k target and 6000k peak, with a keyframe every 60 frames, which at 30 fps
        // is one every two seconds. Audio is AAC stereo at 48 kHz, and -y lets an existing file at
        // the output path be overwritten.
        val commands = arrayOf(
            "-i",
            audio!!.path,
            "-vf",
            "scale=960:1280,format=yuv420p",
            "-c:v",
            "libx264",
            "-b:v",
            "4500k",
            "-maxrate",
            "6000k",
            "-bufsize",
            "9000k",
            "-g",
            "60",
            "-r",
            "30",
            "-pix_fmt",
            "yuv420p",
            "-video_track_timescale",
            "30",
            "-c:a",
            "aac",
            "-ar",
            "48000",
            "-ac",
            "2",
            "-metadata",
            "comment=$refCode",
            "-metadata",
            "copyright=iAM48 Official Application",
            "-metadata",
            "artist=$memberName",
            "-y",
            outputFile.path
        )

        executeFfmpeg(commands, outputFile)
    }

    fun convertVideoTrim(refCode: String, memberName: String, trimTime: String, isMoreThanThirty: Boolean) {
        if (audio == null) {
            callback?.onFailure(IllegalStateException("Audio file is not set"))
            return
        }
        val outputFile = Utils.getConvertedFile(outputPath, outputFileName)
        // Same settings as convertVideo, except that -t after the input makes trimTime cap the
        // output length, so a value such as 30 keeps only the first thirty seconds.
        val commands = arrayOf(
            "-i",
            audio!!.path,
            "-t",
            trimTime,
            "-vf",
            "scale=960:1280,format=yuv420p",
            "-c:v",
            "libx264",
            "-b:v",
            "4500k",
            "-maxrate",
            "6000k",
            "-bufsize",
            "9000k",
            "-g",
            "60",
            "-r",
            "30",
            "-pix_fmt",
            "yuv420p",
            "-video_track_timescale",
            "30",
            "-c:a",
            "aac",
            "-ar",
            "48000",
            "-ac",
            "2",
            "-metadata",
            "comment=$refCode",
            "-metadata",
            "copyright=iAM48 Official Application",
            "-metadata",
            "artist=$memberName",
            "-y",
            outputFile.path
        )
        executeFfmpeg(commands, outputFile)
    }

    private fun executeFfmpeg(args: Array<String>, outputLocation: File) {

    }

    companion object {
        private const val TAG = "MovieMaker"

        /**
         * Each call returns a fresh builder, so no settings carry over between jobs.
         */
        fun with(context: Context): NewMovieMaker = NewMovieMaker(context)
    }
}
