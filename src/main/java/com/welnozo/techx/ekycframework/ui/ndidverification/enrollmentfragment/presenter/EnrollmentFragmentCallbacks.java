/*
 * Declares one callback for checking NDID status, taking a showDialog flag.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter;

public interface EnrollmentFragmentCallbacks {
    void checkNdidStatus(boolean showDialog);
}
