/*
 * Passes any stream error to the activity's showError. Unlike StatusErrorConsumer, it neither
 * checks isFinishing nor touches the loading dialog.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity

import io.reactivex.rxjava3.functions.Consumer

internal class ThrowableHandler(private val presenter: NdidVerificationPresenter) :
  Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    val viewContract: NdidVerificationViewContract = presenter.view
    val activity = viewContract as NdidVerificationActivity
    activity.showError(throwable)
  }
}
