/*
 * Side-effect hook that runs on a status-request error before StatusErrorHandler: it dismisses the
 * activity's dialog, skipping that step when the activity is already finishing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.functions.Consumer

class StatusFailureHandler(val presenter: EnrollmentPresenter): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        (presenter.view as EnrollmentFragment).ndidActivity.let { activity ->
            if (!activity.isFinishing) {
                activity.dialogHelper.dismiss()
            }
        }
    }

}
