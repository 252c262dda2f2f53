/*
 * RxJava subscribe-time consumer that shows the activity's loading dialog when a subscription
 * starts, using the same dialogHelper that the response and error consumers in this package
 * dismiss.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ShowLoadingConsumer(private val presenter: IdpListPresenter) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        // Not shown once the activity is finishing, so no dialog is opened on a closing screen.
        if (!ndidActivity.isFinishing)
            ndidActivity.dialogHelper.show()
    }
}
