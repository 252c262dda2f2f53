/*
 * RxJava error consumer that forwards the throwable to the NDID activity's showError, reaching the
 * activity through the presenter's view cast to IdpListFragment; it does not check isFinishing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment

import io.reactivex.rxjava3.functions.Consumer

internal class ShowThrowableConsumer(private val presenter: IdpListPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        val fragment = presenter.view as IdpListFragment
        val ndidActivity = fragment.ndidActivity
        ndidActivity.showError(throwable)
    }
}
