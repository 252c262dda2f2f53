/*
 * Shows a transparent, title-less, non-cancellable alert holding the loading indicator layout over
 * the given activity. Show may be called repeatedly, and dismiss must only follow a show call.
 */
package com.welnozo.techx.ekycframework.ui.assets

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.welnozo.techx.ekycframework.R

class LoadingDialog(private val activity: Activity) {
    /**
     * Set only in show, so reading it before the first show throws.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Each call dismisses any earlier dialog still showing, then builds a new dialog and
     * replaces the reference.
     */
    fun show() {
        if (::alertDialog.isInitialized && alertDialog.isShowing) alertDialog.dismiss()
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        builder.setView(inflater.inflate(R.layout.loading_indicator, null))
        builder.setCancelable(false)
        alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the indicator layout visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    fun dismiss() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }
}
