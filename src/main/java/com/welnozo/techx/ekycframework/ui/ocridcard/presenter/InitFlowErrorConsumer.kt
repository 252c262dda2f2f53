/*
 * On an init-flow error, dismisses the activity's loading dialog. The error value itself is not
 * read.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import io.reactivex.rxjava3.functions.Consumer

class InitFlowErrorConsumer(val presenter: OcrIdCardPresenter) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val activity = presenter.view as OcrIdCardActivity
        activity.assets.dismiss()
    }
}
