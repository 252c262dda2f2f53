/*
 * Configures the purchase backend client on top of BaseAPI. getServiceUrl picks the host for the
 * current ServiceEnvironment mode. getRequest adds app, environment, language and device headers
 * to each outgoing call, plus a bearer token when one exists. initialService builds the Retrofit
 * service, and claim depends on it having run first, because service is lateinit and reading it
 * earlier throws. The environment singleton is read on every request, so changing its mode changes
 * both the host and the environment header.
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
import com.melnevex.core.bnkcore.models.CoreClaimResponse
import com.melnevex.core.bnkcore.share_component.models.ClaimBody
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.disposables.Disposable
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import retrofit2.Retrofit

class PurchaseAPI constructor(private var mContext: Context) : BaseAPI(context = mContext) {
    private lateinit var service: PurchaseAPIRetro
    private var mDeviceName: String? = null

    /**
     * Sends the claim for orderId with the signed-in user's id, converted with toInt, as the
     * userId query value. With no profile or no id it sends -1, e.g. PUT
     * .../order/A1/claim?userId=-1. The returned Disposable comes from the call extension wired to
     * listener.
     */
    fun claim(orderId: String, body: ClaimBody, listener: IRequestListener<CoreClaimResponse>): Disposable {
        val profile = UserManager.instance.profile
        val userId = profile?.id?.toInt() ?: -1
        return service.claim(orderId, body, userId).call(listener)
    }

    /**
     * The token read here decides which header set is used, and the two sets differ only by the
     * Authorization header. addHeader appends, so a header the request already carries is sent
     * twice rather than replaced.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val accessToken = TokenManager.instance.accessToken
        val original = chain.request()

        // Request customization: add request headers
        val originalHttpUrl = original.url
        // Rebuilds the URL without changes, so the request keeps its original address.
        val url = originalHttpUrl.newBuilder().build()

        val requestBuilder: Request
        if (accessToken == null) {
            requestBuilder = original.newBuilder()
                    .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader(ENVIRONMENT, ServiceEnvironment.getInstance().mode.text)
                    .addHeader(ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()
        } else {
            requestBuilder = original.newBuilder()
                    .addHeader(AUTHORIZATION, "Bearer " + (TokenManager.instance.accessToken ?: ""))
                    .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                    .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                    .addHeader(ENVIRONMENT, ServiceEnvironment.getInstance().mode.text)
                    .addHeader(ACCEPT_LANGUAGE, "th-TH")
                    .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                    .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                    .url(url)
                    .build()
        }

        return requestBuilder
    }

    override fun getServiceUrl(): String {
        return when (ServiceEnvironment.getInstance().mode) {
            ServiceEnvironment.Mode.DEV -> {
                ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.purchaseHostDev)
            }
            ServiceEnvironment.Mode.UAT -> {
                ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.purchaseHostUat)
            }
            ServiceEnvironment.Mode.PROD -> {
                ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.purchaseHostProd)
            }
        }
    }

    /**
     * Also derives mDeviceName. On API S and later it is displayName_BRAND MODEL, e.g. "null_ACME
     * X1" when no profile is loaded, since a null in a string template prints as null. Earlier
     * versions use the Bluetooth adapter name when BLUETOOTH is granted and fall back to the same
     * composite otherwise; with no adapter the field stays null.
     */
    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(PurchaseAPIRetro::class.java)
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
