// Part of the image viewer stand-in (see imageviewer/ImageViewer.kt): told the position of the
// image that is shown.
package listener

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
