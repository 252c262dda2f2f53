package com.melnevex.core.bnkcore.share_component

/** The kind of file an export made, as FFMpegCallback.onSuccess reports it. */
object OutputType {
    const val TYPE_VIDEO = "video"
}
