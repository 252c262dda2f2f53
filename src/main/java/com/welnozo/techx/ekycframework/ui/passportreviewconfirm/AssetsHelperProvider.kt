/*
 * Each call returns a new LoadingDialog bound to the given activity.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import com.welnozo.techx.ekycframework.ui.assets.LoadingDialog

class AssetsHelperProvider(private val activity: PassportReviewConfirmInfoActivity) : () -> LoadingDialog {

    override fun invoke(): LoadingDialog {
        return LoadingDialog(activity)
    }

}
