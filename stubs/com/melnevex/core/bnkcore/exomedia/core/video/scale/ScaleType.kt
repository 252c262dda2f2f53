// Stand-in for ExoMedia's ScaleType (the outside video library kept in the app under this
// package): how the VideoView stand-in sizes the video in its bounds.
package com.melnevex.core.bnkcore.exomedia.core.video.scale

enum class ScaleType {
    /** Fills the whole view. */
    CENTER_CROP,

    /** Keeps the video's aspect ratio inside the view. */
    FIT_CENTER
}
