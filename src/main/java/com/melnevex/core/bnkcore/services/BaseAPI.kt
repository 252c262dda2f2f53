/*
 * A base for REST clients that each subclass constructor builds in full. It makes an OkHttpClient
 * that shares one disk cache, stamps app headers on every request and retries once after a token
 * refresh on 401. It then wraps that client in a Retrofit with a Gson or a caller-given converter
 * and the RxJava2 adapter, and hands it to the subclass's initialService. Subclasses supply the
 * base URL and may add headers through buildRequest. The companion holds header names and builds
 * per-environment document URLs from string resources.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Both constructors call getServiceUrl and initialService while the superclass is still being
 * built, before any subclass property initializers run. Overrides must therefore not read subclass
 * fields set by those initializers, because such fields are still null or zero at that point.
 */
abstract class BaseAPI {

    /**
     * Set before the client is built, because the client getter reads it to find the cache
     * directory. Assigning mClient first would reach the cache with a null context.
     */
    val context: Context
    private var mClient: OkHttpClient? = null

    private var mCallCount: Int? = null
    private var isRefreshToken: Boolean? = null

    init {
        isRefreshToken = false
    }

    protected var isRequiredRefreshToken: Boolean? = null

    constructor(context: Context) {
        // Property initializers and the init block run in declaration order before this body:
        // isRefreshToken goes null, then false, so this copies false rather than null.
        isRequiredRefreshToken = isRefreshToken
        this.context = context
        mClient = client
        initialService(getRetrofit(this.mClient, converter))
    }

    /**
     * Same steps as the first constructor, but with the caller's converter in place of a fresh
     * Gson factory.
     */
    constructor(context: Context, converterFactory: Converter.Factory) {
        isRequiredRefreshToken = isRefreshToken
        this.context = context
        mClient = client
        initialService(getRetrofit(this.mClient, converterFactory))
    }

    /**
     * Receives the built Retrofit once per constructor call. This is where a subclass creates its
     * service interface from it.
     */
    protected abstract fun initialService(retrofit: Retrofit)

    /**
     * Read once, while the Retrofit is being built. Retrofit rejects a base URL whose path does
     * not end in "/", so the constructor would throw.
     */
    protected abstract fun getServiceUrl(): String

