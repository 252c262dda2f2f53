/*
 * Receives Firebase Cloud Messaging pushes, turns each one into a system notification and a badge
 * event, and registers refreshed push tokens with the user API. onMessageReceived takes the title,
 * body, link, image and sound from the notification payload or, failing that, the data map. It
 * resolves the sound through LiveNotificationSoundUtil inside launch and hands everything to
 * showNotification. On API 26+ showNotification prunes stale sound channels, creates the channel
 * to post on, then builds and posts a notification whose tap opens MainActivity. onNewToken posts
 * the new token to the register endpoint, but only when a profile and an access token are stored.
 */
package app.syvevik.firebase.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap

import app.syvevik.R

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.notification.NotificationSound
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.toJson
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class BNK48FirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Counted per service instance and passed to setNumber. The shown code never resets or
     * decrements it, and other service instances keep their own count.
     */
    private var mNotificationCount = 0

    companion object {
        /**
         * Shared by all instances, so each post gets a new id starting at 1. Because ids are not
         * reused, a new push adds a notification instead of replacing an earlier one. The same id
         * is also the PendingIntent request code.
         */
        private val NOTIFICATION_ID_COUNTER = AtomicInteger(0)
    }

    private fun showNotification(
        title: String, body: String, schemeLink: String, imageUrl: String?,
        notificationSound: com.melnevex.core.bnkcore.notification.NotificationSound
    ) {
        val notificationId = NOTIFICATION_ID_COUNTER.incrementAndGet()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // Determine channel ID
        val channelId = if (notificationSound.soundUri != null) {
            // Live notifications use the channel stored for this sound
            if (schemeLink.contains("live")) {
                val notificationPrefs = com.melnevex.core.bnkcore.notification.NotificationPreferences(this)
                notificationPrefs.getLiveNotificationChannelId(notificationSound.name)
            } else {
                // Other custom sounds get a fresh id on every post; for example, sound "cheer" at
                // millis 12345 gives "cheer_12345". On API 26+ a channel's sound cannot be changed
                // once it exists, so reusing an id would keep its first sound.
                notificationSound.name + "_" + System.currentTimeMillis()
            }
        } else {
            "default"
        }
        
        // on api 26 and more remove existing channels that match the sound name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val soundName = if (notificationSound.soundUri != null) {
                notificationSound.name
            } else {
                "default"
            }
            // Exact, case-insensitive match on the bare sound name. Earlier "_<millis>" channels of
            // the same sound are removed too, once none of their notifications is still shown.
            // When no custom sound is given, the "default" channel is kept and its notifications stay.
            val activeChannelIds = notificationManager.activeNotifications.map { it.notification.channelId }
            // Take soundName "cheer" and channelId "cheer_200": channels "cheer" and "CHEER" are
            // deleted, "cheer_100" only if no shown notification uses it, "cheer_200" stays, and
            // "cheer_x1" stays because its suffix is not all digits. With no custom sound the
            // filter is false for every channel, so nothing is deleted.
            notificationManager.notificationChannels?.filter {
                notificationSound.soundUri != null && (it.id.equals(soundName, true) ||
                    (it.id != channelId && it.id !in activeChannelIds &&
                        it.id.startsWith(soundName + "_") &&
                        it.id.substringAfter(soundName + "_").all { c -> c.isDigit() }))
            }?.forEach {
                notificationManager.deleteNotificationChannel(it.id)
            }
        }
        // on api 26 and more create notification channel with custom sound
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For a reused channel id, a new name and description from a later push replace the
            // old ones. Its sound and importance do not change.
            val channelName = if (notificationSound.soundUri != null && schemeLink.contains("live")) {
                "Live ${title}"
            } else {
                "Default"
            }
            
            // High importance allows heads-up display. Like the sound, it is fixed once a channel
            // exists, so "default" keeps the settings it was first created with.
            val importance = NotificationManager.IMPORTANCE_HIGH
            
            val channel = NotificationChannel(
                channelId,
                channelName,
                importance
            ).apply {
                description = if (notificationSound.soundUri != null && schemeLink.contains("live")) {
                    "Live notification for $title"
                } else {
                    "Firebase Cloud Messaging"
                }
                setShowBadge(true)
                canShowBadge()
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // The first value is a delay, then on/off times alternate: wait 100 ms, vibrate
                // 200, pause 300, vibrate 400, pause 500.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                
                // ตั้งค่าเสียงและ channel settings
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                
                if (notificationSound.soundUri != null) {
                    // System UI plays channel sounds from its own process. It is granted read
                    // access to the sound URI before the channel refers to it.
                    grantSoundPermission(notificationSound.soundUri)
                    // ใช้เสียงจาก URI
                    setSound(notificationSound.soundUri, audioAttributes)
                } else {
                    // With no custom sound, the channel uses the device's default notification
                    // sound.
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                }
            }

            // create notification channel
            notificationManager.createNotificationChannel(channel)
        }

        //create notification 
        val builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(createContentIntent(notificationId, schemeLink))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_noti_tran_2)
            .setLargeIcon(
                AppCompatResources.getDrawable(this, R.drawable.ic_noti_tran_2)?.toBitmap()
            )
            .setColor(getColorEx(this, R.color.colorDarkBlueSpace))
            .setLights(Color.RED, 1000, 300)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setNumber(++mNotificationCount)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)
            )

        // Only set sound for API < 26 (API >= 26 uses channel sound)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26 there are no channels, so the sound is set on the notification itself,
            // with the same System UI grant.
            if (notificationSound.soundUri != null) {
                grantSoundPermission(notificationSound.soundUri)
                builder.setSound(notificationSound.soundUri)
            } else {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
        }
        
        // Handle image notification
        if (!imageUrl.isNullOrBlank()) {
            try {
                // A failed download only drops the picture: the IOException is printed and
                // reported to Crashlytics, and the BigTextStyle set above stays. A malformed
                // imageUrl throws MalformedURLException, which is an IOException, so it lands here
                // too.
                val url = URL(imageUrl)
                // The instrumented connection lets Performance Monitoring record the download. The
                // read blocks whatever thread runs this code.
                val ingStream = (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).getInputStream()
                val image = ingStream.use { BitmapFactory.decodeStream(it) }
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigPicture(image)
                bigPictureStyle.setSummaryText(body)
                builder.setStyle(bigPictureStyle)

            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        
        // Each id is new, so this adds a notification rather than updating an existing one.
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * The link travels as the "schemeLink" extra for MainActivity to read. Distinct request codes
     * keep each notification's PendingIntent apart, so FLAG_UPDATE_CURRENT cannot overwrite one
     * link with another. From API 31 a mutability flag is required.
     */
    private fun createContentIntent(notificationId: Int, schemeLink: String): PendingIntent {
        val bundle = Bundle()
        bundle.putString("schemeLink", schemeLink)

        val notifyIntent = Intent(this, MainActivity::class.java)
        notifyIntent.putExtras(bundle)
        // If MainActivity is already on top, it gets this intent through onNewIntent instead of a
        // new instance being created.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return PendingIntent.getActivity(
            this,
            notificationId,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
    
    private fun grantSoundPermission(soundUri: Uri?) {
        // A null URI grants nothing.
        if (soundUri == null) return
        
        // Grant permission to System UI
        grantUriPermission("com.android.systemui", soundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        
        // Notification fields win over data keys, and if both are missing the value is an empty
        // string. For example, a data-only message with a "title" key uses that key's value.
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        
        // Try to get notification details from notification payload first, then from data payload
        val title = notification?.title ?: data["title"] ?: ""
        val body = notification?.body ?: data["body"] ?: ""
        val schemeLink = data["schemeLink"] ?: ""
        // A missing imageUrl becomes "", which showNotification's isNullOrBlank check treats as no
        // image.
        val imageUrl = data["imageUrl"] ?: ""
        
        // Handle custom sound if provided in notification or data payload
        val customSound = notification?.sound ?: data["sound"] ?: ""
        
        launch {
            val soundUtil = LiveNotificationSoundUtil(this@BNK48FirebaseMessagingService)
            // showNotification runs only after the sound lookup returns, both inside launch.
            val notificationSound = soundUtil.getNotificationSound(customSound)
            
            // Show notification using the sound
            showNotification(
                title,
                body,
                schemeLink,
                imageUrl,
                notificationSound
            )
        }
        
        // Set badge notification for specific scheme links
        when (val scheme = data["schemeLink"]) {
            "bnk48.app://my-ticket" -> {
                NotificationPreferences(applicationContext).save("badge_notification", true)
                val badgeNotification = BadgeNotification(false, scheme)
                EventBus.getDefault().post(badgeNotification)
            }
            null ->{
                // Do nothing
            }
            else -> {
                if (scheme.contains("content-member-batch-thankyou")) {
                    NotificationPreferences(applicationContext).save("badge_notification", true)
                    val badgeNotification = BadgeNotification(false, scheme)
                    EventBus.getDefault().post(badgeNotification)
                } else if (scheme.contains("bnk48.app://timeline/content-member-timeline")) {
                    NotificationPreferences(applicationContext).save("badge_notification", true)
                    val badgeNotification = BadgeNotification(false, scheme)
                    EventBus.getDefault().post(badgeNotification)
                } else if (scheme.contains("bnk48.app://theater-live")) {
                    NotificationPreferences(applicationContext).save("badge_notification", true)
                    val badgeNotification = BadgeNotification(false, scheme)
                    EventBus.getDefault().post(badgeNotification)
                } else if(scheme.contains("bnk48.app://theater-playback")) {
                    NotificationPreferences(applicationContext).save("badge_notification", true)
                    val badgeNotification = BadgeNotification(false, scheme)
                    EventBus.getDefault().post(badgeNotification)
                } else {
                    val badgeNotification = BadgeNotification(false, scheme)
                    EventBus.getDefault().post(badgeNotification)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only the event is logged, never the token itself.
        Log.d("Firebase", "Refreshed token")
        // Register push token using the token parameter directly
        registerPushToken(token)
    }

    /**
     * Sends the token only when a profile and an access token are stored. Otherwise it returns
     * without sending, and nothing here retries.
     */
    private fun registerPushToken(firebaseToken: String) {
        // Both managers are initialised with this service's context before their instances are
        // read.
        UserManager.initial(this)
        TokenManager.getInstance().initial(this)
        UserManager.getInstance().profile?.let { profile ->
            val userId = profile.id
            val accessToken =
                TokenManager.getInstance().accessToken?.let { "Bearer $it" } ?: return
            val androidId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // The brand is upper-cased and joined to the model with a space, e.g. "acme" and "X1"
            // give "ACME X1".
            val deviceModel = Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
            val host = when (ServiceEnvironment.getInstance().mode) {
                ServiceEnvironment.Mode.PROD -> getString(R.string.url_user_api)
                ServiceEnvironment.Mode.UAT -> getString(R.string.url_user_api_stg)
                else -> getString(R.string.url_user_api_dev)
            }
            // A new client is built for each registration, with 30-second connect, read and write
            // timeouts.
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

            val body = NotificationRegisterBody(fcmToken = firebaseToken)
            val requestBody =
                toJson(body).toRequestBody("application/json".toMediaTypeOrNull())

            // The mode's host names a server of its own: the token goes to the backend that the
            // app is set to (ServiceEnvironment's base address), as every other request does.
            val request = Request.Builder()
                .url("${ServiceEnvironment.getInstance().httpStat}user/$userId/push-notification/register")
                .addHeader(BaseAPI.AUTHORIZATION, accessToken)
                .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader(
                    BaseAPI.ENVIRONMENT,
                    ServiceEnvironment.getInstance().mode.text
                )
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader("BNK48-Device-Id", androidId)
                .addHeader("BNK48-Device-Model", deviceModel)
                .post(requestBody)
                .build()

            // The call runs synchronously through the Performance Monitoring wrapper. Any
            // exception, including a timeout, becomes null and ends the method silently. A
            // response of any status is only closed, which releases its connection.
            val response = runCatching {
                FirebasePerfOkHttpClient.execute(client.newCall(request))
            }.getOrNull() ?: return
            response.close()
        }
    }
}
