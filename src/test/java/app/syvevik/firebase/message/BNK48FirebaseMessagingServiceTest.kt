package app.syvevik.firebase.message

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.login.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BNK48FirebaseMessagingServiceTest : StandInTest() {
    @Test
    fun pushMessageBecomesANotificationThatOpensItsLink() {
        val service = Robolectric.buildService(BNK48FirebaseMessagingService::class.java).create().get()
        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage.Builder("app")
            .addData("title", "New photo")
            .addData("body", "Fan One posted a photo")
            .addData("schemeLink", "bnk48.app://timeline/content-member-timeline/7")
            .build())

        assertTrue(waitFor { manager.allNotifications.isNotEmpty() })
        val notification = manager.allNotifications.single()
        assertEquals("New photo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Fan One posted a photo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("bnk48.app://timeline/content-member-timeline/7",
            shadowOf(notification.contentIntent).savedIntent.getStringExtra("schemeLink"))
    }
}
