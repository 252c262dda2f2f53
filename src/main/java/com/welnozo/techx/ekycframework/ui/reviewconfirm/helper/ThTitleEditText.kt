/*
 * Resolves te_title_th from the host activity on each call, typed as a Material TextInputEditText
 * rather than a TextView.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R

/**
 * Looks up the Thai title input.
 */
internal class ThTitleEditText(
    private val host: ReviewScreenHost
) : () -> TextInputEditText? {
    /**
     * Null when the current layout has no te_title_th view.
     */
    override fun invoke(): TextInputEditText? = host.activity.findViewById(R.id.te_title_th)
}
