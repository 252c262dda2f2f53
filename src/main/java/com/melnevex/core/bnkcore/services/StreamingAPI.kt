/*
 * Configures the streaming service client on top of BaseAPI. getRequest rebuilds each request
 * taken from an interceptor chain, adding app, language, device-model and device-id headers, plus
 * a bearer token when TokenManager currently holds one. getServiceUrl picks the base URL for the
 * active ServiceEnvironment mode. initialService creates the Retrofit proxy and derives a device
 * name. Each public method forwards its arguments to the proxy and passes the resulting Observable
 * and listener to the shared call extension, returning that Disposable so the caller can cancel.
 * initialService must have run before any public method is used.
 */
package com.melnevex.core.bnkcore.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import app.res.SecondaryResIds

import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftBody
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.timeline.FloatMessageChatBody
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Retrofit

class StreamingAPI(context: Context) : BaseAPI(context) {

    /**
     * Kept for the content resolver lookup of ANDROID_ID in getRequest.
     */
    private var mContext: Context = context
    /**
     * Stays null until initialService assigns it, and stays null there too when a pre-S device has
     * no Bluetooth adapter.
     */
    private var mDeviceName: String? = null
    /**
     * lateinit: calling any public method before initialService throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: StreamingAPIRetro

    override fun getRequest(chain: Interceptor.Chain): Request {
        val original: Request
        // This one read of the token decides which of the two header sets is built.
        val bearerToken = TokenManager.instance.accessToken
        val request = chain.request()
        // Copies the URL unchanged; it is set back on the rebuilt request below.
        val url = request.url.newBuilder().build()

        // Without a token, the headers are the same as below but with no Authorization header.
        // Accept-Language is always th-TH, whatever the device locale. The model header uppercases
        // only the brand, e.g. brand "google" and model "Pixel 6" give "GOOGLE Pixel 6".
        if (bearerToken == null) {
            //Token is not available
            original = request.newBuilder()
                    .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader(BaseAPI.ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()

        } else {
            // With a token, "Authorization: Bearer <token>" is added alongside the same headers.
            original = request.newBuilder()
                    .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader(BaseAPI.AUTHORIZATION, "Bearer ${TokenManager.instance.accessToken}")
                    .addHeader(BaseAPI.ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()
        }
        // addHeader appends, so a header already on the incoming request ends up with both values.
        return original
    }

    /**
     * The result is the environment's httpStat prefix joined to a per-environment string resource.
     */
    override fun getServiceUrl(): String {
        // Used as an expression with no else branch, this when must cover every Mode value to
        // compile.
        return when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_stream_dev)
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_stream_uat)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_stream_prod)
        }
    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(StreamingAPIRetro::class.java)

        // From Android 12 (S) the name is built from the profile, with no Bluetooth access.
        // Example: displayName "Mint" on a "google" "Pixel 6" gives "Mint_GOOGLE Pixel 6". If
        // getProfile() returns null, Kotlin string concatenation yields "null_GOOGLE Pixel 6".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = UserManager.INSTANCE.getProfile()?.displayName + "_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            // getDefaultAdapter returns null on hardware without Bluetooth, and then the name is
            // left unchanged.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                // The adapter name is read only when the BLUETOOTH permission is granted;
                // otherwise the same profile-based format as above is used.
                mDeviceName = if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                    bluetoothAdapter.name
                } else {
                    UserManager.INSTANCE.getProfile()?.displayName + "_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                }
            }
        }
    }

    /**
     * Posts to the commit endpoint for the given transactionId; the result is decoded as
     * FloatMessageInfo.
     */
    fun floatAndGiftCommit(userId: Long, transactionId: Long, listener: IRequestListener<FloatMessageInfo>): Disposable {
        return call(service.floatAndGiftCommit(userId, transactionId), listener)
    }

    fun floatMessageInit(userId: Long, liveId: Long, msg: String, giftSkuId: Long, pricePerUnit: Long, listener: IRequestListener<RequestGiftInfo>): Disposable {
        // The message, SKU and unit price are wrapped into one FloatMessageChatBody that is sent
        // as the request body.
        return call(service.floatMessageInit(userId, liveId, FloatMessageChatBody(msg, giftSkuId, pricePerUnit)), listener)
    }

    /**
     * Goes to the user-scoped watch endpoint (getMemberLiveUrlInfo), not the proxy's liveId-only
     * getLiveUrlInfo.
     */
    fun getLiveUrlInfo(userId: Long, liveId: String, listener: IRequestListener<LiveUrlInfo>): Disposable {
        return call(service.getMemberLiveUrlInfo(userId, liveId), listener)
    }

    /**
     * Both ids are Strings here and are placed into the path as given.
     */
    fun getMemberLiveInfo(userId: String, liveId: String, listener: IRequestListener<LiveInfoData>): Disposable {
        return call(service.getMemberLiveInfo(userId, liveId), listener)
    }

    /**
     * liveId is a Long here, while sendGift takes it as a String; both are substituted into the
     * path.
     */
    fun giftInit(userId: Long, liveId: Long, body: GiftBody, listener: IRequestListener<RequestGiftInfo>): Disposable {
        return call(service.giftInit(userId, liveId, body), listener)
    }

    /**
     * The response is left as raw ResponseBody, with no decoding.
     */
    fun sendGift(userId: Long, liveId: String, body: GiftBody, listener: IRequestListener<ResponseBody>): Disposable {
        return call(service.sendGift(userId, liveId, body), listener)
    }

    /**
     * Favorite and unfavorite use the same path; only the HTTP verb differs (PUT here, DELETE
     * below).
     */
    fun updateUserFavorite(userId: String, liveId: String, listener: IRequestListener<ResponseBody>): Disposable {
        return call(service.updateUserFavorite(userId, liveId), listener)
    }

    fun updateUserUnFavorite(userId: String, liveId: String, listener: IRequestListener<ResponseBody>): Disposable {
        return call(service.updateUserUnFavorite(userId, liveId), listener)
    }
}
