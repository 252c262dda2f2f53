package com.melnevex.core.bnkcore.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the app's switches from Remote Config. Each getter fetches, then hands the value to the
 * callback (string values as they are stored, so callers can compare with "false"). The in-app
 * defaults leave every feature on, nothing under maintenance and no watermark.
 */
class FirebaseRemoteConfigUtils {
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(DEFAULTS) }

    private fun fetch(onDone: () -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { onDone() }
    }

    fun getIsNoxEnabled(context: Context, callback: (String) -> Unit) =
        fetch { callback(remoteConfig.getString(NOX_ENABLED)) }

    fun getIsSecondScreenEnabled(context: Context, callback: (String) -> Unit) =
        fetch { callback(remoteConfig.getString(SECOND_SCREEN_ENABLED)) }

    fun getIs2FaEnabled(context: Context, callback: (Boolean) -> Unit) =
        fetch { callback(remoteConfig.getBoolean(TWO_FA_ENABLED)) }

    fun getIsTokenXEnabled(context: Context, callback: (Boolean?) -> Unit) =
        fetch { callback(remoteConfig.getBoolean(TOKEN_X_ENABLED)) }

    fun getIsMeetYouMenuEnabled(context: Context, callback: (Boolean) -> Unit) =
        fetch { callback(remoteConfig.getBoolean(MEET_YOU_MENU_ENABLED)) }

    /** The version under store review, whose build hides the store-sensitive screens. */
    fun getAppReviewVersion(context: Context, callback: (String) -> Unit) =
        fetch { callback(remoteConfig.getString(APP_REVIEW_VERSION)) }

    fun getShippingFeeJSON(context: Context, callback: (String) -> Unit) =
        fetch { callback(remoteConfig.getString(SHIPPING_FEE_JSON)) }

    fun getAppMaintenanceStatus(context: Context, callback: (Boolean?, String?) -> Unit) =
        fetch {
            callback(remoteConfig.getBoolean(APP_MAINTENANCE), remoteConfig.getString(APP_MAINTENANCE_MESSAGE))
        }

    /** Position (0 to 3), whether it moves, and opacity of the watermark, in that order. */
    fun getWaterMark(context: Context, callback: (Array<String?>) -> Unit) =
        fetch {
            callback(arrayOf(remoteConfig.getString(WATERMARK_POSITION),
                remoteConfig.getString(WATERMARK_MOVING), remoteConfig.getString(WATERMARK_OPACITY)))
        }

    companion object {
        const val NOX_ENABLED = "is_nox_enabled"
        const val SECOND_SCREEN_ENABLED = "is_second_screen_enabled"
        const val TWO_FA_ENABLED = "is_2fa_enabled"
        const val TOKEN_X_ENABLED = "is_token_x_enabled"
        const val MEET_YOU_MENU_ENABLED = "is_meet_you_menu_enabled"
        const val APP_REVIEW_VERSION = "app_review_version"
        const val SHIPPING_FEE_JSON = "shipping_fee_json"
        const val APP_MAINTENANCE = "app_maintenance"
        const val APP_MAINTENANCE_MESSAGE = "app_maintenance_message"
        const val WATERMARK_POSITION = "watermark_position"
        const val WATERMARK_MOVING = "watermark_moving"
        const val WATERMARK_OPACITY = "watermark_opacity"

        private val DEFAULTS = mapOf<String, Any>(
            NOX_ENABLED to "true", SECOND_SCREEN_ENABLED to "true", TWO_FA_ENABLED to false,
            TOKEN_X_ENABLED to false, MEET_YOU_MENU_ENABLED to true, APP_MAINTENANCE to false,
            WATERMARK_POSITION to "0", WATERMARK_MOVING to "false", WATERMARK_OPACITY to "0.2",
        )
    }
}
