/*
 * Dismisses the loading dialog once an NdidStatus arrives and leaves the status unread. It casts
 * the presenter's view to NdidVerificationActivity.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity

import io.reactivex.rxjava3.functions.Consumer

internal class StatusSuccessConsumer(private val presenter: NdidVerificationPresenter) :
  Consumer<NdidStatus> {
  override fun accept(ndidStatus: NdidStatus) {
    val viewContract: NdidVerificationViewContract = presenter.view
    val activity = viewContract as NdidVerificationActivity
    // This uses the same isFinishing guard as ShowLoadingConsumer, so show and dismiss are skipped
    // under the same condition.
    if (!activity.isFinishing)
      activity.dialogHelper.dismiss()
  }
}
