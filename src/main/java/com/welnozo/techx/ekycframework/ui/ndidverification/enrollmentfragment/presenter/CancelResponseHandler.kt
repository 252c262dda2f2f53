/*
 * Turns the server's reply to a cancel request into UI by branching on the response code. It shows
 * a canceled or proceed-error dialog, re-checks the status, or hands any other code to the
 * activity's error display.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.functions.Consumer

class CancelResponseHandler(val presenter: EnrollmentPresenter) : Consumer<RequestCancel> {

    override fun accept(response: RequestCancel) {
        // Only three codes are handled here. For example, CUS-KYC-3002 calls
        // checkNdidStatus(false), so a still-pending status restarts the countdown with no dialog.
        when (response.code) {
            "CUS-KYC-1000" -> {
                // Confirming this dialog runs EnrollmentToIdpListAction, while the proceed-error
                // dialog below uses EnrollmentEmptyAction.
                val expireMessage = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_canceled_alert)
                (presenter.view as EnrollmentFragment).showDialog(
                    expireMessage, true, EnrollmentToIdpListAction(presenter), null, null, null
                )
            }
            "CUS-KYC-7301" -> {
                //Error message showing pressed proceed error
                val expireMessage = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_proceed_error)
                (presenter.view as EnrollmentFragment).showDialog(
                    expireMessage, true, EnrollmentEmptyAction(), null, null, null
                )
            }
            "CUS-KYC-3002" -> {
                //Get status
                presenter.checkNdidStatus(false)
            }
            else -> {
                (presenter.view as EnrollmentFragment).let {
                    it.ndidActivity.showErrorCode(response.code)
                }
            }
        }
    }

}
