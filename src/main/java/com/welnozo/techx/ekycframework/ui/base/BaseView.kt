/*
 * Declares what a view must provide: handling a thrown error and showing a dialog with callbacks.
 */
package com.welnozo.techx.ekycframework.ui.base

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener

interface BaseView {
    fun handleHttpException(throwable: Throwable)

    /**
     * Title and subtitle default to null, so callers can pass just message, cancel flag and
     * callbacks.
     */
    fun showDialog(message: String, cancelable: Boolean, positiveCallback: NdidVerificationAction, negativeCallback: EnrollmentNoOpListener?, title: String? = null, subtitle: String? = null)
}
