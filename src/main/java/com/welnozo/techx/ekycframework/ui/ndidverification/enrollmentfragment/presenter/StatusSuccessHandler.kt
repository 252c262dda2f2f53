/*
 * Side-effect hook for a successful status reply: it dismisses the activity's dialog unless the
 * activity is finishing. It runs before StatusResponseHandler, so a dialog that handler shows is
 * not closed.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.functions.Consumer

class StatusSuccessHandler(val presenter: EnrollmentPresenter): Consumer<NdidStatus> {

    override fun accept(t: NdidStatus) {
        (presenter.view as EnrollmentFragment).ndidActivity.let { activity ->
            if (!activity.isFinishing) {
                activity.dialogHelper.dismiss()
            }
        }
    }

}
