/*
 * Dismisses the review activity's loading dialog when the confirmation request fails. It runs as
 * the doOnError step, so the dialog is closed before ConfirmationErrorConsumer handles the same
 * throwable.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity

import io.reactivex.rxjava3.functions.Consumer

class HideLoadingOnErrorConsumer(val presenter: ReviewInformationPresenter) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        (presenter.view as ReviewInformationEkycActivity).loadingDialog.dismiss()
    }
}
