/*
 * Shows and hides one blocking loading dialog for a single activity, built from the
 * loading_indicator layout. startLoading must run before dismissLoading, since alertDialog is only
 * assigned there.
 */
package com.welnozo.techx.ekycframework.ui.assets;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.welnozo.techx.ekycframework.R;

import org.jetbrains.annotations.NotNull;

public final class EkycLoadingAlert {

    @NotNull
    private final Activity activity;
    private AlertDialog alertDialog;

    public EkycLoadingAlert(@NotNull Activity activity) {
        this.activity = activity;
    }

    public final void dismissLoading() {
        // The isShowing check makes repeat calls do nothing.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public final void startLoading() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.loading_indicator, null));
        // Not cancelable, so the back key leaves the dialog up until dismissLoading runs.
        builder.setCancelable(false);
        // A call while a dialog is showing keeps that dialog, so dismissLoading always reaches it.
        alertDialog = builder.create();
        // Requested before show, since window features must be set before content is added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Clears the default dialog background so only the inflated layout shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

}
