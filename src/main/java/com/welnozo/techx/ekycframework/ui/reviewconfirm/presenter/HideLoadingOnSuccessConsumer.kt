/*
 * Dismisses the review activity's loading dialog when a confirmation response arrives, whatever
 * its code. As the doOnSuccess step it runs before ConfirmationResultConsumer, so the dialog is
 * gone before any confirm dialog or field error is shown.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity

import io.reactivex.rxjava3.functions.Consumer

class HideLoadingOnSuccessConsumer(val presenter: ReviewInformationPresenter) :
    Consumer<ConfirmationInfoResponse> {
    override fun accept(response: ConfirmationInfoResponse) {
        (presenter.view as ReviewInformationEkycActivity).loadingDialog.dismiss()
    }
}
