/*
 * Handles a failed front-side ID scan request. It prints the Throwable, clears the session
 * preferences, cancels the FaceTec scan and then shows the resolved error message. Unlike the
 * back-side error handler, it cancels before it reports.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import io.reactivex.rxjava3.functions.Consumer

class FrontScanErrorConsumer<T : Any>(
    internal val presenter: PhotoIdScanPresenter,
    internal val callback: FaceTecIDScanResultCallback?
) : Consumer<T> {
    @Throws(Throwable::class)
    override fun accept(t: T) {
        val errorGettingResult = t as Throwable
        errorGettingResult.printStackTrace()
        PreferenceClearer.clearPreferences(presenter.pref)
        presenter.view.cancelScan(callback)
        presenter.reportError(errorGettingResult)
    }
}
