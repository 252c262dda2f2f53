/*
 * Final error consumer of the status request: any throwable that reaches the subscriber is passed
 * to the hosting activity's showError, with the view cast to EnrollmentFragment.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.functions.Consumer

class StatusErrorHandler(val presenter: EnrollmentPresenter): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        (presenter.view as EnrollmentFragment).let {
            it.ndidActivity.showError(t)
        }
    }

}
