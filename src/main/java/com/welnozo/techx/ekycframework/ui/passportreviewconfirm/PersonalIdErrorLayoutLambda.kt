/*
 * Supplies the personal ID number error layout on demand. Each invoke looks it up again in the
 * activity by its view ID.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.widget.LinearLayout
import com.welnozo.techx.ekycframework.R

class PersonalIdErrorLayoutLambda(private val activity: com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity) :
    kotlin.jvm.functions.Function0<android.widget.LinearLayout> {
    override fun invoke(): LinearLayout =
        activity.findViewById<LinearLayout>(R.id.ll_error_personal_id_number)
}
