// Stand-in for ExoMedia's video scale types (see ExoMedia): how VideoView fits the video in its
// bounds.
package com.melnevex.core.bnkcore.exomedia.core.video.scale;

public enum ScaleType {
    CENTER_CROP, FIT_CENTER, FIT_XY
}
