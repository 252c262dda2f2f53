/*
 * Listener for the notification registration request that only writes debug log lines under the
 * tag QQQQ, with the error message on failure and a completion note on success.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.utils.DebugLog
import okhttp3.ResponseBody

internal class MainActivityOnRegisterNotificationListener : IRequestListener<ResponseBody> {

    override fun onError(errorInfo: ErrorInfo) {
        DebugLog.debug("QQQQ", "RegisterNotification error: " + errorInfo.message)
    }

    override fun onComplete(result: ResponseBody) {
        DebugLog.debug("QQQQ", "RegisterNotification Completed")
    }
}
