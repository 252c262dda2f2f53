/*
 * Resolves the sound to use for live notifications: a local file in the sounds directory whose
 * name matches, otherwise a sound from the server's sound list that is then downloaded into that
 * directory. getNotificationSound is the entry point. When no local file matches, it calls
 * getNotificationSoundFromApi, which calls getNotificationSoundList and then
 * downloadNotificationSound. Errors from the list fetch and the download come back as an
 * errorMessage on the returned NotificationSound rather than as exceptions. Progress, and whether
 * a new download is needed, are judged by comparing the files on disk with the count and version
 * kept in NotificationPreferences; clearLiveNotificationData wipes both.
 */
package com.melnevex.core.bnkcore.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.getInternalDirectory
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import com.melnevex.core.bnkcore.utils.extensions.toObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class LiveNotificationSoundUtil(private val context: Context) {

    /**
     * Supplies the stored sound count, version, enabled flag and downloading flag that the methods
     * below read.
     */
    private var notiPreferences: NotificationPreferences = NotificationPreferences(context)

    /**
     * Runs on the IO dispatcher and returns the same object it was given, filled in. soundUri
     * comes from a successful result and errorMessage from a failed one. version is copied from
     * preferences even when the result holds a failure. A thrown exception skips those assignments
     * and leaves only an errorMessage prefixed "Download sound error:".
     */
    private suspend fun downloadNotificationSound(sound: NotificationSound): NotificationSound {
        return withContext(Dispatchers.IO) {
            try {
                val downloadFileUrl = sound.downloadFileUrl(context)
                val result = DownloadFileUtil().downloadFile(
                    context,
                    downloadFileUrl,
                    sound.name,
                    getSoundsDirectory(context)
                )
                sound.soundUri = result.getOrNull()
                sound.errorMessage = result.exceptionOrNull()?.message
                sound.version = notiPreferences.getLiveNotificationSoundVersion()
            } catch (e: IOException) {
                sound.errorMessage = "Download sound error: ${e.message}"
            } catch (e: HttpException) {
                sound.errorMessage = "Download sound error: ${e.message}"
            } catch (e: Throwable) {
                sound.errorMessage = "Download sound error: ${e.message}"
            }
            sound
        }
    }

    /**
     * Reached only when no local file matches. A failed list fetch returns early with a new
     * NotificationSound carrying the error. An empty list (for example after a non-2xx reply) or a
     * list without the name gives the mismatch message.
     */
    private suspend fun getNotificationSoundFromApi(soundName: String): NotificationSound =
        withContext(Dispatchers.IO) {
            val sounds = try {
                getNotificationSoundList()
            } catch (e: Throwable) {
                return@withContext NotificationSound(soundName).apply {
                    errorMessage = "Get sound list error: ${e.message}"
                }
            }
            // Names are matched exactly, case included; if the list repeats a name, the first
            // entry wins.
            sounds.firstOrNull { it.name == soundName }?.run {
                downloadNotificationSound(this)
            } ?: NotificationSound(soundName).apply {
                errorMessage = "Sound name does not match any sound list from api"
            }
        }

    /**
     * Builds a new OkHttpClient and one authenticated GET on every call, then parses the body into
     * the sounds list.
     */
    private suspend fun getNotificationSoundList(): List<NotificationSound> =
        withContext(Dispatchers.IO) {
            val token =
                "Bearer ${TokenManager.instance.accessToken}"
            // With no profile loaded, the URL carries -1 as the user id, as in
            // .../user/-1/notification/sound.
            val userId = UserManager.instance.getProfile()?.id ?: -1
            val mode = ServiceEnvironment.instance.mode
            // UAT and PROD map to their own host strings; every other mode uses the dev host.
            val host = when (mode) {
                ServiceEnvironment.Mode.UAT -> context.getString(R.string.host_uat)
                ServiceEnvironment.Mode.PROD -> context.getString(R.string.host_prod)
                else -> context.getString(R.string.host_dev)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

            // Headers carry the bearer token, user agent, environment text, app code, the device's
            // ANDROID_ID, and the uppercased brand followed by the model.
            val request = Request.Builder()
                .url("${ServiceEnvironment.instance.httpStat}$host/user/$userId/notification/sound")
                .addHeader(BaseAPI.AUTHORIZATION, token)
                .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.instance.USER_AGENT)
                .addHeader(BaseAPI.ENVIRONMENT, mode.text)
                .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
                .addHeader(
                    "BNK48-Device-Id",
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                )
                .addHeader(
                    "BNK48-Device-Model",
                    "${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                )
                .build()

            // A non-2xx response leaves the result as an empty list; errors are passed on to the
            // caller.
            var response: Response? = null
            var result: List<NotificationSound> = emptyList()
            try {
                // Goes through the Firebase Performance wrapper so the call is traced; it runs
                // synchronously on this IO thread.
                response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (response.isSuccessful) {
                    val data = response.body?.string() ?: ""
                    // A missing body is parsed as an empty string, and a null result from toObject
                    // or a null sounds field both give an empty list.
                    result = data.toObject(NotificationSoundList::class.java)?.sounds ?: emptyList()
                }
            } finally {
                // Closing in finally releases the connection even when reading or parsing the body
                // throws.
                response?.close()
            }
            result
        }

    /**
     * Resets all live-sound state: the four preference keys, the downloaded files, the app's
     * private "notification" directory and, on Android 8.0 and later, every notification channel
     * of the app.
     */
    fun clearLiveNotificationData() {
        notiPreferences.clearLiveNotificationSoundData()
        getSoundsDirectory(context).deleteRecursively()
        context.getDir("notification", Context.MODE_PRIVATE).deleteRecursively()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.notificationChannels.isNotEmpty()) {
                val channelSize = notificationManager.notificationChannels?.size ?: 0
                // notificationChannels is read again on each pass. Counting down from the last
                // index keeps i inside the list as it shrinks by one per deletion, whereas
                // counting up would skip every other channel.
                for (i in channelSize - 1 downTo 0) {
                    notificationManager.notificationChannels?.get(i)?.also {
                        notificationManager.deleteNotificationChannel(
                            it.id
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives the share of expected sounds already on disk as a percentage. For example, 3 files
     * against a stored count of 12 gives 300 / 12 = 25.0.
     */
    val downloadPercentage: Float
        get() {
            val totalCount = notiPreferences.getLiveNotificationSoundCount()
            val currentCount = getSoundsDirectory(context).listFiles()?.size ?: 0
            return (currentCount * 100).toFloat() / totalCount
        }

    /**
     * A disabled setting, a blank name or "default" returns a NotificationSound named "Default"
     * without touching disk or network. Otherwise, a file whose name minus its extension equals
     * soundName is served through getUriProvider with the stored version. Only when no such file
     * or URI exists does the method go to the server.
     */
    suspend fun getNotificationSound(soundName: String): NotificationSound =
        withContext(Dispatchers.IO) {
            if (!notiPreferences.isLiveNotificationSoundEnable() || soundName.isBlank() || soundName == "default") {
                NotificationSound("Default")
            } else {
                getSoundsDirectory(context).listFiles()?.firstOrNull { it.nameWithoutExtension == soundName }
                    ?.getUriProvider(context)?.let { soundUri ->
                        NotificationSound(soundName).apply {
                            version = notiPreferences.getLiveNotificationSoundVersion()
                            this.soundUri = soundUri
                        }
                    } ?: getNotificationSoundFromApi(soundName)
            }
        }

    /**
     * Reads the flag kept in NotificationPreferences; nothing in this class sets it.
     */
    fun isDownloading(): Boolean {
        return notiPreferences.isDownloadingLiveNotificationSound()
    }

    /**
     * True when no version is stored (never saved or cleared), when the sounds directory is empty
     * or cannot be listed, or when the file count differs from the stored count. For example, 11
     * files against a count of 12 asks for a new download.
     */
    fun isShouldNewDownloadLiveNotificationSound(): Boolean {
        return when {
            notiPreferences.getLiveNotificationSoundVersion().isBlank() -> true
            getSoundsDirectory(context).listFiles()?.size.let {
                val downloadedFileCount = it ?: 0
                downloadedFileCount == 0 || downloadedFileCount != notiPreferences.getLiveNotificationSoundCount()
            } -> true
            else -> false
        }
    }

    companion object {
        /**
         * Reachable without an instance, so code outside this class resolves the same directory
         * that the instance methods list, fill and delete.
         */
        fun getSoundsDirectory(context: Context): File {
            return context.getInternalDirectory("notification/sounds")
        }
    }
}
