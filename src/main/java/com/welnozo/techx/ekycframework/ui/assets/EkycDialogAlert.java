/*
 * Shows a confirm dialog on the given activity through the b_2.a builder, with either one button
 * or two. It first checks whether the activity is finishing. When a label is null, a string
 * resource is used instead: positive_confirm_dialog for the single button, and
 * Ekyc_review_confirm_dialog and Ekyc_review_cancel_dialog for the pair. Each click handler runs
 * its callback and then dismisses the dialog.
 */
package com.welnozo.techx.ekycframework.ui.assets;

import android.app.Activity;

import androidx.appcompat.app.b_2;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EkycDialogAlert {

    @NotNull
    public static final EkycDialogAlert INSTANCE = new EkycDialogAlert();

    private EkycDialogAlert() {
    }

    public final void show(@NotNull String message,
                           @NotNull Activity activity,
                           boolean singleButton,
                           @NotNull NdidVerificationActivity.PositiveCallback positiveCallback,
                           @Nullable NdidVerificationActivity.NegativeCallback callback,
                           @Nullable String positiveText,
                           @Nullable String negativeText) {
        // When the activity is finishing, nothing is built, so neither callback ever runs.
        if (!activity.isFinishing()) {
            b_2.a builder = new b_2.a(activity);

            if (singleButton) {
                b_2.a messageBuilder = builder.g(message);

                // Only null falls back to the resource; an empty string is kept as given.
                if (positiveText == null) {
                    positiveText = activity.getResources().getString(R.string.positive_confirm_dialog);
                }

                messageBuilder.k(positiveText, (di, which) -> {
                    positiveCallback.onPositive();
                    di.dismiss();
                })
                        .d(false)
                        .o();
            } else {
                b_2.a messageBuilder = builder.g(message);

                // The two-button path has its own default label, different from the single-button
                // one.
                if (positiveText == null) {
                    positiveText = activity.getResources().getString(R.string.Ekyc_review_confirm_dialog);
                }

                b_2.a negativeBuilder = messageBuilder
                        .k(positiveText, (di, which) -> {
                            positiveCallback.onPositive();
                            di.dismiss();
                        });

                if (negativeText == null) {
                    negativeText = activity.getResources().getString(R.string.Ekyc_review_cancel_dialog);
                }

                negativeBuilder.h(negativeText, (di, which) -> {
                            // With a null callback, this button only dismisses the dialog.
                            if (callback != null) callback.onNegative();
                            di.dismiss();
                        })
                        .d(false)
                        .o();
            }
        }
    }
}
