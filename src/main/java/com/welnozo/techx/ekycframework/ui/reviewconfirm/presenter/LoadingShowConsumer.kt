/*
 * Shows the review activity's loading dialog when the confirmation request is subscribed to. The
 * Disposable it receives is ignored, and one of the HideLoading consumers closes the dialog later.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingShowConsumer(val presenter: ReviewInformationPresenter) :
    Consumer<Disposable> {
    override fun accept(it: Disposable) {
        (presenter.view as ReviewInformationEkycActivity).loadingDialog.show()
    }
}
