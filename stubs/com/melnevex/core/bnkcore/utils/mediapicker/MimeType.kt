// Part of the Matisse stand-in (see Matisse.kt): the kinds of media a pick may return.
package com.melnevex.core.bnkcore.utils.mediapicker

enum class MimeType(val type: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = setOf(JPEG, PNG, GIF, WEBP)
    }
}