    /**
     * Every read builds a new client over the process's one 10 MiB cache (10 * 1024 * 1024 =
     * 10,485,760 bytes) in the app cache directory (see cache()). Each constructor reads it once.
     */
    private val client: OkHttpClient
        get() {
            return OkHttpClient.Builder()
                    .cache(cache(context))
                    .addInterceptor { chain ->
                        var response = chain.proceed(getRequest(chain))
                        var retryRequest: Request? = null
                        // On 401, refresh the token and retry once, except for the auth endpoints themselves
                        try {
                            // A 401 is retried at most once. The original 401 is returned for the
                            // refresh and email-auth endpoints, and whenever the refresh
                            // throws; an error from the retried call itself is passed on.
                            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // Both checks are substring matches on the whole URL, query
                                // included, so any URL containing either fragment gets its 401
                                // back unretried.
                                if (chain.request().url.toString().contains("/auth/refresh")) {
                                    return@addInterceptor response
                                }
                                if (chain.request().url.toString().contains("/auth/email")) {
                                    return@addInterceptor response
                                }
                                // The refresh result is not checked. The 2 s sleep blocks this
                                // network thread, and the retry is built again through getRequest,
                                // so buildRequest runs anew for it.
                                TokenManager.getInstance().refreshToken()
                                Thread.sleep(2000)
                                retryRequest = getRequest(chain)
                            }
                        } catch (e: Exception) {
                        }
                        if (retryRequest != null) {
                            // The 401 response is closed before the second proceed so that its
                            // body and connection are released; only the retried response reaches
                            // the caller.
                            response.close()
                            response = chain.proceed(retryRequest)
                        }

                        response
                    }
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
        }

    /**
     * Hook run last on every outgoing request, the retried one included, after the base headers
     * are added. The default returns the builder unchanged.
     */
    protected open fun buildRequest(builder: Request.Builder): Request.Builder {
        return builder
    }

    protected open fun getRequest(chain: Interceptor.Chain): Request {
        val original = chain.request()
        val url = original.url.newBuilder().build()
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names sends both values. "Connection: close" asks the server not to keep the connection
        // alive. The URL is rebuilt unchanged.
        val requestBuilder = original.newBuilder().addHeader(BaseAPI.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader(BaseAPI.ENVIRONMENT, ServiceEnvironment.getInstance().mode.text)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader("Connection",  "close")
                .url(url)
        return buildRequest(requestBuilder).build()
    }

    // The function form of the call extension that the clients use; a listener may take a nullable
    // or wider result than the endpoint declares.
    @Suppress("UNCHECKED_CAST")
    protected fun <T> call(observable: Observable<out T>, listener: IRequestListener<T>): Disposable =
        (observable as Observable<T>).call(listener)

    /**
     * Same cast as the Observable form. It relies on Single<out T> only producing values, which a
     * listener of T accepts.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> call(single: Single<out T>, listener: IRequestListener<T>): Disposable =
        (single as Single<T>).call(listener)

    /**
     * A new Gson factory on each read; only the one-argument constructor uses it.
     */
    private val converter: Converter.Factory
        get() = GsonConverterFactory.create()

    private fun getRetrofit(okHttpClient: OkHttpClient?, factory: Converter.Factory): Retrofit {
        // The client passed in is always the one the constructor just set, so the non-null
        // assertion does not fail on these paths.
        return Retrofit.Builder()
                .baseUrl(getServiceUrl())
                .addConverterFactory(factory)
                .client(okHttpClient!!)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun openWifiSettings() {
        val mIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
    }

    /**
     * Header names as plain strings; getRequest uses USER_AGENT and ENVIRONMENT.
     */
    companion object {

        val MELNEVEX_REST_API_KEY = "Melnevex-Auth-Rest-Api-Key"
        val DEVICE_ID = "deviceId"
        val ACCEPT = "Accept"
        val CONTENT_TYPE = "Content-Type"
        val AUTHORIZATION = "Authorization"
        val ACCEPT_LANGUAGE = "Accept-Language"
        val MELNEVEX_APP_CODE = "Melnevex-AppCode"
        val ENVIRONMENT = "Environment"
        val ACCOUNT_ID = "Account-Id"
        val USER_AGENT = "User-Agent"

        private var sharedCache: Cache? = null

        /**
         * The one disk cache of the app cache directory, made on first use (and anew only for
         * another directory): two caches over one directory delete and rename each other's files,
         * so every client shares this one.
         */
        @Synchronized
        fun cache(context: Context): Cache = sharedCache?.takeIf { it.directory == context.cacheDir }
                ?: Cache(context.cacheDir, (10 * 1024 * 1024).toLong()).also { sharedCache = it }

        /**
         * The when covers every Mode, so no else branch is needed. Each result is httpStat
         * followed by the mode's resource string, e.g. in PROD, httpStat plus the eula_url_prod
         * text.
         */
        fun getEULAUrl(context: Context): String {

            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.eula_url_prod)
                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.eula_url_uat)
                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.eula_url_dev)
            }

            return url
        }

        fun getPrivacyPolicyUrl(context: Context): String {
            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.privacy_policy_url_prod)

                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.privacy_policy_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.privacy_policy_url_dev)
            }

            return url
        }

        fun getTermsAndConditions(context: Context): String {
            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_url_prod)

                ServiceEnvironment.Mode.UAT -> "https://" + context.getString(SecondaryResIds.terms_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_url_dev)
            }

            return url
        }

        fun getTermsAndConditionsMeeting(context: Context): String {

            // For brand apps, callers get an empty string and the environment is never read.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) return ""

            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_meeting_url_prod)

                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_meeting_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_meeting_url_dev)
            }

            return url
        }

        fun getShareSchemeUrl(context: Context): String {
            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.share_scheme_url_prod)

                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.share_scheme_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.share_scheme_url_dev)
            }

            return url
        }

        fun get2FATutorialUrl(context: Context): String {
            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.two_factor_tutorial_url_prod)

                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.two_factor_tutorial_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.two_factor_tutorial_url_dev)
            }

            return url
        }

        fun getTermsAndConditionsTokenX(context: Context): String {
            // Same brand-app empty result as the meeting terms URL.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) return ""

            val url: String = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_token_x_url_prod)

                ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_token_x_url_uat)

                ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.terms_token_x_url_dev)
            }

            return url
        }
    }
}
