/*
 * Returns the tl_laser_id TextInputLayout wrapper from the review activity, found by id each time
 * it is invoked.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.R

class LaserIdLayoutProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputLayout {
    override fun invoke(): TextInputLayout = activity.findViewById(R.id.tl_laser_id)
}
