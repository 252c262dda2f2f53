/*
 * Dismisses the loading dialog when a stream fails. The Throwable is neither shown nor logged
 * here.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity

import io.reactivex.rxjava3.functions.Consumer

internal class StatusErrorConsumer(private val presenter: NdidVerificationPresenter) :
  Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    val viewContract: NdidVerificationViewContract = presenter.view
    val activity = viewContract as NdidVerificationActivity
    // The isFinishing check leaves the dialog alone while the activity closes.
    if (!activity.isFinishing)
      activity.dialogHelper.dismiss()
  }
}
