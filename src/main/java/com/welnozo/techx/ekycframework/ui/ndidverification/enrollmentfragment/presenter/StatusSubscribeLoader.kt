/*
 * Runs when the status request is subscribed, before the network call starts: it dismisses
 * whatever dialog the activity is showing, skipping that step if the activity is already
 * finishing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class StatusSubscribeLoader(val presenter: EnrollmentPresenter): Consumer<Disposable> {

    override fun accept(t: Disposable) {
        (presenter.view as EnrollmentFragment).ndidActivity.let { activity ->
            if (!activity.isFinishing) {
                activity.dialogHelper.dismiss()
            }
        }
    }

}
