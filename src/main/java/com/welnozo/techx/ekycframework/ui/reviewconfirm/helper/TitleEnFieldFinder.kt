/*
 * No-argument function object returning the te_title_en text input from the holder's activity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class TitleEnFieldFinder(@JvmField val holder: ReviewStyleHelper) : Lambda<TextInputEditText?>(0), () -> TextInputEditText? {

    override fun invoke(): TextInputEditText? {
        // Looked up on each call; null if the layout lacks it.
        return holder.activity.findViewById(R.id.te_title_en)
    }

}
