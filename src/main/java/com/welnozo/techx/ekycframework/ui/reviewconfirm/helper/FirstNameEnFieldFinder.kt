/*
 * No-argument function object returning the te_firstname_en text input from the holder's activity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

/**
 * The 0 passed to Lambda is the arity and matches invoke's empty parameter list.
 */
class FirstNameEnFieldFinder(@JvmField val holder: ReviewStyleHelper) : Lambda<TextInputEditText?>(0), () -> TextInputEditText? {

    override fun invoke(): TextInputEditText? {
        // Null when the layout lacks this id.
        return holder.activity.findViewById(R.id.te_firstname_en)
    }

}
