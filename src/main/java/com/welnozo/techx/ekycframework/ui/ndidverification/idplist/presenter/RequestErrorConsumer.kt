/*
 * RxJava error consumer for the NDID request call that only hides the activity's loading dialog
 * and ignores the throwable.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

import io.reactivex.rxjava3.functions.Consumer

internal class RequestErrorConsumer(private val presenter: IdpListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        // Skipped while the activity is finishing, so the dialog is not touched during teardown.
        if (!ndidActivity.isFinishing)
            ndidActivity.dialogHelper.dismiss()
    }
}
