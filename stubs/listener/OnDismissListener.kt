// Part of the image viewer stand-in (see imageviewer/ImageViewer.kt): told when the viewer closes.
package listener

fun interface OnDismissListener {
    fun onDismiss()
}
