/*
 * Shows the activity's loading dialog when it receives the Disposable of a new subscription. The
 * Disposable itself is ignored.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ShowLoadingConsumer(private val presenter: NdidVerificationPresenter) :
  Consumer<Disposable> {
  override fun accept(disposable: Disposable) {
    val viewContract: NdidVerificationViewContract = presenter.view
    val activity = viewContract as NdidVerificationActivity
    // Skipping a finishing activity avoids showing a dialog on a window that is closing.
    if (!activity.isFinishing)
      activity.dialogHelper.show()
  }
}
