/*
 * RxJava consumer for an NDID request response that only dismisses the activity's loading dialog,
 * reaching the activity through the presenter's view cast to IdpListFragment; the response content
 * is ignored.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestResponse
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

import io.reactivex.rxjava3.functions.Consumer

internal class RequestResponseConsumer(private val presenter: IdpListPresenter) :
    Consumer<NdidRequestResponse> {

    override fun accept(requestResponse: NdidRequestResponse) {
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        // No dismissal once the activity is finishing.
        if (!ndidActivity.isFinishing)
            ndidActivity.dialogHelper.dismiss()
    }
}
