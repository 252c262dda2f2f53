/*
 * Client for live-stream features: it picks the base URL by environment mode, adds identity and
 * language headers to every request, and sends gifts and two kinds of comments through the
 * Retrofit interface that initialService creates. Each call returns a Disposable produced by the
 * call extension with the given listener.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.NewCommentBody
import com.melnevex.core.bnkcore.models.SendGiftResponse
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody
import res.R
import retrofit2.Retrofit

class LiveAPI
    (context: Context) : BaseAPI(context) {

    // Assigned only in initialService, so any API method called before it throws
    // UninitializedPropertyAccessException.
    private lateinit var service: LiveAPIRetro

    override fun getRequest(chain: Interceptor.Chain): Request {
        val original = chain.request()
        // The URL is rebuilt with no changes, so each request keeps its original URL.
        val url = original.url
            .newBuilder()
            .build()
        return original.newBuilder()
            .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
            .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
            .addHeader(AUTHORIZATION, "Bearer " + TokenManager.instance.accessToken)
            .addHeader(ACCEPT_LANGUAGE, "th-TH")
            .url(url)
            .build()
    }

    override fun getServiceUrl(): String =
        when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat + context.getString(R.string.bnk48_url_dev)
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat + context.getString(R.string.bnk48_url_staging)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat + context.getString(R.string.bnk48_url)
        }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(LiveAPIRetro::class.java)
    }

    fun setGiftToMemberLive(userId: Long, giftId: Long, liveId: Long, memberId: Long, times: Int, listener: IRequestListener<SendGiftResponse>): Disposable {

        return service.setGiftToMemberLive(userId, giftId, liveId, memberId, times).call(listener)
    }

    fun studioComment(userId: Long, theaterId: Long, content: String, listener: IRequestListener<ResponseBody>): Disposable {

        return service.studioComment(userId, theaterId, NewCommentBody(content)).call(listener)
    }

    // Unlike studioComment, this sends the text as a query parameter instead of in the request
    // body.
    fun theaterComment(userId: Long, theaterId: Long, content: String, listener: IRequestListener<Boolean>): Disposable {

        return service.theaterComment(userId, theaterId, content).call(listener)
    }

}
