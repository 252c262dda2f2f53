/*
 * Keeps the access token, refresh token and expiry date in SharePrefUtil storage, and refreshes
 * them on a main-looper Handler shortly before the stored expiry. The single shared instance comes
 * from the companion and must get a Context through initial or initialIfNot first, because the
 * getters, setters and scheduler use preferences with !! or the lateinit handler. A successful
 * refreshToken stores the new values, reports the device, cancels any pending run and schedules
 * the next one. run is the scheduled entry point and starts another refresh. A theater token is
 * kept both in preferences and in a separate in-memory field, and each has its own accessors.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.RefreshTokenInfo
import com.melnevex.core.bnkcore.models.UserDeviceInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.toDate
import okhttp3.ResponseBody

/**
 * The instance is itself the Runnable posted to the handler, so removeCallbacks(this) in
 * internalCancel finds the pending refresh.
 */
class TokenManager : Runnable {
    private val ACCESS_TOKEN = "ACCESS_TOKEN"
    private val THEATER_TOKEN = "THEATER_TOKEN"
    private val REFRESH_TOKEN = "REFRESH_TOKEN"
    private val EXPIRE_DATE = "EXPIRE_DATE"
    private val USER_AGENT = "USER_AGENT"

    /**
     * Set while a refresh request is in flight, and cleared on every response path; refreshToken
     * ignores calls while it is set.
     */
    private var isRequestBusy = false
    private lateinit var mHandler: Handler
    private var mContext: Context? = null
    /**
     * True from scheduling until run fires or internalCancel clears it; while set,
     * refreshTokenSchedule posts nothing.
     */
    private var isInSchedule = false
    private var mInfoRequestListener: List<IRequestListener<AuthenResponseInfo>> = emptyList()
    private var mUnregisNotiListener: IRequestListener<AuthenResponseInfo>? = null
    private var preferences : SharePrefUtil? = null
    /**
     * Only setTheaterToken writes this field and only the theaterToken property reads it; the copy
     * in preferences is separate.
     */
    private var theaterTokenInMemory: String? = ""


    fun getTheaterToken(): String? {
        return preferences!!.getString(THEATER_TOKEN)
    }

    fun getAccessToken(): String? {
        return preferences!!.getString(ACCESS_TOKEN)
    }

    // Property forms of the getters, as callers read them (theaterToken: the in-memory field).
    val accessToken: String? @JvmName("accessTokenValue") get() = getAccessToken()
    val refreshToken: String? @JvmName("refreshTokenValue") get() = getRefreshToken()
    val theaterToken: String? @JvmName("theaterTokenValue") get() = theaterTokenInMemory

    companion object {
        @JvmName("instanceOf") fun getInstance(): TokenManager = instance
        private val TAG = "TokenManager"
        var INSTANCE: TokenManager? = null
        /**
         * Created on first access and then reused, so every call returns the same object.
         */
        val instance: TokenManager
            get() {
                if (null == INSTANCE) {
                    INSTANCE = TokenManager()
                }
                return INSTANCE!!
            }
    }

    /**
     * Calls initial only when the handler, the context or the preferences is missing, so repeated
     * calls after setup do nothing.
     */
    fun initialIfNot(context: Context) {
        if (!::mHandler.isInitialized || mContext == null || preferences == null) {
            initial(context)
        }
    }

