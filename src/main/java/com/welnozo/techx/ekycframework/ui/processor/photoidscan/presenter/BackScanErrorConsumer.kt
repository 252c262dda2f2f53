/*
 * Handles a failed back-side ID scan request. It prints the Throwable, clears the session
 * preferences, shows the resolved error message and then cancels the FaceTec scan. The item is
 * cast to Throwable, so any other type makes accept throw.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import io.reactivex.rxjava3.functions.Consumer

class BackScanErrorConsumer<T : Any>(
    private val presenter: PhotoIdScanPresenter,
    private val callback: FaceTecIDScanResultCallback?
) : Consumer<T> {
    @Throws(Throwable::class)
    override fun accept(t: T) {
        val errorGettingResult = t as Throwable
        errorGettingResult.printStackTrace()
        PreferenceClearer.clearPreferences(presenter.pref)
        presenter.reportError(errorGettingResult)
        presenter.view.cancelScan(callback)
    }
}
