/*
 * Acts on the init-flow response. Only code "CUS-KYC-1000" with both the OCR encryption key and
 * the IV non-empty stores them in preferences and moves on to showCaptureFragment. Every other
 * outcome closes the activity with the response description.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import io.reactivex.rxjava3.functions.Consumer

class InitFlowResultConsumer(val presenter: OcrIdCardPresenter) : Consumer<InitFlowResponse> {

    override fun accept(response: InitFlowResponse) {
        when (response.code) {
            "CUS-KYC-1000" -> {
                // The OCR capture needs both the encryption key and IV
                when {
                    // Example: key present but IV empty goes to the else branch, so neither value
                    // is kept.
                    response.data.sdkEncryptionKeyOcr.isNotEmpty() &&
                            response.data.sdkEncryptionIv.isNotEmpty() -> {
                        presenter.preferences.sdkEncryptionKeyOcr =
                            response.data.sdkEncryptionKeyOcr
                        presenter.preferences.sdkEncryptionIv =
                            response.data.sdkEncryptionIv
                        presenter.showCaptureFragment()
                    }
                    else -> {
                        // When the code matches but a value is missing, both stored values are
                        // reset to empty strings before finishing.
                        presenter.preferences.sdkEncryptionKeyOcr = ""
                        presenter.preferences.sdkEncryptionIv = ""
                        (presenter.view as OcrIdCardActivity).finishWithResult(response.description)
                    }
                }
            }
            else -> {
                (presenter.view as OcrIdCardActivity).finishWithResult(response.description)
            }
        }
    }
}
