/*
 * Turns a stored error into a failed finish of the stored activity: perform passes the error
 * through ErrorMessageResolver and hands the message, with false and three nulls, to
 * finishWithResult.
 */
package com.welnozo.techx.ekycframework.ui.base.presenter;

import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity;

/**
 * Finishes the NDID verification activity with a failure result built from the error.
 */
public final class NdidVerificationErrorPresenter implements NdidVerificationAction {

    /**
     * Neither reference is checked at construction, so a null activity fails with a
     * NullPointerException only once perform runs.
     */
    public final NdidVerificationActivity activity;
    public final Throwable error;

    public NdidVerificationErrorPresenter(NdidVerificationActivity activity, Throwable error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void perform() {
        activity.finishWithResult(false,
                ErrorMessageResolver.INSTANCE.resolveErrorMessage(error),
                null, null, null);
    }
}
