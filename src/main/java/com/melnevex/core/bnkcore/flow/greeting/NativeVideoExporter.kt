/*
 * Exports one video with Media3 Transformer from a VideoExportRequest. The input URI is clipped
 * when the request asks for it, given effects, and encoded to H.264 video and AAC audio at the
 * request's output file. The result comes back only through VideoExportCallback. It arrives later
 * from the Transformer listener, or at once from the catch block when setup or start throws.
 */
package com.melnevex.core.bnkcore.flow.greeting

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import ap.r_2
import com.melnevex.core.bnkcore.share_component.callback.VideoExportCallback
import com.melnevex.core.bnkcore.share_component.callback.VideoExportRequest
import w0.b0_2

/**
 * The opt-in is needed because the Media3 transformer types used here are marked UnstableApi.
 */
@OptIn(UnstableApi::class)
class NativeVideoExporter(private val context: Context) {

    fun export(request: VideoExportRequest, callback: VideoExportCallback) {
        try {
            val mediaItemBuilder = MediaItem.Builder().setUri(request.inputUri)
            // A clip is set only when either bound is given. With only an end, the start falls
            // back to 0 ms, and with only a start, no end position is set.
            if (request.trimStartMs != null || request.trimEndMs != null) {
                val clippingBuilder = MediaItem.ClippingConfiguration.Builder()
                    .setStartPositionMs(request.trimStartMs ?: 0L)
                request.trimEndMs?.let { clippingBuilder.setEndPositionMs(it) }
                mediaItemBuilder.setClippingConfiguration(clippingBuilder.build())
            }

            // The first Effects argument is the audio processor list and the second is the video
            // effect list. The video list is built from targetHeightPx only when that value is
            // present.
            val effects = Effects(
                r_2.k(),
                request.targetHeightPx?.let {
                    r_2.e(b0_2.j(it.toInt()))
                } ?: r_2.k()
            )

            val editedMediaItem = EditedMediaItem.Builder(mediaItemBuilder.build())
                .setEffects(effects)
                .build()

            val transformer = Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .addListener(
                    object : Transformer.Listener {
                        // On success the callback gets the output file tagged "video" and then
                        // onFinish, while onError below calls only onFailure.
                        override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                            callback.onSuccess(request.outputFile, "video")
                            callback.onFinish()
                        }

                        override fun onError(
                            composition: Composition,
                            exportResult: ExportResult,
                            exportException: ExportException
                        ) {
                            callback.onFailure(exportException)
                        }
                    }
                )
                .build()

            // start returns right away, and completion or errors arrive later through the listener
            // above.
            transformer.start(editedMediaItem, request.outputFile.absolutePath)
        } catch (throwable: Throwable) {
            callback.onFailure(throwable)
        }
    }
}
