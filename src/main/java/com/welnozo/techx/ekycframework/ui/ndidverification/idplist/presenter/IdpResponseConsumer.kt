/*
 * RxJava consumer for an IdP list response that only dismisses the activity's loading dialog,
 * reaching the activity through the presenter's view cast to IdpListFragment; the response itself
 * is ignored here.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

import io.reactivex.rxjava3.functions.Consumer

internal class IdpResponseConsumer(private val presenter: IdpListPresenter) :
    Consumer<NdidIdpResponse> {
    override fun accept(idpResponse: NdidIdpResponse) {
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        // No dismissal once the activity is finishing.
        if (!ndidActivity.isFinishing)
            ndidActivity.dialogHelper.dismiss()
    }
}
