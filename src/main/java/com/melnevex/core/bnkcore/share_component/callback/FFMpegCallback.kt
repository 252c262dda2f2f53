/*
 * Receives a conversion's progress text, its output file and type, and its failure, cancellation,
 * unavailability or end.
 */
package com.melnevex.core.bnkcore.share_component.callback

import java.io.File

interface FFMpegCallback {
    fun onNotAvailable(error: Throwable)
    fun onFinish()
    fun onProgress(progress: String)
    fun onSuccess(convertedFile: File,type : String)
    fun onFailure(error: Throwable)
    fun onCancel()
}
