/*
 * Configures the theater-live service client on top of BaseAPI, in the same way as StreamingAPI
 * but with its own token and hosts. getRequest adds app, device and language headers and always
 * adds a bearer Authorization header built from TokenManager's theaterToken, with no branch for a
 * missing token. getServiceUrl maps the environment mode to a theater host. initialService builds
 * the proxy and the device name. The public methods forward to that proxy through call and return
 * the Disposable.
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
import com.melnevex.core.bnkcore.models.theater.TheaterGiftChooseMembersInfo
import com.melnevex.core.bnkcore.models.theater.TheaterGiftInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request

import retrofit2.Retrofit

class TheaterAPI(context: Context) : BaseAPI(context) {

    private var mContext: Context = context
    private var mDeviceName: String? = null
    /**
     * lateinit: it must be set by initialService before any request method runs.
     */
    private lateinit var service: TheaterAPIRetro

    override fun getRequest(chain: Interceptor.Chain): Request {
        val original: Request
        val request = chain.request()
        // The URL is copied unchanged and set back on the rebuilt request below.
        val url = request.url.newBuilder().build()

        // Unlike StreamingAPI, the Authorization header is added unconditionally, using
        // theaterToken rather than accessToken. addHeader appends rather than replaces.
        original = request.newBuilder()
                .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                .addHeader(BaseAPI.AUTHORIZATION, "Bearer ${TokenManager.instance.theaterToken}")
                .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .addHeader(BaseAPI.ACCEPT_LANGUAGE, "th-TH")
                .addHeader("BNK48-Device-Model", Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL)
                .url(url)
                .build()
        return original
    }

    /**
     * The result is httpStat joined to the theater string resource for DEV, PROD or UAT.
     */
    override fun getServiceUrl(): String {
        return when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_theater_dev)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_theater_prod)
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat + context.getString(SecondaryResIds.bnkcore_api_theater_uat)
            else -> "http://theater-live.dev.example"
        }
    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(TheaterAPIRetro::class.java)

        // From Android 12 (S), the device name is the profile displayName, "_", the uppercased
        // brand and the model; a null profile produces a leading "null".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = UserManager.INSTANCE.getProfile()?.displayName + "_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            // With no Bluetooth adapter, mDeviceName is not assigned.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                // The Bluetooth name is used only with the BLUETOOTH permission; otherwise the
                // same profile-based format as above is used.
                mDeviceName = if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                    bluetoothAdapter.name
                } else {
                    UserManager.INSTANCE.getProfile()?.displayName + "_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                }
            }
        }
    }

    /**
     * Both ids go into the stream path as Longs.
     */
    fun getStream(liveId: Long, streamId: Long, listener: IRequestListener<LiveStreamInfo>): Disposable {
        return call(service.getStream(liveId, streamId), listener)
    }

    /**
     * The request carries no body; the user and live ids in the path are all it sends.
     */
    fun sendTheaterGiftAllMembers(userId: Long, liveId: Long, listener: IRequestListener<TheaterGiftInfo>): Disposable {
        return call(service.sendTheaterGiftAllMembers(userId, liveId), listener)
    }

    fun sendTheaterGiftChooseMembers(userId: Long, liveId: Long, listener: IRequestListener<TheaterGiftChooseMembersInfo>): Disposable {
        return call(service.sendTheaterGiftChooseMembers(userId, liveId), listener)
    }

    /**
     * liveId is an Int here, unlike the Long ids used by the other methods.
     */
    fun getTheaterWatch(liveId: Int, listener: IRequestListener<TheaterWatchInfo>): Disposable {
        return call(service.getTheaterWatch(liveId), listener)
    }

}
