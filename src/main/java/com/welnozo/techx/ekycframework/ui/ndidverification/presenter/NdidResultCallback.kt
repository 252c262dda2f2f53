/*
 * Carries out the follow-up step for one NdidStatus as an NdidVerificationAction. When the nested
 * error code is "40200", it ends the activity with a failed result built from the status. Any
 * other code swaps the idp list into the NDID fragment container. Both branches cast the
 * presenter's view to NdidVerificationActivity.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.util.EkycUtilities

internal class NdidResultCallback(
  private val status: NdidStatus,
  private val presenter: NdidVerificationPresenter
) : NdidVerificationAction {
  override fun perform() {
    // Only this exact nested code ends the flow. Every other value falls through to the idp list.
    if ("40200" == status.data.ndidError.code) {
      val activity = presenter.view as NdidVerificationActivity
      activity.finishWithResult(false, status.description, status.data.status,
        EkycUtilities.NdidError(status.data.ndidError.code),
        EkycUtilities.NdidData(status.data.referenceId, status.data.ndidStatusNdidData.requestId))
    } else {
      val viewContract = presenter.view
      val activity = viewContract as NdidVerificationActivity
      val idpListFragment = IdpListFragment()
      val transaction = activity.supportFragmentManager.beginTransaction()
      transaction.replace(R.id.fl_ndid_fragment, idpListFragment)
      // The back button is shown before commit. Commit schedules the replacement; it does not run
      // it at once.
      activity.setBackButtonVisible(true)
      transaction.commit()
    }
  }
}
