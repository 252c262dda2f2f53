package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.login.StandInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat that a live room already holds, which the live player replays when it opens. */
@RunWith(RobolectricTestRunner::class)
class LiveChatHistoryTest : StandInTest() {
    @Test
    fun aScheduleGivesItsOwnChatInOrderAndAnUnknownOneFails() {
        var chat: List<ChatModelInfo>? = null
        var error: ErrorInfo? = null
        val api = ClientService.getInstance().realPublicApi
        api.getLiveChatHistory("301", object : IRequestListener<List<ChatModelInfo>> {
            override fun onComplete(result: List<ChatModelInfo>) { chat = result }
            override fun onError(errorInfo: ErrorInfo) {}
        })
        api.getLiveChatHistory("999", object : IRequestListener<List<ChatModelInfo>> {
            override fun onComplete(result: List<ChatModelInfo>) {}
            override fun onError(errorInfo: ErrorInfo) { error = errorInfo }
        })

        assertTrue(waitFor { chat != null && error != null })
        // The seed's chat comes first; in the whole run, LiveChatTest may have added to the room.
        assertEquals(listOf("Good evening!", "Thanks for coming tonight"), chat!!.take(2).map { it.message })
        assertEquals(listOf(false, true), chat!!.take(2).map { it.isMember })
        assertEquals(404, error!!.code)
    }
}
