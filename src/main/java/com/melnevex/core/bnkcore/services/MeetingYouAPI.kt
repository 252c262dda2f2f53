/*
 * Client for the meeting service, built on BaseAPI. It supplies the base URL for the current
 * environment, the headers added to each request and the Retrofit interface created from the
 * shared Retrofit instance. joinLobby and submitReview go through that Retrofit service and the
 * shared call extension, so initialService must run before them. clearRedeemMeetingYou instead
 * builds its own OkHttp client and request by hand, repeating getRequest's header set. It runs the
 * request on the IO scheduler and delivers the result on the main thread.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.res.SecondaryResIds
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.JoinLobbyInfo
import com.melnevex.core.bnkcore.models.meetyou.MeetingReviewRequest
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.Locale
import java.util.concurrent.TimeUnit

class MeetingYouAPI(context: Context) : BaseAPI(context) {

    /**
     * Keeps the constructor context for reading header names from resources and the device id from
     * settings.
     */
    private var mContext: Context = context
    /**
     * Assigned only in initialService; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: MeetingYouAPIRetro

    // Calls the debug endpoint that clears the redeem state of the given user
    fun clearRedeemMeetingYou(userId: Long, listener: IRequestListener<Boolean>): Disposable {
        // The request runs synchronously inside this subscribe body, so it runs on the thread that
        // subscribeOn picks below.
        val obs = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val timeOut: Long = 30
            // A fresh client is built on each call, with 30-second connect, read and write
            // timeouts. It does not pass through getRequest, so every header is added by hand
            // below.
            val httpClient = OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // Body-level logging prints headers and bodies, and redactHeader masks the bearer
            // token in that output.
            logging.redactHeader(BaseAPI.AUTHORIZATION)
            httpClient.addInterceptor(logging)

            // Sends a DELETE to the environment base URL plus the user path, for example base +
            // "/_debug/redeem/user/42" for userId 42. The Firebase wrapper records the call for
            // performance monitoring. An exception thrown here inside create reaches subscribers
            // as onError.
            val response = FirebasePerfOkHttpClient.execute(httpClient.build().newCall(Request.Builder()
                    .addHeader(BaseAPI.AUTHORIZATION, "Bearer " + TokenManager.getInstance().accessToken)
                    .addHeader("BNK48-App-Id", AppInfoUtils.getInstance().APPLICATION_ID)
                    .addHeader(mContext.resources.getString(SecondaryResIds.deviceIdHeader), Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .addHeader(mContext.resources.getString(SecondaryResIds.appVersionHeader), AppInfoUtils.getInstance().VERSION_NAME)
                    .addHeader(mContext.resources.getString(SecondaryResIds.deviceModelHeader), Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader(BaseAPI.ENVIRONMENT, ServiceEnvironment.getInstance().getMode().getText())
                    .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                    .url(getServiceUrl() + "/_debug/redeem/user/" + userId)
                    .delete()
                    .build()))

            // use closes the response and its body on both branches.
            response.use {
                if (response.isSuccessful) {
                    emitter.onNext(true)
                } else {
                    // A non-2xx status becomes an error whose message is the response body text,
                    // which may be null.
                    emitter.onError(Throwable(response.body?.string()))
                }
            }
        })

        // Success reaches listener.onComplete and any throwable is wrapped in ErrorInfo, both on
        // the main thread. The returned Disposable lets the caller cancel.
        return obs
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe({ listener.onComplete(it) }, { listener.onError(ErrorInfo(it)) })
    }


    /**
     * Copies the outgoing request and appends the auth, app id, device id, version, device model,
     * environment, user agent and app code headers. The names of the device id, version and model
     * headers come from string resources. The model value is the uppercased brand, a space, then
     * the model.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val original = chain.request()
        // Rebuilds the original URL unchanged.
        val url = original.url.newBuilder().build()
        val request = original.newBuilder()
                .addHeader(BaseAPI.AUTHORIZATION, "Bearer " + TokenManager.getInstance().accessToken)
                .addHeader("BNK48-App-Id", AppInfoUtils.getInstance().APPLICATION_ID)
                .addHeader(mContext.resources.getString(SecondaryResIds.deviceIdHeader), Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .addHeader(mContext.resources.getString(SecondaryResIds.appVersionHeader), AppInfoUtils.getInstance().VERSION_NAME)
                .addHeader(mContext.resources.getString(SecondaryResIds.deviceModelHeader), Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                .addHeader(BaseAPI.ENVIRONMENT, ServiceEnvironment.getInstance().getMode().getText())
                .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .url(url)
                .build()
        return request
    }

    /**
     * The base URL is the prefix from getHttpStat plus a host string resource chosen by mode. The
     * when has no else, so it covers DEV, UAT and PROD exactly.
     */
    override fun getServiceUrl(): String {
        val serviceUrl = when (ServiceEnvironment.getInstance().getMode()) {
            ServiceEnvironment.Mode.DEV -> {
                ServiceEnvironment.getInstance().getHttpStat() + context.getResources()
                        .getString(SecondaryResIds.meetingYouDevUrl)
            }
            ServiceEnvironment.Mode.UAT -> {
                ServiceEnvironment.getInstance().getHttpStat() + context.getResources()
                        .getString(SecondaryResIds.meetingYouUatUrl)
            }
            ServiceEnvironment.Mode.PROD -> {
                ServiceEnvironment.getInstance().getHttpStat() + context.getResources()
                        .getString(SecondaryResIds.meetingYouProdUrl)
            }
        }
        return serviceUrl
    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(MeetingYouAPIRetro::class.java)
    }


    /**
     * memberId is placed into the join path, and the result is handed to the shared call helper
     * with the listener.
     */
    fun joinLobby(memberId:Long?, listener: IRequestListener<JoinLobbyInfo>): Disposable {
        val request = service.joinLobby(memberId)
        return call(request, listener)
    }

    /**
     * Posts the review as the request body and passes the raw ResponseBody to the listener.
     */
    fun submitReview(data:MeetingReviewRequest, listener: IRequestListener<ResponseBody>): Disposable {
        val request = service.submitReview(data)
        return call(request, listener)
    }
}
