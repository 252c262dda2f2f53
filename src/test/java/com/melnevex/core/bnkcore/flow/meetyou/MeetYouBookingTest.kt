package com.melnevex.core.bnkcore.flow.meetyou

import android.app.Application
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.models.meetyou.JoinLobbyInfo
import com.melnevex.core.bnkcore.models.meetyou.MeetingReviewRequest
import com.melnevex.core.bnkcore.models.meetyou.MemberRounds
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.services.ClientService
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Booking a meet-you round with tickets and the PIN, entering the member's lobby, rating the call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeetYouBookingTest : SignedInBackend() {
    private val tickets get() = ClientService.instance.ticketApi

    @Test
    fun aBookedRoundLeadsToTheLobbyAndIsRatedOnce() {
        signIn()
        val slot = await<MemberRounds> { tickets.meetYouMemberRounds(502, 1, it) }.normalRound!![0].timeSlot!![0]
        val booking = RedeemMeetYouRequest(ticketId = 502, memberId = 1, timeSlotId = slot.timeSlotId!!, ticketAmount = 2, ownerPin = "111111")
        assertEquals("Incorrect PIN.", refusal<RedeemInfo> { tickets.meetYouRedeem(booking, it) }.message)

        val meeting = await<RedeemInfo> { tickets.meetYouRedeem(booking.copy(ownerPin = "123456"), it) }
        assertEquals(listOf(meeting.refCode), await<List<RedeemInfo>> { tickets.meetYouMyMeetingSchedule(10, 0, it) }.map { it.refCode })
        assertTrue(await<JoinLobbyInfo> { ClientService.instance.meetingYouAPI.joinLobby(1, it) }.signalrUrl!!.isNotEmpty())

        val review = MeetingReviewRequest(meeting.refCode!!, 5, "Lovely")
        await<ResponseBody> { ClientService.instance.meetingYouAPI.submitReview(review, it) }
        refusal<ResponseBody> { ClientService.instance.meetingYouAPI.submitReview(review, it) }
        assertEquals(listOf(meeting.refCode), await<List<RedeemInfo>> { tickets.meetYouMyMeetingHistory(10, 0, it) }.map { it.refCode })
    }
}
