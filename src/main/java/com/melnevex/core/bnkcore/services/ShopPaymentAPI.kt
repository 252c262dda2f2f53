/*
 * Configures the shop payment backend client on top of BaseAPI in the same shape as PurchaseAPI: a
 * host per environment mode, a header hook run on each request, and Retrofit service creation in
 * initialService. It differs in sending an app version header instead of the environment header.
 * It also always uses https rather than the scheme string from ServiceEnvironment. getAccessDenied
 * needs initialService to have run first, since service is lateinit.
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
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Retrofit

class ShopPaymentAPI constructor(private var mContext: Context) : BaseAPI(context = mContext) {
    private lateinit var service: TokenXAPIRetro
    private var mDeviceName: String? = null

    /**
     * Issues the accessDenied request and hands the listener a body typed as a plain ResponseBody.
     */
    fun getAccessDenied(listener: IRequestListener<ResponseBody>): Disposable {
        return service.accessDenied().call(listener)
    }

    /**
     * Chooses between two header sets by whether a token is present, and the token set adds
     * Authorization: Bearer followed by the token. The device model is the upper-cased brand plus
     * the model, e.g. ACME X1, and the device id is the ANDROID_ID secure setting.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val accessToken = TokenManager.instance.accessToken
        val original = chain.request()

        // Request customization: add request headers
        val originalHttpUrl = original.url
        val url = originalHttpUrl.newBuilder().build()

        val requestBuilder: Request
        if (accessToken == null) {
            requestBuilder = original.newBuilder()
                    .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
                    .addHeader(ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()
        } else {
            requestBuilder = original.newBuilder()
                    .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader(AUTHORIZATION, "Bearer " + TokenManager.instance.accessToken)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
                    .addHeader(ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()
        }

        return requestBuilder
    }

    /**
     * PROD and UAT are matched explicitly, and every other mode, which with the current enum is
     * only DEV, gets the dev host. All three hosts are reached over https whatever httpStat holds.
     */
    override fun getServiceUrl(): String {
        return if (ServiceEnvironment.getInstance().mode === ServiceEnvironment.Mode.PROD) {
            "https://" + context.getString(SecondaryResIds.shopPaymentHostProd)
        } else if (ServiceEnvironment.getInstance().mode === ServiceEnvironment.Mode.UAT) {
            "https://" + context.getString(SecondaryResIds.shopPaymentHostUat)
        } else {
            "https://" + context.getString(SecondaryResIds.shopPaymentHostDev)
        }
    }

    /**
     * Builds the service from retrofit and derives mDeviceName as PurchaseAPI.initialService does.
     * On API S and later it is a displayName_BRAND MODEL string. Below that it is the Bluetooth
     * adapter name when BLUETOOTH is granted, and null when there is no adapter.
     */
    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(TokenXAPIRetro::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            BluetoothAdapter.getDefaultAdapter()?.let {
                mDeviceName = if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                } else {
                    it.name
                }
            }
        }
    }

}
