package com.melnevex.core.bnkcore.utils

import android.app.Activity
import android.os.Build

/**
 * What the app says about itself to its servers and screens: set once by setupConfig when the
 * Application starts, then read everywhere through getInstance() (or instance).
 */
class AppInfoUtils {
    @JvmField var APPLICATION_ID: String = ""
    @JvmField var APP_CODE: String = ""
    @JvmField var APP_NAME: String = ""
    @JvmField var VERSION_CODE: Int = 0
    @JvmField var VERSION_NAME: String = ""
    @JvmField var IS_BRAND_APP: Boolean = false
    @JvmField var IS_BNKBEAT_APP: Boolean = false
    @JvmField var PUBLIC_KEY: String = ""
    @JvmField var BASE_URL: String = ""
    @JvmField var AREA_URL: String = ""
    @JvmField var USER_AGENT: String = ""

    /** The activity on top, for the screens that open another one over it; set by whoever shows it. */
    var conTopActivity: Activity? = null

    fun getIS_BRAND_APP(): Boolean = IS_BRAND_APP
    fun getAPP_CODE(): String = APP_CODE
    fun getAPPLICATION_ID(): String = APPLICATION_ID
    fun getPUBLIC_KEY(): String = PUBLIC_KEY

    /** The app id is both the code the servers know the app by and its store id. */
    fun setupConfig(
        appId: String,
        appName: String,
        versionCode: Int,
        versionName: String,
        isBrandApp: Boolean = false,
        publicKey: String,
        baseUrl: String,
        areaUrl: String,
    ) {
        APPLICATION_ID = appId
        APP_CODE = appId
        APP_NAME = appName
        VERSION_CODE = versionCode
        VERSION_NAME = versionName
        IS_BRAND_APP = isBrandApp
        PUBLIC_KEY = publicKey
        BASE_URL = baseUrl
        AREA_URL = areaUrl
        USER_AGENT = "$appName/$versionName ($versionCode; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    companion object {
        @JvmField
        val instance = AppInfoUtils()

        @JvmStatic
        fun getInstance(): AppInfoUtils = instance
    }
}
