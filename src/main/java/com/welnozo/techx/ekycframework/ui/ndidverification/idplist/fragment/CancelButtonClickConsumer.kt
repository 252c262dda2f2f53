/*
 * Closes the NDID verification activity with a failed result and a user-cancelled message each
 * time the cancel button emits a click.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment

import io.reactivex.rxjava3.functions.Consumer

internal class CancelButtonClickConsumer(private val fragment: IdpListFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        fragment.ndidActivity.finishWithResult(false, "User cancelled")
    }
}
