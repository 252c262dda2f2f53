/*
 * Acts on the PDPA consent status reply for the version held in info. When result.data is true,
 * that version info is saved through UserManager and the callback gets true. Otherwise the
 * callback gets false first, and then the activity requests a cross-app token. Errors only show a
 * long toast and never reach the callback.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.widget.Toast
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaConsentStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo

class MainActivityConsentStatusListener internal constructor(
    private val info: PdpaCurrentVersionResponseInfo,
    private val callback: (Boolean) -> Unit,
    private val activity: MainActivity
) : IRequestListener<PdpaConsentStatusResponseInfo> {

    override fun onError(errorInfo: ErrorInfo) {
        Toast.makeText(activity, errorInfo.message, Toast.LENGTH_LONG).show()
    }

    override fun onComplete(result: PdpaConsentStatusResponseInfo) {
        if (result.data) {
            UserManager.instance.savePDPAVersionInfo(info)
            callback.invoke(true)
        } else {
            callback.invoke(false)
            activity.requestCrossAppToken()
        }
    }

}
