/*
 * Handles the reply to the notification-unregister request sent from
 * BNK48Application.onCheckAccess: on success it deletes the stored access token, and errors or
 * token expiry change nothing here.
 */
package app.syvevik

import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class UnregisterCallback : IRequestListener<ResponseBody> {

    override fun onCachingBody(body: ResponseBody) {
        super.onCachingBody(body)

    }

    override fun onComplete(result: ResponseBody) {
        TokenManager.getInstance().delAccessToken();
    }

    override fun onTokenExpired(message: String) {
        super.onTokenExpired(message)

    }

    override fun onError(errorInfo: ErrorInfo) {

    }

}
