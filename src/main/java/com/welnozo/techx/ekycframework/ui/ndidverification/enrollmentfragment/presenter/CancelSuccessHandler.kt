/*
 * Side-effect hook for a successful cancel reply: it dismisses the activity's dialog unless the
 * activity is finishing. It runs before CancelResponseHandler, so any dialog that handler opens
 * stays visible.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.functions.Consumer

class CancelSuccessHandler(val presenter: EnrollmentPresenter) : Consumer<RequestCancel> {

    override fun accept(t: RequestCancel) {
        (presenter.view as EnrollmentFragment).ndidActivity.let { activity ->
            if (!activity.isFinishing) {
                activity.dialogHelper.dismiss()
            }
        }
    }

}
