/*
 * Turns the kami-oshi request result into a true or false callback and, on success, also stores
 * the member's display name as the kami_oshi analytics user property.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class KamiOshiMemberCallback(
    private val callback: (Boolean) -> Unit,
    private val activity: MemberProfileActivity
) : IRequestListener<ResponseBody> {

    override fun onComplete(result: ResponseBody) {
        callback.invoke(true)
        // This runs after the callback. A null mMemberFullProfile passes a null value for the
        // property.
        FirebaseAnalytics.getInstance(activity.applicationContext).setUserProperty(
            "kami_oshi",
            activity.mMemberFullProfile?.displayName
        )
    }

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

}
