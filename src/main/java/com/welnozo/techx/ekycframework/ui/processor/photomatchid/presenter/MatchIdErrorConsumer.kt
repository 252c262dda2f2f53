/*
 * Error handler for a front or back ID-match request: it prints the throwable, clears stored
 * preferences, reports the error through the presenter and cancels the ID-scan callback. A
 * non-Throwable argument fails the cast.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer

import io.reactivex.rxjava3.functions.Consumer

internal class MatchIdErrorConsumer(
    private val presenter: PhotoMatchIdPresenterImpl,
    private val callback: FaceTecIDScanResultCallback?
) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        throwable.printStackTrace()
        PreferenceClearer.clearPreferences(presenter.pref)
        presenter.reportError(throwable)
        presenter.processor.cancelScan(callback)
    }
}
