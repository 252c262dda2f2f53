package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter;

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationListener;

/**
 * Empty implementation of [NdidVerificationListener].
 */
public final class EnrollmentNoOpListener implements NdidVerificationListener {
}
