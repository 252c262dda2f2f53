/*
 * Contract that VideoQualityDialog implements: list setup, marking a choice (a null Format with
 * isAuto true means auto), clearing the choice, and closing.
 */
package com.melnevex.core.bnkcore.flow.video_quality.view

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray

interface VideoQualityView {

    fun clearSelected()

    fun dismissDialog()

    fun initView()

    fun onSelectedVideoQuality(quality: Format?, isAuto: Boolean)

    fun setupAdapter(avaiableQuality: TrackGroupArray, currentQuality: Format, isAuto: Boolean, maxWidth: Int, maxHeight: Int)

}
