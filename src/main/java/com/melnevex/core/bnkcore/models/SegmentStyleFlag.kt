/*
 * Paragraph style flags. Each constant's serialized name equals its value, so Gson and value both
 * use "unindented" and "header".
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

enum class SegmentStyleFlag(val value: String) {
    @SerializedName("unindented")
    UnIndented("unindented"),
    @SerializedName("header")
    Header("header"),
}
