/*
 * Builds an ffmpeg command that re-encodes one input media file into a 960x1280 H.264 baseline
 * video with stereo AAC audio and embedded metadata, runs it asynchronously through
 * FFmpeg.executeAsync, and reports the outcome through an FFMpegCallback. Instances come only from
 * with(context) and are configured by chained setters. Those setters must run before convertVideo
 * or convertVideoTrim, because both read the stored fields when building the command. The latest
 * ffmpeg log line, captured by a callback registered at construction, becomes the message of the
 * FFMpegException raised on a failing return code.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.util.Log

import com.melnevex.core.bnkcore.flow.greeting.exception.FFMpegException
import com.melnevex.core.bnkcore.mobileffmpeg.Config
import com.melnevex.core.bnkcore.mobileffmpeg.FFmpeg
import com.melnevex.core.bnkcore.share_component.OutputType
import com.melnevex.core.bnkcore.share_component.Utils
import com.melnevex.core.bnkcore.share_component.callback.FFMpegCallback

import java.io.File

class MovieMaker private constructor(private val context: Context) {

    private var outputPath: String = ""
    private var outputFileName: String = ""
    private var images: Array<File>? = null
    private var audio: File? = null
    private var callback: FFMpegCallback? = null
    /**
     * Holds only the text of the latest log event and is overwritten on each one; its value at the
     * moment the completion callback runs is what goes into FFMpegException.
     */
    private var lastLogMessage: String = ""

    init {
        // Registered at construction through the static Config call, so log capture is in place
        // before any command can start.
        Config.enableLogCallback {
            lastLogMessage = it.text
        }
    }

    fun setOutputPath(output : String) : MovieMaker {
        this.outputPath = output
        return this
    }

    fun setOutputFileName(output : String) : MovieMaker {
        this.outputFileName = output
        return this
    }

    fun setFile(originalFiles: Array<File>) : MovieMaker {
        this.images = originalFiles
        return this
    }

    /**
     * The file stored here is the only -i input of every command, whatever its content, and it
     * must be set before converting.
     */
    fun setAudio(originalFiles: File) : MovieMaker {
        this.audio = originalFiles
        return this
    }

    /**
     * Outcomes go through callback?., so with no callback set, success, cancel and failure are all
     * dropped without notice.
     */
    fun setCallback(callback: FFMpegCallback) : MovieMaker {
        this.callback = callback
        return this
    }

    /**
     * Requires setAudio first: audio!! is evaluated while building the array, before the try, so a
     * missing input throws NullPointerException to the caller instead of reaching onFailure.
     */
    fun convertVideo(refCode: String, memberName : String, isMoreThanThirty : Boolean) {
        if(isMoreThanThirty){
            val videoPath = Utils.getConvertedFile(outputPath, outputFileName)
            // Scales to 960x1280, forces sample and display aspect ratios to 3/4, outputs 30 fps
            // with the veryfast x264 preset and baseline profile, and re-encodes audio to 48 kHz
            // two-channel AAC. It writes refCode and memberName into the comment and artist
            // metadata tags, and -y overwrites any existing file at videoPath.
            val cmd = arrayOf(
                "-i", audio!!.path
                ,"-vf", "scale=960x1280,setsar=sar=3/4,setdar=dar=3/4"
                ,"-r", "30", "-preset", "veryfast"
                , "-c:a", "aac", "-ar", "48000", "-ac", "2", "-c:v", "libx264", "-profile:v"
                , "baseline", "-video_track_timescale", "30"
                ,"-metadata", "comment=$refCode"
                ,"-metadata", "copyright=Example Official Application"
                ,"-metadata","artist=$memberName"
                , "-y", videoPath.path
            )
            Log.d("testcmd",cmd.toString())
            try {
                // Return code 0 refreshes the gallery and then calls onSuccess followed by
                // onFinish; 255 calls only onCancel; any other code, such as 1, calls only
                // onFailure, so onFinish follows success alone.
                FFmpeg.executeAsync(cmd) { _, returnCode ->
                    // 0 = success, 255 = cancelled by user
                    when (returnCode) {
                        0 -> {
                            // Runs before onSuccess, so the finished file is passed to
                            // Utils.refreshGallery before callers hear about it.
                            Utils.refreshGallery(videoPath.path, context)
                            callback?.onSuccess(videoPath, OutputType.TYPE_VIDEO)
                            callback?.onFinish()
                        }
                        255 -> {
                            callback?.onCancel()
                        }
                        else -> {
                            // Carries the last captured log text, the failing return code and the
                            // absolute output path.
                            callback?.onFailure(FFMpegException(lastLogMessage, returnCode, videoPath.absolutePath))
                        }
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously while starting the command land here;
                // results of the running command arrive through the return code above.
                callback?.onFailure(e)
            }
        }else{
            val videoPath = Utils.getConvertedFile(outputPath, outputFileName)
            val cmd = arrayOf(
                "-i", audio!!.path
                ,"-vf", "scale=960x1280,setsar=sar=3/4,setdar=dar=3/4"
                ,"-r", "30", "-preset", "veryfast"
                , "-c:a", "aac", "-ar", "48000", "-ac", "2", "-c:v", "libx264", "-profile:v"
                , "baseline", "-video_track_timescale", "30"
                ,"-metadata", "comment=$refCode"
                ,"-metadata", "copyright=Example Official Application"
                ,"-metadata","artist=$memberName"
                , "-y", videoPath.path
            )
            Log.d("testcmd",cmd.toString())
            try {
                FFmpeg.executeAsync(cmd) { _, returnCode ->
                    // 0 = success, 255 = cancelled by user
                    when (returnCode) {
                        0 -> {
                            Utils.refreshGallery(videoPath.path, context)
                            callback?.onSuccess(videoPath, OutputType.TYPE_VIDEO)
                            callback?.onFinish()
                        }
                        255 -> {
                            callback?.onCancel()
                        }
                        else -> {
                            callback?.onFailure(FFMpegException(lastLogMessage, returnCode, videoPath.absolutePath))
                        }
                    }
                }
            } catch (e: Exception) {
                callback?.onFailure(e)
            }
        }

    }

    /**
     * Same command as convertVideo plus a duration limit; trimTime is passed to ffmpeg unparsed,
     * so ffmpeg's own duration syntax applies, such as "30" or "00:00:30".
     */
    fun convertVideoTrim(refCode: String, memberName: String, trimTime : String, isMoreThanThirty : Boolean) {
        if(isMoreThanThirty){
            val videoPath = Utils.getConvertedFile(outputPath, outputFileName)
            val cmd = arrayOf(
                "-i", audio!!.path
                , "-t", trimTime
                , "-vf", "scale=960x1280,setsar=sar=3/4,setdar=dar=3/4"
                , "-r", "30", "-preset", "veryfast"
                , "-c:a", "aac", "-ar", "48000", "-ac", "2", "-c:v", "libx264", "-profile:v"
                , "baseline", "-video_track_timescale", "30"
                ,"-metadata", "comment=$refCode"
                ,"-metadata", "copyright=Example Official Application"
                ,"-metadata","artist=$memberName"
                , "-y", videoPath.path
            )
            Log.d("testcmd", cmd.toString())
            try {
                FFmpeg.executeAsync(cmd) { _, returnCode ->
                    // 0 = success, 255 = cancelled by user
                    when (returnCode) {
                        0 -> {
                            Utils.refreshGallery(videoPath.path, context)
                            callback?.onSuccess(videoPath, OutputType.TYPE_VIDEO)
                            callback?.onFinish()
                        }
                        255 -> {
                            callback?.onCancel()
                        }
                        else -> {
                            callback?.onFailure(
                                FFMpegException(
                                    lastLogMessage,
                                    returnCode,
                                    videoPath.absolutePath
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                callback?.onFailure(e)
            }
        }else{
            val videoPath = Utils.getConvertedFile(outputPath, outputFileName)
            val cmd = arrayOf(
                "-i", audio!!.path
                , "-t", trimTime
                , "-vf", "scale=960x1280,setsar=sar=3/4,setdar=dar=3/4"
                , "-r", "30", "-preset", "veryfast"
                , "-c:a", "aac", "-ar", "48000", "-ac", "2", "-c:v", "libx264", "-profile:v"
                , "baseline", "-video_track_timescale", "30"
                ,"-metadata", "comment=$refCode"
                ,"-metadata", "copyright=Example Official Application"
                ,"-metadata","artist=$memberName"
                , "-y", videoPath.path
            )
            Log.d("testcmd", cmd.toString())
            try {
                FFmpeg.executeAsync(cmd) { _, returnCode ->
                    // 0 = success, 255 = cancelled by user
                    when (returnCode) {
                        0 -> {
                            Utils.refreshGallery(videoPath.path, context)
                            callback?.onSuccess(videoPath, OutputType.TYPE_VIDEO)
                            callback?.onFinish()
                        }
                        255 -> {
                            callback?.onCancel()
                        }
                        else -> {
                            callback?.onFailure(
                                FFMpegException(
                                    lastLogMessage,
                                    returnCode,
                                    videoPath.absolutePath
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                callback?.onFailure(e)
            }
        }

    }

    companion object {

        val TAG: String = MovieMaker::class.java.simpleName

        /**
         * The constructor is private, so this is the only way to create one; each call returns a
         * fresh instance with unset fields and registers the log callback again.
         */
        fun with(context: Context) : MovieMaker {
            return MovieMaker(context)
        }
    }
}
