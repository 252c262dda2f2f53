/*
 * Handles a failed front ID-scan match request. It treats the emitted value as a Throwable, prints
 * its stack trace, clears the stored preferences and cancels the FaceTec ID scan, then has the
 * presenter show an error derived from the throwable.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import io.reactivex.rxjava3.functions.Consumer

internal class Match3D2DIdFrontErrorConsumer(private val presenter: PhotoMatchIdPresenterImpl,
                                    private val callback: FaceTecIDScanResultCallback?
) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(response: Any) {
        // The cast throws ClassCastException for any value that is not a Throwable, and that
        // exception propagates out of accept.
        val throwable: Throwable = response as Throwable
        throwable.printStackTrace()
        PreferenceClearer.clearPreferences(presenter.pref)
        presenter.processor.cancelScan(callback = callback)
        presenter.reportError(throwable = throwable)
    }
}
