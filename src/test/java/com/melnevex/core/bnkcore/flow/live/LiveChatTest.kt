package com.melnevex.core.bnkcore.flow.live

import android.content.Intent
import android.view.View
import app.ui.binding.ItemPageBinding
import com.melnevex.core.bnkcore.flow.discover.textView
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.fragments.ChatProfileFragment
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.MainLivePlayerFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.LivePlayerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Chatting in a live: the chat that the room already holds shows as the player opens; a message goes
 * through the live's chat hub and back to its viewers; an empty one or a command is not sent; another
 * fan's message opens their sheet, whose Report opens the report topics under their heading.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest : StandInTest() {
    private fun MainLivePlayerFragment.field(name: String): Any? =
        MainLivePlayerFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun theRoomsChatShowsAndAMessageReachesItButAnEmptyOneOrACommandIsNotSent() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveListActivity::class.java)
            .putParcelableArrayListExtra(VideoListActivity.INFO, arrayListOf(LivePlayerModel("301")))
        val live = Robolectric.buildActivity(LiveListActivity::class.java, intent).setup().get()
        var player: MainLivePlayerFragment? = null
        assertTrue(waitWithClock {
            player = live.supportFragmentManager.find(MainLivePlayerFragment::class.java)
            player?.field("chatController") != null
        })
        assertTrue(waitWithClock { (player!!.field("signalRServicce") as SignalRForDotNetCoreService).isConnected() })
        val chat = player!!.field("chatController") as LiveChatController<*>
        // The room's earlier chat (a fan's message and a member's) is replayed as the player opens.
        assertTrue(waitWithClock { chat.chatAdapter!!.items.map { it.message }.containsAll(listOf("Good evening!", "Thanks for coming tonight")) })

        chat.textbox!!.setText("Hello from a fan")
        tap(chat.sendButton!!)
        assertTrue(waitFor { StandIn.saved("liveChats").contains("\"message\":\"Hello from a fan\"") })
        // The fan's own message shows in the chat list as it is sent.
        assertTrue(waitWithClock { chat.chatAdapter!!.items.any { it.message == "Hello from a fan" } })

        // Once the chat's delay is over, an empty box and the /chatoff command send nothing; the
        // next message goes out.
        assertTrue(waitWithClock { chat.canSendMessage })
        tap(chat.sendButton!!)
        assertTrue(waitWithClock { chat.canSendMessage })
        chat.textbox.setText("/chatoff")
        tap(chat.sendButton!!)
        assertEquals("", chat.textbox.text.toString())
        chat.textbox.setText("See you")
        tap(chat.sendButton!!)
        assertTrue(waitFor { StandIn.saved("liveChats").contains("\"message\":\"See you\"") })
        assertEquals(4, Regex("\"scheduleId\":301").findAll(StandIn.saved("liveChats")).count())
        // The hub passes a message to the live's other viewers: the fan's own shows once.
        assertEquals(1, chat.chatAdapter!!.items.count { it.message == "Hello from a fan" })

        // Another fan's message opens their sheet; its Report lists the topics under a report's heading.
        var message: View? = live.window.decorView.textView("Good evening!")
        while (message != null && !message.hasOnClickListeners()) message = message.parent as? View
        tap(message!!)
        var sheet: ChatProfileFragment? = null
        assertTrue(waitWithClock { sheet = live.supportFragmentManager.find(ChatProfileFragment::class.java); sheet?.view != null })
        tap(bindingOf<ItemPageBinding>(sheet!!).rightPanel)
        assertTrue(waitWithClock { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewWithText(it, "Spam") } != null })
        assertEquals("Report this user", texts(ShadowDialog.getLatestDialog().window!!.decorView).first())
    }
}
