package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id of this install: made once from the device's ANDROID_ID (at random when it has none)
 * and kept in the app's preferences, so it stays the same across starts.
 */
class DeviceUuidFactory(context: Context) {
    private val uuid: UUID

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        uuid = prefs.getString(KEY_DEVICE_ID, null)?.let(UUID::fromString) ?: run {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val made = if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())
            prefs.edit().putString(KEY_DEVICE_ID, made.toString()).apply()
            made
        }
    }

    fun getDeviceUuid(): UUID = uuid

    private companion object {
        const val PREFS_FILE = "device_id"
        const val KEY_DEVICE_ID = "device_id"
    }
}
