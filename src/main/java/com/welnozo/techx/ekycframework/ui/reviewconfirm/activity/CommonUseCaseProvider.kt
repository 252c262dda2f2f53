/*
 * Supplies a fresh EkycPreferences built around the review activity each time this function object
 * is called.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences

class CommonUseCaseProvider(val activity: ReviewInformationEkycActivity) : () -> EkycPreferences {
    override fun invoke(): EkycPreferences = EkycPreferences(activity)
}
