/*
 * Reads the quality dialog's arguments from a Bundle once, at construction, and keeps the current
 * choice. If the available qualities are missing, it falls back to an empty TrackGroupArray, but a
 * missing current format throws at the !!.
 */
package com.melnevex.core.bnkcore.flow.video_quality.model

import android.os.Bundle
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray

class VideoQualityModel(args: Bundle) {

    var avaiableQuality: TrackGroupArray
    var currentQuality : Format
    var isAuto : Boolean
    var maxWidth: Int
    var maxheight: Int

    init {
        avaiableQuality = args.getParcelable<TrackGroupArray>(SUPPORT_QUALITIES) ?: TrackGroupArray.EMPTY
        currentQuality = args.getParcelable<Format>(CURRENT_QUALITY)!!

        // Keys that are missing read as false and 0.
        isAuto = args.getBoolean("isAuto")
        maxWidth = args.getInt("maxWidth")
        maxheight = args.getInt("maxHeight")
    }

    fun saveQuality(quality: Format){
        currentQuality = quality
    }
}