    /**
     * Sends the upper-cased brand and the model for the current profile id, or -1 when no profile
     * is loaded. It is skipped when the brand-app flag is set, and both response callbacks ignore
     * the result.
     */
    private fun postDeviceInfo() {
        val deviceInfo = UserDeviceInfo()
        deviceInfo.deviceModel = Build.BRAND.uppercase() + " " + Build.MODEL
        deviceInfo.deviceName = ""
        if(!AppInfoUtils.getInstance().getIS_BRAND_APP()) {
            ClientService.getInstance().getRealUserAPI().postUserDevice(UserManager.getInstance().getProfile()?.id
                    ?: -1L, deviceInfo, object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                }
                override fun onComplete(result: ResponseBody) {
                }
            })
        }
    }

    /**
     * Must run before any preference access or scheduling; calling it again replaces the handler
     * and the storage.
     */
    fun initial(context: Context) {
        mHandler = Handler(context.mainLooper)
        mContext = context
        preferences =
            SharePrefUtil(context)
    }

    /**
     * Does nothing when a run is already pending or no expiry date is stored.
     */
    @Synchronized
    private fun refreshTokenSchedule() {
        if (!isInSchedule) {
            val exprireDate = getExprireDate()
            if (exprireDate != null) {
                isInSchedule = true
                // postAtTime expects the uptime clock, so the wall-clock refresh time is converted
                val refreshAt = exprireDate.toDate().minusSeconds(30).millis
                mHandler.postAtTime(this, SystemClock.uptimeMillis() + (refreshAt - System.currentTimeMillis()))
            }
        }
    }

    /**
     * Clears the pending flag before refreshing, so the success path can schedule again.
     */
    override fun run() {
        isInSchedule = false
        refreshToken(null)
    }

    /**
     * A call made while a request is in flight returns without invoking callback. Errors and token
     * expiry only report false and clear the busy flag, so no new run is scheduled from them.
     */
    fun refreshToken(callback: ((Boolean) -> Unit)? = null) {
        if (!isRequestBusy) {
            isRequestBusy = true
            ClientService.getInstance().realUserAPI.refreshToken(instance.getRefreshToken().orEmpty(), object : IRequestListener<RefreshTokenInfo> {
                override fun onComplete(result: RefreshTokenInfo) {
                    instance.setToken(result.token, result.refreshToken, result.expireDate)
                    postDeviceInfo()
                    callback?.invoke(true)
                    isRequestBusy = false
                    // Call Scheduler
                    internalCancel()
                    refreshTokenSchedule()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback?.invoke(false)
                    isRequestBusy = false
                }

                override fun onTokenExpired(errorInfo: String) {
                    callback?.invoke(false)
                    isRequestBusy = false
                }
            })
        }
    }

    fun setCallback(callback: IRequestListener<AuthenResponseInfo>) {
        // Builds a new list with the listener appended, so registering the same listener twice
        // keeps both entries.
        mInfoRequestListener = mInfoRequestListener + callback
    }

    fun setTheaterToken_2(token: String?): Boolean {
        return preferences!!.save(THEATER_TOKEN, token)
    }

    fun setTheaterToken(token: String?) {
        theaterTokenInMemory = token
    }

    fun setUnregisCallback(callback: IRequestListener<AuthenResponseInfo>) {
        mUnregisNotiListener = callback
    }

    fun setToken(authorizeModel: AuthenResponseInfo): Boolean {
        return setToken(authorizeModel.token,authorizeModel.refreshToken,authorizeModel.expireDate)
    }

    /**
     * Saves the access token, the refresh token and the expiry in that order and stops at the
     * first save that fails, returning false; saves that already succeeded stay stored.
     */
    fun setToken(accessToken: String?, refreshToken: String?, expiredDate: String?): Boolean {
        return if (preferences!!.save(ACCESS_TOKEN, accessToken)) {
            if (preferences!!.save(REFRESH_TOKEN, refreshToken)) {
                if (preferences!!.save(EXPIRE_DATE, expiredDate)) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    fun getRefreshToken(): String? {
        return preferences!!.getString(REFRESH_TOKEN)
    }

    fun getExprireDate(): String? {
        return preferences!!.getString(EXPIRE_DATE)
    }

    fun getUserAgent(): String? {
        return preferences!!.getString(USER_AGENT)
    }

    fun delAccessToken(){
        // Uses a safe call, so before initial this does nothing instead of throwing.
        preferences?.save(ACCESS_TOKEN, null)
    }

    private fun internalCancel() {
        isInSchedule = false
        mHandler.removeCallbacks(this)
    }

    fun onDestroy() {
        internalCancel()
    }

    /**
     * Stops the scheduled refresh but leaves the stored tokens in place.
     */
    fun onLogout() {
        internalCancel()
        if (UserManager.getInstance().getAcallBack() != null) {
            UserManager.getInstance().checkAc()
        }
    }
}
