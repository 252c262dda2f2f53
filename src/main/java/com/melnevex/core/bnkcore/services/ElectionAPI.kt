/*
 * Client for the election service. It picks a base URL for each environment, creates the
 * ElectionAPIRetro proxy and adds device and auth headers to each request it builds. buildRequest
 * sends a bearer token only when TokenManager holds an access token, and it sends the device id,
 * language and device model in both cases. initialService must run before any public call, because
 * every call goes through the lateinit service and hands its Observable to the call extension with
 * the caller's listener.
 */
package com.melnevex.core.bnkcore.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.election.ElectionAllCodeSetResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimBodyInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionSentCodeToEmailBody
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Retrofit

class ElectionAPI(context: Context) : BaseAPI(context) {

    /**
     * Set in initialService. It stays null on pre-S devices that report no Bluetooth adapter.
     */
    private var mDeviceName: String? = null
    private lateinit var service: ElectionAPIRetro
    private val mContext = context

    private fun getRequestt(chain: Interceptor.Chain): Request {
        val original = chain.request()
        val originalHttpUrl = original.url
        val url = originalHttpUrl.newBuilder().build()
        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
            .addHeader(USER_AGENT, AppInfoUtils.instance.USER_AGENT)
            .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
            .addHeader(AUTHORIZATION, "Bearer ${TokenManager.instance.accessToken}")
            .addHeader(
                ACCEPT_LANGUAGE,
                "th-TH"
            )
            .url(url)

        return  requestBuilder.build()
    }

    /**
     * Reads the access token once into a local, so the null check and the header use the same
     * value.
     */
    override fun buildRequest(builder: Request.Builder): Request.Builder {
        val token = TokenManager.instance.accessToken
        if (token == null) {
          // Without a token, no Authorization header is added. Example: brand samsung and model
          // SM-G991B give the model header SAMSUNG SM-G991B.
          return  super.buildRequest(builder)
              .addHeader(
                "BNK48-Device-Id",
                Settings.Secure.getString(
                    mContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            ).addHeader(ACCEPT_LANGUAGE,"th-TH"
            ).addHeader("BNK48-Device-Model",Build.BRAND.uppercase(Locale.getDefault())+" "+Build.MODEL)
        } else {
       // With a token, the bearer header comes first. Here the brand keeps its own case, so the
       // same device sends samsung SM-G991B.
       return super
            .buildRequest(builder)
            .addHeader(AUTHORIZATION, "Bearer $token")
              .addHeader(
                  "BNK48-Device-Id",
                  Settings.Secure.getString(
                      mContext.contentResolver,
                      Settings.Secure.ANDROID_ID
                  )
              ).addHeader(ACCEPT_LANGUAGE,"th-TH"
              ).addHeader("BNK48-Device-Model",Build.BRAND+" "+Build.MODEL)

        }
    }

    /**
     * Joins the httpStat prefix with the host string resource for the current mode. The when lists
     * every Mode and has no else branch, so a new mode needs its own branch before this compiles.
     */
    override fun getServiceUrl(): String {
        return when(ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat+context.getString(R.string.url_election_dev)
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat+context.getString(R.string.url_election_uat)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat +context.getString(R.string.url_election_prod)
        }
    }

    /**
     * Besides creating the proxy, records a device name. On Android S and later it is the profile
     * display name, an underscore, and the uppercased brand plus model, e.g. X_SAMSUNG SM-G991B.
     * With no profile, the template writes null before the underscore.
     */
    override fun initialService(retrofit: Retrofit) {
        this.service = retrofit.create(ElectionAPIRetro::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName =  "${UserManager.INSTANCE.profile?.displayName}_"+"${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            // Before S, the Bluetooth adapter decides the name. With no adapter the name stays
            // unset, and without the BLUETOOTH permission the profile-based name is used.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                val context = context

                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mDeviceName = "${UserManager.INSTANCE.profile?.displayName}_"+"${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"

                } else {
                    // The adapter name is used only when BLUETOOTH is granted.
                    mDeviceName = bluetoothAdapter.name

                }
            }
        }
    }

    /**
     * Paging values pass through unchanged as the skip and take query values, e.g. skip 20 and
     * take 10.
     */
    fun getElectionCode(
        skip: Int,take:Int,
        listener: IRequestListener<List<ElectionCodeResponseInfo>>
    ): Disposable {
        return service.getElectionCode(skip,take)
            .call(listener)
    }

    /**
     * lastestCodeId is sent as the latestCodeId query, beside the set id in the path.
     */
    fun getElectionCodeById(
        codeSetId : Long,lastestCodeId : Long,
        listener: IRequestListener<List<ElectionCodeSetByIdInfo>>
    ): Disposable {
        return service.getElectionCodeById(codeSetId,lastestCodeId)
            .call(listener)
    }
    fun getAllElectionCodeById(
        codeSetId : Long,
        listener: IRequestListener<ElectionAllCodeSetResponseInfo>
    ): Disposable {
        return service.getAllElectionCodeById(codeSetId)
            .call(listener)
    }

    fun getElectionHistory(
        skip: Int,take:Int,
        listener: IRequestListener<List<ElectionHistoryResponseInfo>>
    ): Disposable {
        return service.getElectionHistory(skip,take)
            .call(listener)
    }

    /**
     * Posts the order as the request body and parses the reply into ElectionClaimResponseInfo.
     */
    fun claimShopee(order: ElectionClaimBodyInfo, listener: IRequestListener<ElectionClaimResponseInfo>): Disposable =
        service.claimShopee(order)
            .call(listener)

    /**
     * The listener receives the raw ResponseBody, with no model parsing.
     */
    fun sentCodeToEmail(
        body: ElectionSentCodeToEmailBody, listener: IRequestListener<ResponseBody>
    ): Disposable {
        return service.sentCodeToEmail(body)
            .call(listener)
    }
}
