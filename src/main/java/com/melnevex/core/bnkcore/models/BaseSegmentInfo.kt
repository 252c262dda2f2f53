/*
 * Gson-mapped holder for a nullable list of SegmentInfo under the segments key.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class BaseSegmentInfo {
    @SerializedName("segments")
    var segments: List<SegmentInfo>? = null
}
