/*
 * Looks up the bt_confirm Button in the review activity's current layout, anew on every call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.Button
import com.welnozo.techx.ekycframework.R

class ConfirmButtonProvider(val activity: ReviewInformationEkycActivity) : () -> Button {
    override fun invoke(): Button = activity.findViewById(R.id.bt_confirm)
}
