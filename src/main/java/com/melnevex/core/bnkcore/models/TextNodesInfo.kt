/*
 * Holds a text segment's color, style flags and text from JSON; each stays null when its key is
 * absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class TextNodesInfo {
    @SerializedName(value = "color")
    var color: String? = null

    @SerializedName(value = "styleFlags")
    var styleFlags: List<SegmentStyleFlag>? = null

    @SerializedName(value = "text")
    var text: String? = null
}
