/*
 * Routes a confirmation response that arrived without error by its code string. The DOPA limit and
 * DOPA failure codes open a confirm dialog that carries the response, and the expiry code shows a
 * field error; in these three cases the activity stays open and preferences are kept. Code
 * CUS-KYC-1000 reports success to the OCR results callback, and any other code reports failure
 * with a mapped message; both of these branches clear preferences and finish the activity. Every
 * branch casts the presenter's view to ReviewInformationEkycActivity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorCodeMapper
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DopaResult

import io.reactivex.rxjava3.functions.Consumer

class ConfirmationResultConsumer(val presenter: ReviewInformationPresenter) :
    Consumer<ConfirmationInfoResponse> {
    override fun accept(response: ConfirmationInfoResponse) {

        when (response.code) {
            "CUS-KYC-7202" -> {
                val message = presenter.context.resources.getString(R.string.Ekyc_dopa_limit_reached)
                (presenter.view as ReviewInformationEkycActivity).showConfirmDialog(message, response)
            }
            "CUS-KYC-7201" -> {
                val message = presenter.context.resources.getString(R.string.Ekyc_dopa_fail)
                (presenter.view as ReviewInformationEkycActivity).showConfirmDialog(message, response)
            }
            "CUS-KYC-3004" -> {
                val message = presenter.context.resources.getString(R.string.Ekyc_review_expire_within_seven_days)
                (presenter.view as ReviewInformationEkycActivity).showFieldError(message)
            }
            "CUS-KYC-1000" -> {
                (presenter.view as ReviewInformationEkycActivity).apply {
                    // The result is reported through the activity's own presenter and its view
                    val activityPresenter = this.presenter
                    // When Config.checkDopa is set, the DOPA code and description are stored on
                    // the activity's dopaResult and passed as a fifth callback argument. Missing
                    // data becomes empty strings, so dopaResult is never null on this path.
                    if (Config.checkDopa) {
                        (activityPresenter.view as ReviewInformationEkycActivity).apply {
                            dopaResult = DopaResult(code = response.data?.dopaCode ?: "",
                                desc = response.data?.dopaDesc ?: "")
                            HandleCallback.ocrResultsCallback?.onSuccess(true, response.description, null,
                                response.data?.userConfirmedValue, dopaResult)
                        }
                    } else {
                        HandleCallback.ocrResultsCallback?.onSuccess(true, response.description, null,
                            response.data?.userConfirmedValue)

                    }

                    // On this branch preferences are cleared after the callback, while the failure
                    // branch clears them before it; finish() comes last in both.
                    PreferenceClearer.clearPreferences(commonUseCase.value)

                    finish()
                }
            }
            else -> {
                // The failure message comes only from ErrorCodeMapper; response.description is not
                // used on this branch.
                val message = ErrorCodeMapper.lookupErrorMessage(response.code)

                (presenter.view as ReviewInformationEkycActivity).apply {
                    PreferenceClearer.clearPreferences(commonUseCase.value)
                    HandleCallback.ocrResultsCallback?.onSuccess(false, message, null, null)
                    finish()
                }
            }
        }


    }
}
