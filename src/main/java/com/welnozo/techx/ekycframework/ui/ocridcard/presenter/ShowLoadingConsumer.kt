/*
 * Shows the activity's loading dialog when handed a Disposable. The Disposable itself is not used.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ShowLoadingConsumer(val presenter: OcrIdCardPresenter) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        val activity = presenter.view as OcrIdCardActivity
        activity.assets.show()
    }
}
