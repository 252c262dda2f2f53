/*
 * Shows short messages: Toasts from a Context or a Fragment, and a Snackbar that announces a saved
 * file and offers to open it. Fragment versions forward to the host activity.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun Context.showSaveFileCompleteSnackBar(rootView: View, uri: Uri?) {
    // A null uri shows nothing.
    if (uri == null) return

    val fileName = getDisplayName(uri, this)

    // For example, a display name of report.pdf gives "report.pdf Saved.". With no display name,
    // the fallback text gets the same suffix.
    Snackbar.make(rootView, (fileName ?: "Save file success.").plus(" Saved."), Snackbar.LENGTH_LONG)
        .setAction("Open") {
            val intentOpenFile = Intent(Intent.ACTION_VIEW).apply {
                // Assigned before addFlags so that the added flags are not overwritten.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                setDataAndType(uri, getMimeType(uri, this@showSaveFileCompleteSnackBar))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            startActivity(intentOpenFile)
        }
        .show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showToast(stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, stringRes, duration).show()
}

/**
 * Returns null and shows nothing when the fragment has no activity.
 */
fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT): Unit? {
    return activity?.showToast(message, duration)
}

fun Fragment.showToast(stringRes: Int, duration: Int = Toast.LENGTH_SHORT): Unit? {
    return activity?.showToast(stringRes, duration)
}
