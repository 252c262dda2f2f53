/*
 * Action that, when performed, passes the code from the stored IdP response to the NDID activity's
 * error-code display. It reaches the activity through the presenter's view, cast to
 * IdpListFragment.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

internal class IdpErrorCodeCallback (
    private val presenter: IdpListPresenter,
    private val idpResponse: NdidIdpResponse
) : NdidVerificationAction {

    override fun perform() {
        val code = idpResponse.code
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        ndidActivity.showErrorCode(code)
    }
}
