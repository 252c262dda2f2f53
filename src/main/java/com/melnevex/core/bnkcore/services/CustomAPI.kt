/*
 * Builds a Retrofit client for one fixed endpoint and adds app headers to each request that passes
 * through its interceptor. initialService creates the CustomAPIRetro proxy and getServiceUrl
 * supplies the base host. getRequest rewrites each intercepted request, and
 * onClaimTicketShopeeMock runs the single call and reports the result to a listener.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import android.provider.Settings

import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import okhttp3.Interceptor
import okhttp3.Request

import retrofit2.Retrofit

class CustomAPI(context: Context) : BaseAPI(context) {

    private var mToken: String? = null
    /**
     * Set only in initialService. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: CustomAPIRetro
    private var mContext: Context = context


    override fun initialService(retrofit: Retrofit) {
        this.service = retrofit.create(CustomAPIRetro::class.java)
    }

    /**
     * Adds the user agent, the app code, a bearer built from the theater token rather than the
     * access token, the ANDROID_ID device id and a th-TH language to the intercepted request. The
     * request keeps its URL as it was.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val original = chain.request()
        val originalHttpUrl = original.url
        val url = originalHttpUrl.newBuilder()
            .build()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
            .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
            .addHeader(AUTHORIZATION, "Bearer ${TokenManager.instance.theaterToken}")
            .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
            .addHeader(ACCEPT_LANGUAGE, "th-TH")
            .url(url)

        return  requestBuilder.build()
    }

    /**
     * Every environment mode resolves to the same host.
     */
    override fun getServiceUrl(): String {
        return when(ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> "https://jsonblob.com/"
            ServiceEnvironment.Mode.UAT -> "https://jsonblob.com/"
            else -> "https://jsonblob.com/"
        }
    }

    fun onClaimTicketShopeeMock(
        shopeeClaimOrderModel: ShopeeClaimOrderModel,
        listener: IRequestListener<List<ShopeeClaimOrderItemModel?>>
    ): Disposable {
        // Returns the Disposable from call so the caller can dispose of the pending request.
        return service.onClaimTicketShopeeMock()
            .call(listener)
    }
}
