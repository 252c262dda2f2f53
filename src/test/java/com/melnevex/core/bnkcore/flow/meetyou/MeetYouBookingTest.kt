package com.melnevex.core.bnkcore.flow.meetyou

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.binding.AppBarDetailBinding
import app.ui.binding.ButtonBarBinding
import app.ui.binding.ButtonPanelBinding3
import app.ui.binding.CardBinding
import app.ui.binding.DetailScreenBinding4
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouRatingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouVideoCallActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.RedeemQuotaActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.RedeemSuccessActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.WaitingRoomActivity
import com.melnevex.core.bnkcore.flow.meetyou.dialog.ConfirmToPrivateRoomDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.MemberRounds
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Booking a meet-you round with tickets and the PIN; the member's lobby, the call and its rating; on their screens. */
@RunWith(RobolectricTestRunner::class)
class MeetYouBookingTest : SignedInBackend() {
    private val tickets get() = ClientService.instance.ticketApi

    /** Asks for two tickets of the round, agrees to the terms and confirms with the PIN. */
    private fun book(quota: RedeemQuotaActivity, pin: String) {
        val form = bindingOf<AppBarDetailBinding>(quota)
        form.inputComment.setText("2")
        tap(form.buttonPrimary)
        val confirm = bindingOf<CardBinding>(quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)!!)
        assertFalse(confirm.secondaryButton.isEnabled)
        tap(confirm.imageView)
        tap(confirm.secondaryButton)
        enterPin(quota, pin)
    }

    /**
     * Waits while the app's clock runs on too: the screens act on answers after a delay (the PIN's
     * result 100 ms later, the call's countdowns), which a looper that only idles never reaches.
     */
    private fun settle(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); done() }

    @Test
    fun aWrongPinBooksNothingAndTheRightOneBooksTheRound() {
        signIn()
        val slot = await<MemberRounds> { tickets.meetYouMemberRounds(502, 1, it) }.normalRound!![0].timeSlot!![0]
        val quota = Robolectric.buildActivity(RedeemQuotaActivity::class.java, Intent()
            .putExtra("ticket", TicketInfo(quantity = 2, ticketSkuId = 502))
            .putExtra("member_profile", MemberProfile().apply { id = 1 })
            .putExtra("round", RoundSelected("R1", "2026-12-30", slot))).setup().get()
        book(quota, "111111")
        settle { quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)?.view?.let { texts(it).contains("Incorrect PIN.") } == true }
        tap(bindingOf<CardBinding>(quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)!!).secondaryButton)
        idleUntil { quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) == null }
        assertTrue(await<List<RedeemInfo>> { tickets.meetYouMyMeetingSchedule(10, 0, it) }.isEmpty())

        book(quota, "123456")
        settle { shadowOf(quota).peekNextStartedActivity() != null }
        val success = shadowOf(quota).nextStartedActivity
        assertEquals(RedeemSuccessActivity::class.java.name, success.component?.className)
        val meeting = success.getParcelableExtra<RedeemInfo>("redeem")!!
        assertEquals(listOf(meeting.refCode), await<List<RedeemInfo>> { tickets.meetYouMyMeetingSchedule(10, 0, it) }.map { it.refCode })
    }

    @Test
    fun theLobbyCallsTheFanOnceTheRoundIsOnAndTheCallEndsInTheRating() {
        signIn()
        val meeting = await<RedeemInfo> { tickets.meetYouRedeem(RedeemMeetYouRequest(502, 2, 9102, 1, "123456"), it) }
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val lobby = Robolectric.buildActivity(WaitingRoomActivity::class.java, Intent().putExtra("memberId", 2L)
            .putExtra("queueNo", meeting.queueNo).putExtra("refCode", meeting.refCode)).setup().get()
        settle { lobby.supportFragmentManager.fragments.any { it is ConfirmToPrivateRoomDialog } }
        tap(bindingOf<ButtonPanelBinding3>(lobby.supportFragmentManager.fragments.first { it is ConfirmToPrivateRoomDialog }).secondButton)
        val enter = shadowOf(lobby).nextStartedActivity
        assertEquals(MeetYouVideoCallActivity::class.java.name, enter.component?.className)
        assertEquals(meeting.refCode, enter.getStringExtra("refCode"))

        // The member starts the call once the fan is in the room; it ends after the booking's seconds.
        val call = Robolectric.buildActivity(MeetYouVideoCallActivity::class.java, enter).setup().get()
        settle { shadowOf(call).peekNextStartedActivity() != null }
        idleUntil { saved("meetYouRedeems").contains("callEndedAt") }
        assertTrue(saved("meetYouRedeems").contains("callEndedAt"))
        // The call over, the rating screen opens on the meeting; submit waits for a rating.
        val rated = shadowOf(call).nextStartedActivity
        assertEquals(MeetYouRatingActivity::class.java.name, rated.component?.className)
        val rating = Robolectric.buildActivity(MeetYouRatingActivity::class.java, rated).setup().get()
        val form = bindingOf<DetailScreenBinding4>(rating)
        assertFalse(form.footerLeft.isEnabled)
        form.ratingView.getChildAt(4).performClick()
        form.searchInput.setText("Lovely")
        tap(form.footerLeft)
        idleUntil { form.footerLeft.visibility == View.GONE }
        assertEquals("Thank you for rating!", form.headerTitle.text.toString())
        assertTrue(saved("meetYouReviews").contains("""{"refCode":"${meeting.refCode}","userId":1001,"score":5,"message":"Lovely"}"""))
        assertEquals(listOf(meeting.refCode), await<List<RedeemInfo>> { tickets.meetYouMyMeetingHistory(10, 0, it) }.map { it.refCode })
    }

    @Test
    fun theLobbyOfAMemberTheFanHasNoBookingWithRefusesWithTheReason() {
        signIn()
        val lobby = Robolectric.buildActivity(WaitingRoomActivity::class.java, Intent().putExtra("memberId", 1L)).setup().get()
        settle { lobby.supportFragmentManager.fragments.any { it is MeetingYouAlertDialog } }
        val alert = bindingOf<ButtonBarBinding>(lobby.supportFragmentManager.fragments.first { it is MeetingYouAlertDialog })
        assertEquals("You have no meeting with this member.", alert.messageText.text.toString())
    }
}
