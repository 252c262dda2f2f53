/*
 * Applies an NDID status reply to the enrollment screen. For accepted codes it either restarts the
 * countdown for pending statuses or passes the status to the activity. Any other code is shown
 * through showErrorCode.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.ExpiryCountDownTimer
import io.reactivex.rxjava3.functions.Consumer

class StatusResponseHandler(val presenter: EnrollmentPresenter, val showDialog: Boolean) : Consumer<NdidStatus> {

    /**
     * The running timer is cancelled before any branch, so only the pending statuses leave a timer
     * ticking afterwards.
     */
    override fun accept(t: NdidStatus) {
        (presenter.view as EnrollmentFragment).timer.cancel()
        if (t.code == "CUS-KYC-1000" ||
            t.code == "CUS-KYC-7301" ||
            t.code == "CUS-KYC-3001"
        ) {
            when (t.data.status) {
                "user-select-idp", "idp-confirmed-accept", "idp-pending" -> {
                    // Only callers of checkNdidStatus(true) see the still-pending dialog; the
                    // timer-expiry and cancel paths pass false.
                    if (showDialog) {
                        val message = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_identification_error)
                        (presenter.view as EnrollmentFragment).showDialog(message, true, EnrollmentDismissAction(), null, null, null)
                    }

                    (presenter.view as EnrollmentFragment).let {
                        // expireTime is read as seconds, so a value of 300 becomes 300000 ms,
                        // which seeds the new timer.
                        it.expireTimeMillis = (t.data.expireTime * 1000).toLong()
                        //Stop the timer and then restart it
                        it.timer = ExpiryCountDownTimer(it, it.expireTimeMillis, it.tickIntervalMillis)
                        it.timer.start()
                    }
                }
                else -> {
                    (presenter.view as EnrollmentFragment).let {
                        it.ndidActivity.handleNdidStatus(t)
                    }
                }
            }
        } else {
            (presenter.view as EnrollmentFragment).let {
                it.ndidActivity.showErrorCode(t.code)
            }
        }
    }

}
