/*
 * Error handler for a face enrollment request: it prints the throwable, clears stored preferences,
 * reports the error through the presenter, then cancels the FaceTec face-scan callback. Anything
 * other than a Throwable fails the cast with ClassCastException.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer

import io.reactivex.rxjava3.functions.Consumer

internal class FaceScanErrorConsumer(
    private val presenter: PhotoMatchIdPresenterImpl,
    private val callback: FaceTecFaceScanResultCallback?
) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        throwable.printStackTrace()
        PreferenceClearer.clearPreferences(presenter.pref)
        presenter.reportError(throwable)
        presenter.processor.cancelFaceScan(callback)
    }
}
