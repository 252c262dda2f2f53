/*
 * Returns a new EkycPreferences built on the given activity each time it is invoked.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences

class UseCaseProvider(private val activity: PassportReviewConfirmInfoActivity) : () -> EkycPreferences {

    override fun invoke(): EkycPreferences {
        return EkycPreferences(activity)
    }

}
