/*
 * When an init-flow response arrives, dismisses the activity's loading dialog, the same assets
 * dialog that ShowLoadingConsumer shows. The response contents are ignored.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import io.reactivex.rxjava3.functions.Consumer

class InitFlowSuccessConsumer(val presenter: OcrIdCardPresenter) : Consumer<InitFlowResponse> {

    override fun accept(response: InitFlowResponse) {
        val activity = presenter.view as OcrIdCardActivity

        activity.assets.dismiss()
    }
}
