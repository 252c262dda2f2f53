/*
 * Describes one video export: source, output file, optional millisecond trim, and target size in
 * pixels.
 */
package com.melnevex.core.bnkcore.share_component.callback

import android.net.Uri

import java.io.File

data class VideoExportRequest(
    val inputUri: Uri,
    val outputFile: File,
    val trimStartMs: Long? = null,
    val trimEndMs: Long? = null,
    val targetHeightPx: Int? = 1280,
    val targetWidthPx: Int? = 960
)
