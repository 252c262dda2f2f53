/*
 * Lists two text styles; each value equals its Gson name and is the string that TextNodeInfo.map
 * compares against.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

enum class TextNodeStyleFlag(val value: String) {
    @SerializedName(value = "bold")
    Bold("bold"),

    @SerializedName(value = "italic")
    Italic("italic")
}
