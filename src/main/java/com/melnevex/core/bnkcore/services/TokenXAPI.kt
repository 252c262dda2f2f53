/*
 * Sets up the client for the access-denied endpoint. It picks a host by environment mode, builds
 * the Retrofit service, derives a device name, and stamps identifying headers on each outgoing
 * request. getServiceUrl, initialService and getRequest override BaseAPI hooks, and getRequest
 * receives an OkHttp interceptor chain. initialService must run before getAccessDenied: service is
 * lateinit, and reading it earlier throws UninitializedPropertyAccessException.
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

class TokenXAPI(context: Context) : BaseAPI(context) {
    private var mContext: Context = context
    private var mDeviceName: String? = null

    private lateinit var service: TokenXAPIRetro

    override fun getServiceUrl(): String {
        return if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.PROD) {
            "https://" + context.getString(SecondaryResIds.tokenXHostProd)
        } else if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.UAT) {
            "https://" + context.getString(SecondaryResIds.tokenXHostUat)
        } else {
            "https://" + context.getString(SecondaryResIds.tokenXHostDefault)
        }
    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(TokenXAPIRetro::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, the name comes from the profile and device, e.g. displayName
            // abc, brand google, model Pixel 7 give abc_GOOGLE Pixel 7. A null profile or name
            // puts the text null before the underscore, because Kotlin's String?.plus writes null.
            mDeviceName = UserManager.INSTANCE.profile?.displayName + "_" +
                    Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
        } else {
            // When the device reports no adapter, neither branch below runs and mDeviceName stays
            // null.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // When BLUETOOTH is not granted, the adapter name is not read and the
                    // profile-based name is used instead.
                    mDeviceName = UserManager.INSTANCE.profile?.displayName + "_" +
                            Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                } else {
                    mDeviceName = bluetoothAdapter.name
                }
            }
        }
    }

    override fun getRequest(chain: Interceptor.Chain): Request {
        val mTokenManager = TokenManager.instance
        val accessToken = mTokenManager.accessToken
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url
        val url = originalHttpUrl.newBuilder().build()

        // The two branches build the same headers, except that only the second adds an
        // Authorization bearer header. A request made with no stored token therefore goes out
        // without one.
        return if (accessToken == null) {
            originalRequest.newBuilder()
                .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                .addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader(
                    "BNK48-Device-Model",
                    Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                )
                .addHeader(
                    "BNK48-Device-Id",
                    Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .url(url)
                .build()
        } else {
            // Besides that header, both branches send a fixed th-TH language, the uppercased brand
            // plus model, and the ANDROID_ID read from secure settings on each request.
            originalRequest.newBuilder()
                .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                .addHeader(AUTHORIZATION, "Bearer " + TokenManager.instance.accessToken)
                .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                .addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader(
                    "BNK48-Device-Model",
                    Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                )
                .addHeader(
                    "BNK48-Device-Id",
                    Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .url(url)
                .build()
        }
    }

    /**
     * Passes the access-denied Observable and the listener to the call extension and returns the
     * Disposable it produces.
     */
    fun getAccessDenied(listener: IRequestListener<ResponseBody>): Disposable {
        return call(service.accessDenied(), listener)
    }
}
