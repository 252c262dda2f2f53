/*
 * Supplies an NdidVerificationAction whose perform returns immediately, for callers that need an
 * action object with no effect.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter;

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction;

/**
 * Action that does nothing.
 */
public final class EnrollmentDismissAction implements NdidVerificationAction {

    @Override
    public void perform() {
    }
}
