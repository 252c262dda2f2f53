/*
 * Returns the rl_root RelativeLayout from the review activity, found by id anew each time it is
 * invoked.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.RelativeLayout
import com.welnozo.techx.ekycframework.R

class RootLayoutProvider(val activity: ReviewInformationEkycActivity) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout = activity.findViewById(R.id.rl_root)
}
