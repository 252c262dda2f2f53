/*
 * Builds and sends the two PDPA consent requests for the current user. The base URL depends on the
 * service environment, and a fixed set of headers is added to each outgoing request. Calls go
 * through service, which is assigned only when initialService runs with a Retrofit instance, so
 * that must happen before either check method is used. getRequest copies the intercepted request
 * and adds user agent, bearer token, app code, app version and a Thai language header.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.pdpa.PdpaConsentStatusResponseInfo
import com.melnevex.core.bnkcore.models.pdpa.PdpaCurrentVersionResponseInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import okhttp3.Interceptor
import okhttp3.Request
import retrofit2.Retrofit

class PdpaAPI(context: Context) : BaseAPI(context) {

    companion object {
        /**
         * Sent as the appCode path segment of both PDPA endpoints, for example
         * /BNK48_209/consent/42/check.
         */
        const val PDPA_APP_CODE = "BNK48_209"
    }

    /**
     * Declared lateinit, so reading it before initialService assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: PdpaAPIRetro

    fun checkConsentStatus(listener: IRequestListener<PdpaConsentStatusResponseInfo>): Disposable {
        val userProfile = UserManager.instance.profile
        // With no profile the id falls back to -1, so the request still goes out, as
        // /BNK48_209/consent/-1/check, instead of failing locally; the returned Disposable comes
        // from the call extension and can be disposed by the caller.
        return service.checkConsentStatus(PDPA_APP_CODE, userProfile?.id ?: -1).call(listener)
    }

    fun checkCurrentVersionPDPA(listener: IRequestListener<PdpaCurrentVersionResponseInfo>): Disposable {
        val userProfile = UserManager.instance.profile
        return service.checkCurrentVersionPDPA(PDPA_APP_CODE, userProfile?.id ?: -1).call(listener)
    }

    override fun getServiceUrl(): String {
        // The when is used as an expression, so it must cover every Mode; each branch puts the
        // environment's httpStat in front of that environment's URL resource string.
        return when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.PDPA_URL_DEV)
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.PDPA_URL_UAT)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.PDPA_URL_PROD)
        }

    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(PdpaAPIRetro::class.java)
    }

    override fun getRequest(chain: Interceptor.Chain): Request {
        val original = chain.request()

        val url = original.url.newBuilder()
            .build()

        val requestBuilder = original.newBuilder().apply {
            addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
            // addHeader appends rather than replaces, so any same-named header already on the
            // original request is kept alongside these.
            addHeader(AUTHORIZATION, "Bearer ${TokenManager.instance.accessToken}")
            addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
            addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
            // The language is always th-TH, whatever the device locale.
            addHeader(ACCEPT_LANGUAGE, "th-TH")
        }

        requestBuilder.url(url)
        return requestBuilder.build()
    }
}
