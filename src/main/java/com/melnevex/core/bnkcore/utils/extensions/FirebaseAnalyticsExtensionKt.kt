/*
 * Extension functions on FirebaseAnalytics that log one named event with parameters built by
 * ParamsBuilder, or set one user property.
 */
package com.melnevex.core.bnkcore.utils.extensions

import com.google.firebase.analytics.FirebaseAnalytics
import analytics.ParamsBuilder

fun FirebaseAnalytics.logEventAutoReconnectStreaming(scheduleId: String) {
    val params = ParamsBuilder()
    params.put("scheduleId", scheduleId)
    logEvent("USER_RECONNECTED", params.build())
}

fun FirebaseAnalytics.logEventCallServiceError(errorMessage: String) {
    val params = ParamsBuilder()
    params.put("errorMessage", errorMessage)
    logEvent("USER_CALL_SERVICE_ERROR", params.build())
}

fun FirebaseAnalytics.logEventSetNotificationDialogAction(action: String) {
    val params = ParamsBuilder()
    params.put("status", action)
    logEvent("app_allow_notification_dialog", params.build())
}

fun FirebaseAnalytics.logException(exception: Exception) {
    val params = ParamsBuilder()
    // The template turns a null cause into the text "null", while a null message is logged as an
    // empty string.
    params.put("cause", "${exception.cause}")
    params.put("message", exception.message ?: "")
    logEvent("exception", params.build())
}

fun FirebaseAnalytics.logMeetingSocketError(
    screen: String,
    message: String,
    memberName: String,
    refCode: String,
) {
    val params = ParamsBuilder()
    params.put("screen", screen)
    params.put("message", message)
    params.put("member_name", memberName)
    params.put("refCode", refCode)
    logEvent("meeting_socket_error", params.build())
}

/**
 * The given string is stored as the property value unchanged.
 */
fun FirebaseAnalytics.userAllowNotification(enabled: String) {
    setUserProperty("app_allow_notification", enabled)
}

fun FirebaseAnalytics.userSettingMemberNotificationSound(isEnable: Boolean) {
    // The boolean is stored as "on" or "off", because user properties take string values.
    setUserProperty("member_noti_sound", if (isEnable) "on" else "off")
}
