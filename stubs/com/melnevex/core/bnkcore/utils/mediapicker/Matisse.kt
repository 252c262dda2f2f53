// Stand-in for the Matisse media picker (an outside library, kept in the app under this package,
// that the registry does not serve). It hands on to Android's own content picker: forResult opens
// it for the chosen types, allowing several picks when more than one may be selected, and
// obtainResult reads the picked Uris back.
package com.melnevex.core.bnkcore.utils.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri

class Matisse private constructor(private val activity: Activity) {

    fun choose(mimeTypes: Set<MimeType>) = SelectionCreator(activity, mimeTypes)

    /** Settings of one pick; those that only shape the library's own screen are taken and kept. */
    class SelectionCreator internal constructor(private val activity: Activity, private val mimeTypes: Set<MimeType>) {
        private var maxSelectable = 1
        var countable = false
            private set
        var showSingleMediaType = false
            private set
        var orientation = 0
            private set
        var thumbnailScale = 1f
            private set
        var imageEngine: ImageEngine? = null
            private set

        fun countable(countable: Boolean) = apply { this.countable = countable }
        fun showSingleMediaType(single: Boolean) = apply { showSingleMediaType = single }
        fun maxSelectable(count: Int) = apply { maxSelectable = count }
        fun restrictOrientation(orientation: Int) = apply { this.orientation = orientation }
        fun thumbnailScale(scale: Float) = apply { thumbnailScale = scale }
        fun imageEngine(engine: ImageEngine) = apply { imageEngine = engine }

        fun forResult(requestCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeTypes.map { it.type }.distinct().singleOrNull() ?: "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.type }.toTypedArray())
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity) = Matisse(activity)

        /** The Uris picked, from the result's clip data or its single data Uri. */
        @JvmStatic
        fun obtainResult(data: Intent): List<Uri> {
            val clip = data.clipData
            if (clip != null) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            return listOfNotNull(data.data)
        }
    }
}
