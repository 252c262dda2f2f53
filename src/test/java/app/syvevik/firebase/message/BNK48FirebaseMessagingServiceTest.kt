package app.syvevik.firebase.message

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.signIn
import com.melnevex.core.bnkcore.flow.live.waitWithClock
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BNK48FirebaseMessagingServiceTest : StandInTest() {
    /**
     * The intent that tapping the notification of a push message with the link starts; the
     * notification shows the message's title and text, and plays the sound it names as the file
     * that the app downloaded for it from the backend.
     */
    private fun tapOnNotification(link: String, sound: String = ""): Intent {
        val service = Robolectric.buildService(BNK48FirebaseMessagingService::class.java).create().get()
        val notifications = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(notifications)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "News").addData("body", "Tap to see")
            .addData("schemeLink", link).addData("sound", sound).build())
        val shown = { manager.allNotifications.filter { shadowOf(it.contentIntent).savedIntent.getStringExtra("schemeLink") == link } }
        assertTrue(waitFor { shown().isNotEmpty() })
        val notification = shown().single()
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tap to see", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        if (sound.isNotEmpty()) {
            val file = File(LiveNotificationSoundUtil.getSoundsDirectory(service), "$sound.wav")
            assertEquals("RIFF", file.readText().take(4))
            assertEquals(file.getUriProvider(service), notifications.getNotificationChannel(notification.channelId).sound)
        }
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aTappedNotificationOpensItsScreenOnTheFirstStartAndOverTheHomeScreen() {
        signIn()
        // The app starts from the tap, for the first time since sign-in.
        val home = Robolectric.buildActivity(MainActivity::class.java, tapOnNotification("bnk48.app://my-ticket", "chime")).setup().visible()
        assertTrue(waitWithClock { shadowOf(home.get()).peekNextStartedActivity()?.component?.className == MyTicketsActivity::class.java.name })
        shadowOf(home.get()).clearNextStartedActivities()

        // The home screen is on top when the next one is tapped.
        home.newIntent(tapOnNotification("bnk48.app://performance/"))
        assertTrue(waitWithClock { shadowOf(home.get()).peekNextStartedActivity()?.component?.className == TheatersAndConcertsActivity::class.java.name })
        // Under them the home screen sets up its tabs once the members list has come: waited for, so
        // that a late list does not set them up in the next test, on that test's app.
        assertTrue(waitWithClock { home.get().supportFragmentManager.findFragmentByTag("tab1")?.isAdded == true })
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackend() {
        signIn()
        Robolectric.buildService(BNK48FirebaseMessagingService::class.java).create().get().onNewToken("token-of-a-new-install")
        assertTrue(StandIn.saved("pushTokens").contains("\"token-of-a-new-install\":1001"))
    }
}
