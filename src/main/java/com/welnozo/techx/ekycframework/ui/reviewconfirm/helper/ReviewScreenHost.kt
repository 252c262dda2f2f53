package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.app.Activity

/**
 * The screen whose views the review lookups read.
 */
interface ReviewScreenHost {
    val activity: Activity
}
