/*
 * Shows a long Snackbar on rootView with an Open action. The action starts an ACTION_VIEW activity
 * for uri, using the type from getMimeType and granting the receiving app read access to the uri.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar

fun FragmentActivity.showSnackBarOpenAction(rootView: View, uri: Uri, message: String) {
    Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).setAction("Open") {
        val intentOpenFile = Intent(Intent.ACTION_VIEW).apply {
            // Assigning flags replaces all existing flags, so it must come before the addFlags
            // calls or it would wipe them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setDataAndType(uri, getMimeType(uri, this@showSnackBarOpenAction))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        startActivity(intentOpenFile)
    }.show()
}
