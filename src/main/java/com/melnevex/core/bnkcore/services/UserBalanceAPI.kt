/*
 * Fetches a user's balance through a Retrofit service and adds headers to requests passed through
 * an interceptor chain. initialService creates the service and sets a device name. getServiceUrl
 * picks the base URL by environment mode. getRequest copies each request with client, language and
 * device headers, plus a bearer token when one exists. initialService has to run before
 * getUserBalance, because the lateinit service is only assigned there.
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
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import retrofit2.Retrofit

class UserBalanceAPI(context: Context) : BaseAPI(context) {
    /**
     * Assigned only in initialService, so calling getUserBalance earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: UserBalanceAPIRetro
    private var mContext: Context = context
    /**
     * Stays null when the SDK is below S and the device has no Bluetooth adapter. The
     * profile-based form reads "null" when the profile or its display name is missing. For
     * example, display name "Guest", brand "abc" and model "X1" give "Guest_ABC X1".
     */
    private var mDeviceName: String? = null


    val SERVICE_DEV: String = "http://coin-userbalance.dev.service.example"
    val SERVICE_PRODUCTION: String = ServiceEnvironment.getInstance().httpStat+"coin-userbalance.service.example"


    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(UserBalanceAPIRetro::class.java)
        // From S on, the Bluetooth adapter is never consulted and the name always comes from the
        // profile, with no permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val profile: UserProfileInfo? = UserManager.INSTANCE.profile
            mDeviceName = "${profile?.displayName}" + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
        } else {
            // A null adapter leaves mDeviceName unchanged.
            val bAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bAdapter != null) {
                // Without BLUETOOTH granted, the adapter name is not read, and the
                // profile-based name is used instead.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    val profile: UserProfileInfo? = UserManager.INSTANCE.profile
                    mDeviceName = "${profile?.displayName}" + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                } else {
                    mDeviceName = bAdapter.name
                }
            }

        }
    }

    override fun getServiceUrl(): String {
        // The when covers all three modes with no else branch. Each base URL is httpStat followed
        // by a mode-specific string resource.
        return when (ServiceEnvironment.getInstance().mode) {
            ServiceEnvironment.Mode.DEV->
                ServiceEnvironment.getInstance().httpStat+context.getString(SecondaryResIds.userBalanceUrlDev)
            ServiceEnvironment.Mode.UAT->
                ServiceEnvironment.getInstance().httpStat+context.getString(SecondaryResIds.userBalanceUrlUat)
            ServiceEnvironment.Mode.PROD ->
                ServiceEnvironment.getInstance().httpStat+context.getString(SecondaryResIds.userBalanceUrlProd)
        }

    }


    override fun getRequest(chain: Interceptor.Chain): Request {
        val session = TokenManager.getInstance().accessToken
        val original = chain.request()
        val originalHttpUrl = original.url

        val url = originalHttpUrl.newBuilder()
            .build()

        val request : Request
        // Both branches add the same headers except Authorization, which is sent as "Bearer " plus
        // the token only when a token exists. Accept-Language is fixed at th-TH, and the device
        // model header has the form "ABC X1".
        if (session == null) {
            request = original.newBuilder()
                .addHeader(Companion.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader(Companion.ACCEPT_LANGUAGE, "th-TH")
                .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .url(url)
                .build()
            return request

        } else{
            request = original.newBuilder()
                .addHeader(Companion.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader(Companion.AUTHORIZATION, "Bearer " + TokenManager.getInstance().accessToken)
                .addHeader(Companion.ACCEPT_LANGUAGE, "th-TH")
                .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .url(url)
                .build()
            return request
        }
    }



    /**
     * Requires initialService to have run. Returns the Disposable produced by the call extension,
     * which the caller can dispose to end the subscription.
     */
    fun getUserBalance(appCode:String,userId:Int,listener: IRequestListener<CoreBalance>): Disposable {
        return service.getBalance(appCode,userId).call(listener)
    }

}
