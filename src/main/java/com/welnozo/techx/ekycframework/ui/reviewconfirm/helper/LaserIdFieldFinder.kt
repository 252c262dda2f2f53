/*
 * No-argument function object returning the te_laser_id text input from the holder's activity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class LaserIdFieldFinder(@JvmField val holder: ReviewStyleHelper) : Lambda<TextInputEditText?>(0), () -> TextInputEditText? {

    override fun invoke(): TextInputEditText? {
        // Searched on every call, so a missing view gives null.
        return holder.activity.findViewById(R.id.te_laser_id)
    }

}
