/*
 * Keeps notification settings in one private SharedPreferences file behind typed get, save and
 * delete helpers. Each write uses commit, so the value is persisted and its success known when the
 * call returns. The live-sound entries are the version, expected file count, download start time
 * and downloading flag; setters here write them and LiveNotificationSoundUtil reads them back.
 * Missing entries read as 0, false, null or an empty string, depending on the getter.
 */
package com.melnevex.core.bnkcore.notification

import android.content.Context
import android.content.SharedPreferences

class NotificationPreferences(context: Context) {

    companion object {
        const val KEY_NOTIFICATION_SOUND_VERSION = "notification_sound_version"
        private const val KEY_NOTIFICATION_SOUND_COUNT = "notification_sound_count"
        private const val KEY_NOTIFICATION_SOUND_START_DOWNLOAD_TINE =
            "notification_sound_start_download_time"
        private const val KEY_NOTIFICATION_SOUND_IS_DOWNLOADING =
            "notification_sound_is_downloading"
        const val KEY_NOTIFICATION = "notification"
        const val KEY_NOTIFICATION_SOUND = "notification_sound"
        const val KEY_MEMBER_NOTIFICATION_SOUND = "member_noti_sound"
        const val KEY_NOTIFICATION_BADGE = "badge_notification"
        const val KEY_NOTIFICATION_BADGE_OPEN_VIDEO = "badge_notification_open_video"
        const val KEY_NOTIFICATION_BADGE_OPEN_WAITING = "badge_notification_open_waiting"
        const val KEY_NOTIFICATION_BADGE_OPEN_LIVE = "badge_notification_open_live"
        const val KEY_NOTIFICATION_ID = "notification_id"
    }

    /**
     * All keys below, public and private, are kept in this single file.
     */
    private var preferences: SharedPreferences =
        context.getSharedPreferences("app.syvevik", Context.MODE_PRIVATE)

    /**
     * Removes only the four live-sound keys, leaving the enabled flag untouched. Afterwards
     * getLiveNotificationSoundVersion returns "", which LiveNotificationSoundUtil treats as
     * needing a new download.
     */
    fun clearLiveNotificationSoundData() {
        delete(KEY_NOTIFICATION_SOUND_VERSION)
        delete(KEY_NOTIFICATION_SOUND_COUNT)
        delete(KEY_NOTIFICATION_SOUND_START_DOWNLOAD_TINE)
        delete(KEY_NOTIFICATION_SOUND_IS_DOWNLOADING)
    }

    fun delete(key: String): Boolean {
        return preferences.edit()
            .remove(key)
            .commit()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    /**
     * The id embeds the saved download start time, so saving a new start time gives the same sound
     * a different id. Sound "abc" with start time 42 gives live_abc_42; with no time stored, the
     * suffix is 0.
     */
    fun getLiveNotificationChannelId(soundName: String): String {
        return "live_${soundName}_${getLiveNotificationSoundStartDownloadTime()}"
    }

    fun getLiveNotificationSoundCount(): Int {
        return getInt(KEY_NOTIFICATION_SOUND_COUNT)
    }

    fun getLiveNotificationSoundStartDownloadTime(): Long {
        return getLong(KEY_NOTIFICATION_SOUND_START_DOWNLOAD_TINE)
    }

    val liveNotificationSoundVersion: String @JvmName("liveNotificationSoundVersionValue") get() = getLiveNotificationSoundVersion()

    /**
     * Returns the string exactly as setLiveNotificationSoundVersion stored it, wrapper included,
     * or "" when nothing is stored.
     */
    fun getLiveNotificationSoundVersion(): String {
        return getString(KEY_NOTIFICATION_SOUND_VERSION) ?: ""
    }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun isDownloadingLiveNotificationSound(): Boolean {
        return getBoolean(KEY_NOTIFICATION_SOUND_IS_DOWNLOADING, false)
    }

    /**
     * Defaults to true, so live sounds count as enabled until explicitly turned off.
     */
    fun isLiveNotificationSoundEnable(): Boolean {
        return getBoolean(KEY_NOTIFICATION_SOUND, true)
    }

    fun save(key: String, value: Boolean): Boolean {
        return preferences.edit()
            .putBoolean(key, value)
            .commit()
    }

    fun setDownloadingLiveNotificationSound(isDownloading: Boolean): Boolean {
        return save(KEY_NOTIFICATION_SOUND_IS_DOWNLOADING, isDownloading)
    }

    fun setLiveNotificationSoundCount(count: Int) {
        save(KEY_NOTIFICATION_SOUND_COUNT, count)
    }

    fun setLiveNotificationSoundEnable(isEnable: Boolean) {
        save(KEY_NOTIFICATION_SOUND, isEnable)
    }

    fun setLiveNotificationSoundStartDownloadTime(startDownloadTime: Long) {
        save(KEY_NOTIFICATION_SOUND_START_DOWNLOAD_TINE, startDownloadTime)
    }

    /**
     * The version is stored wrapped, so "5" is saved as W/"5". Even an empty version therefore
     * stores a non-blank string.
     */
    fun setLiveNotificationSoundVersion(version: String) {
        save(KEY_NOTIFICATION_SOUND_VERSION, "W/\"$version\"")
    }

    /**
     * The save overloads differ only in the typed put they call. A key must later be read with the
     * matching getter, since SharedPreferences throws ClassCastException when, say, an Int entry
     * is read with getLong.
     */
    fun save(key: String, value: Int): Boolean {
        return preferences.edit().putInt(key, value)
            .commit()
    }

    fun save(key: String, value: Long): Boolean {
        return preferences.edit().putLong(key, value)
            .commit()
    }

    fun save(key: String, value: String): Boolean {
        return preferences.edit().putString(key, value)
            .commit()
    }
}
