/*
 * Reloads the Ekyc status only when the event's TokenX flag is exactly false, so a null flag skips
 * the reload.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import com.melnevex.core.bnkcore.event.EkycVerifyFinishedResult

suspend fun NewMyProfileFragment.handleEkycFinished(event: EkycVerifyFinishedResult) {
    if (event.mIsFromTokenX == false) getEkycStatus()
}
