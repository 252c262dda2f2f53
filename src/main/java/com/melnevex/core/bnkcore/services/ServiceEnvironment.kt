/*
 * Process-wide singleton holding the backend mode and scheme string that the API classes read on
 * every request. setupEnvironment restores both from shared preferences at start. setMode changes
 * them and saves them, so the next start restores the same values.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import config.AppConfigs

class ServiceEnvironment {
    var mode: Mode = Mode.PROD
        private set
    var httpStat = "https://"
        private set
    private val KEY = "ANNA_MODE"
    private val HTTP_KEY = "HTTP_KEY"

    /**
     * id is what gets saved under KEY and read back in setupEnvironment, so ids 1 to 3 must keep
     * their meaning. text is sent as a request header.
     */
    enum class Mode(val id: Int, val text: String, val sign: String) {
        UAT(1, "UAT", "U"),
        DEV(2, "DEV", "D"),
        PROD(3, "PROD", "P");

        @JvmName("textOf") fun getText(): String = text
    }

    // Function forms of the properties, as callers call them.
    @JvmName("modeOf") fun getMode(): Mode = mode
    @JvmName("httpStatOf") fun getHttpStat(): String = httpStat

    fun setMode(context: Context, mode: Mode, httpStat: String) {
        this.mode = mode
        this.httpStat = httpStat
        val sharePref = SharePrefUtil(context)
        sharePref.save(KEY, mode.id)
        sharePref.save(HTTP_KEY, httpStat)
    }

    /**
     * A stored id of 1, 2 or 3 restores that mode and reports true. Any other value falls back to
     * PROD, writes it back through setMode and reports false. The callback runs before this method
     * returns.
     */
    fun setupEnvironment(context: Context, callback: (Boolean) -> Unit) {
        when (getMode(context)) {
            1 -> {
                this.mode = Mode.UAT
                this.httpStat = getHttpStat(context)
                callback.invoke(true)
            }
            2 -> {
                this.mode = Mode.DEV
                this.httpStat = getHttpStat(context)
                callback.invoke(true)
            }
            3 -> {
                // RELEASE Mode
                this.mode = Mode.PROD
                this.httpStat = getHttpStat(context)
                callback.invoke(true)
            }
            else -> {
                setMode(context,Mode.PROD,getHttpStat(context))
                callback.invoke(false)
            }
        }

    }

    /**
     * Returns the stored scheme string when one is present; otherwise AppConfigs.getBaseUrl()
     * supplies it.
     */
    private fun getHttpStat(context: Context): String {
        val sharePref = SharePrefUtil(context)
        // With nothing stored, the run-time setting (AppConfigs) names the backend.
        return if (sharePref.getString(HTTP_KEY) == null) AppConfigs.getBaseUrl() else sharePref.getString(HTTP_KEY)
    }

    private fun getMode(context: Context): Int {
        val sharePref = SharePrefUtil(context)
        return sharePref.getInt(KEY)
    }

    companion object {

        private var INSTANCE: ServiceEnvironment? = null

        val instance: ServiceEnvironment @JvmName("instance") get() = getInstance()

        /**
         * Creates the single instance on first use, so getInstance and the instance property
         * always return the same object.
         */
        fun getInstance(): ServiceEnvironment {
            if (INSTANCE == null) {
                INSTANCE = ServiceEnvironment()
            }
            return INSTANCE!!
        }
    }
}
