/*
 * Runs the meet-you flow end to end on a signed-in backend: booking, the lobby, the call, the
 * rating and My meetings. Each step builds the next activity from the intent the previous one
 * started, which it reads through Robolectric's shadows. Delayed work runs through settle, which
 * moves the main looper's clock on in 500 ms steps. Some tests book straight through the ticket
 * API and then open only the screen under test; afterwards, stored records are read through saved
 * and the ticket API. The RecyclerView rows are bound by hand through row, so taps reach the
 * listeners the adapter sets.
 */
package com.melnevex.core.bnkcore.flow.meetyou

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppBarDetailBinding
import app.ui.binding.AppBarRecyclerBinding
import app.ui.binding.CameraRecordBinding
import app.ui.binding.CardPairBinding
import app.ui.binding.DialogBinding
import app.ui.binding.ListFooterBinding
import app.ui.binding.PagerScreenBinding
import app.ui.binding.RecyclerViewBinding
import app.ui.binding.RecyclerWithRefreshBinding
import app.ui.binding.ScreenHomeBinding
import app.ui.binding.TextImageItemBinding
import app.ui.binding.TextRecyclerBinding
import app.ui.binding.TextViewBinding
import app.ui.binding.ViewVideoBinding
import app.ui.binding.ButtonBarBinding
import app.ui.binding.DialogConfirmToPrivateRoomBinding
import app.ui.binding.CardBinding
import app.ui.binding.ActivityMeetYouRatingBinding
import app.ui.binding.ActivityMyMeetingBinding
import app.ui.binding.MeetingRoomBinding
import app.ui.binding.RecyclerLayoutBinding
import app.ui.binding.TabPagerBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.discover.holder
import com.melnevex.core.bnkcore.flow.discover.textView
import com.melnevex.core.bnkcore.flow.filter.fragments.FillterFragment
import com.melnevex.core.bnkcore.flow.filter.fragments.FilterPickerFragment
import com.melnevex.core.bnkcore.flow.meetyou.activities.ChooseMemberActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.ChooseTicketActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.DevicesCheckingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.SelectRoundActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouRatingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MeetYouVideoCallActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.MyMeetingActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.RedeemQuotaActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.RedeemSuccessActivity
import com.melnevex.core.bnkcore.flow.meetyou.activities.WaitingRoomActivity
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MyMeetingPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.dialog.ConfirmToPrivateRoomDialog
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.flow.meetyou.fragments.ChooseMemberFragment
import com.melnevex.core.bnkcore.flow.meetyou.fragments.MyMeetingFragment
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.profile.touch
import com.melnevex.core.bnkcore.flow.meetyou.fragments.RoundListFragment
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Booking a meet-you round with tickets and the PIN; the member's lobby, the call and its rating; on their screens. */
@RunWith(RobolectricTestRunner::class)
class MeetYouBookingTest : SignedInBackend() {
    /**
     * A getter, so each use reads ClientService.instance at that moment, after signIn has run.
     */
    private val tickets get() = ClientService.instance.ticketApi

    /** Asks for two tickets of the round, agrees to the terms and confirms with the PIN. */
    private fun book(quota: RedeemQuotaActivity, pin: String) {
        // The comment field takes the ticket count, here 2.
        val form = bindingOf<AppBarDetailBinding>(quota)
        form.inputComment.setText("2")
        tap(form.buttonPrimary)
        // The confirm dialog is found by its class name as tag; the !! fails the test if it is not
        // showing.
        val confirm = bindingOf<CardBinding>(quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)!!)
        // Confirming stays disabled until the terms are accepted.
        assertFalse(confirm.secondaryButton.isEnabled)
        // The terms tick's word takes the tap.
        touch(confirm.rootView.textView("Accept the terms")!!)
        tap(confirm.secondaryButton)
        enterPin(quota, pin)
    }

    /**
     * Waits while the app's clock runs on too: the screens act on answers after a delay (the PIN's
     * result 100 ms later, the call's countdowns), which a looper that only idles never reaches.
     */
    private fun settle(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); done() }

    /** Signed in, with the members that the app loads as it starts: the meet-you screen. */
    private fun meetYou(): MeetYouActivity {
        signIn()
        // The callback is empty; the members arrive later, so bnkList is polled before the screen
        // that reads them is built.
        UserManager.instance.loadMemberprofiles {}
        // == true counts a null list the same as an empty one, as not loaded yet.
        idleUntil { UserManager.instance.bnkList?.isNotEmpty() == true }
        return Robolectric.buildActivity(MeetYouActivity::class.java).setup().get()
    }

    /** A list's row at position, bound by the list's own adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's own
        // holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is built and bound apart from the list's layout, so any position can be read
        // even when its row is off screen; its views carry the adapter's bound listeners.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    /** On the member chooser that the screen `from` opened, taps the member named; the round screen that opens. */
    private fun chooseMember(from: Activity, name: String): SelectRoundActivity {
        // nextStartedActivity takes the intent off the queue, so a later call sees the next screen
        // started.
        val chooser = Robolectric.buildActivity(ChooseMemberActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        var members: RecyclerView? = null
        // Polls until the chooser fragment exists and its list has at least one row.
        settle {
            members = chooser.supportFragmentManager.fragments.filterIsInstance<ChooseMemberFragment>().firstOrNull()?.let { bindingOf<ListFooterBinding>(it).listView }
            // Elvis binds tighter than >, so a missing fragment, list or adapter counts as zero
            // rows.
            members?.adapter?.itemCount ?: 0 > 0
        }
        // Every row is bound, and the first whose texts contain the name is picked; first() fails
        // the test if none does.
        val member = (0 until members!!.adapter!!.itemCount).map { row(members!!, it) }.first { texts(it.itemView).contains(name) }
        tap(bindingOf<TextImageItemBinding>(member).container)
        return Robolectric.buildActivity(SelectRoundActivity::class.java, shadowOf(chooser).nextStartedActivity).setup().get()
    }

    /** Taps the first time slot of the round screen's first day; the screen that it opens. */
    private fun firstSlot(rounds: SelectRoundActivity): android.content.Intent {
        var days: RecyclerView? = null
        settle {
            days = rounds.supportFragmentManager.fragments.filterIsInstance<RoundListFragment>().firstOrNull()?.let { bindingOf<RecyclerViewBinding>(it).recyclerView }
            days?.adapter?.itemCount ?: 0 > 0
        }
        // The first day's row holds its own list of slots, and that inner list's first slot is
        // tapped.
        val slots = bindingOf<TextRecyclerBinding>(days!!.holder(0)).recyclerList
        tap(bindingOf<TextViewBinding>(slots.holder(0)).textView)
        // An intent is returned, not a screen, because the slot opens different screens: the quota
        // form after an event, the ticket chooser after a banner.
        return shadowOf(rounds).nextStartedActivity
    }

    @Test
    fun theLobbyCallsTheFanOnceTheRoundIsOnAndTheCallEndsInTheRating() {
        signIn()
        // The booking is made straight through the ticket API with the PIN that the booking test
        // accepts, so the lobby has a meeting to open.
        val meeting = await<RedeemInfo> { tickets.meetYouRedeem(RedeemMeetYouRequest(502, 2, 9102, 1, "123456"), it) }
        // Camera and microphone are granted before the lobby and the call are built.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The extras carry the booked queue number and reference code.
        val lobby = Robolectric.buildActivity(WaitingRoomActivity::class.java, Intent().putExtra("memberId", 2L)
            .putExtra("queueNo", meeting.queueNo).putExtra("refCode", meeting.refCode)).setup().get()
        settle { lobby.supportFragmentManager.fragments.any { it is ConfirmToPrivateRoomDialog } }
        // The dialog's second button accepts entering the private room.
        tap(bindingOf<DialogConfirmToPrivateRoomBinding>(lobby.supportFragmentManager.fragments.first { it is ConfirmToPrivateRoomDialog }).secondButton)
        val enter = shadowOf(lobby).nextStartedActivity
        assertEquals(MeetYouVideoCallActivity::class.java.name, enter.component?.className)
        // The call screen must receive the same reference code as the booking.
        assertEquals(meeting.refCode, enter.getStringExtra("refCode"))

        // The member starts the call once the fan is in the room; it ends after the booking's seconds.
        val call = Robolectric.buildActivity(MeetYouVideoCallActivity::class.java, enter).setup().get()
        // Polls until the call screen starts its next screen, which happens once the call is over.
        settle { shadowOf(call).peekNextStartedActivity() != null }
        // The call's end is recorded in the stored redeem, which the screen may write after it has
        // moved on, so this is polled too.
        idleUntil { saved("meetYouRedeems").contains("callEndedAt") }
        assertTrue(saved("meetYouRedeems").contains("callEndedAt"))
        // The call over, the rating screen opens on the meeting; submit waits for a rating.
        val rated = shadowOf(call).nextStartedActivity
        assertEquals(MeetYouRatingActivity::class.java.name, rated.component?.className)
        val rating = Robolectric.buildActivity(MeetYouRatingActivity::class.java, rated).setup().get()
        val form = bindingOf<ActivityMeetYouRatingBinding>(rating)
        // Submit stays disabled until a star is chosen.
        assertFalse(form.footerLeft.isEnabled)
        // Child index 4 is the fifth star, which is stored as score 5.
        form.ratingView.getChildAt(4).performClick()
        form.searchInput.setText("Lovely")
        tap(form.footerLeft)
        // The submit button hides once the rating has been sent.
        idleUntil { form.footerLeft.visibility == View.GONE }
        assertEquals("Thank you for rating!", form.headerTitle.text.toString())
        // The stored review must match exactly, with this booking's code and user 1001.
        assertTrue(saved("meetYouReviews").contains("""{"refCode":"${meeting.refCode}","userId":1001,"score":5,"message":"Lovely"}"""))
        // History lists only this meeting, now marked Completed.
        assertEquals(listOf(meeting.refCode to "Completed"), await<List<RedeemInfo>> { tickets.meetYouMyMeetingHistory(10, 0, it) }.map { it.refCode to it.statusMessage })
    }

    @Test
    fun theLobbyOfAMemberTheFanHasNoBookingWithRefusesWithTheReason() {
        signIn()
        // No booking is made in this test, so the lobby for member 1 has nothing to open.
        val lobby = Robolectric.buildActivity(WaitingRoomActivity::class.java, Intent().putExtra("memberId", 1L)).setup().get()
        settle { lobby.supportFragmentManager.fragments.any { it is MeetingYouAlertDialog } }
        val alert = bindingOf<ButtonBarBinding>(lobby.supportFragmentManager.fragments.first { it is MeetingYouAlertDialog })
        assertEquals("You have no meeting with this member.", alert.messageText.text.toString())
    }

    @Test
    fun aTicketOpensItsEventTheMemberChooserAndTheRoundsAndBooksTheSlotWithTheRightPinOnly() {
        val meetYou = meetYou()
        val held = bindingOf<PagerScreenBinding>(meetYou).recyclerView
        // The fan holds exactly one ticket.
        settle { held.adapter?.itemCount == 1 }
        tap(bindingOf<CardPairBinding>(row(held, 0)).innerLayout)
        val event = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(meetYou).nextStartedActivity).setup().get()
        // Polls until the event has loaded its title, so its action button acts on loaded data.
        settle { bindingOf<ScreenHomeBinding>(event).textView.text.toString() == "Meet-You Online December" }
        tap(bindingOf<ScreenHomeBinding>(event).actionButton)

        val rounds = chooseMember(event, "Mira")
        val quota = Robolectric.buildActivity(RedeemQuotaActivity::class.java, firstSlot(rounds)).setup().get()
        // A wrong PIN books nothing.
        book(quota, "111111")
        // The ?.let is null until the dialog's view exists, and == true treats that as not shown
        // yet.
        settle { quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)?.view?.let { texts(it).contains("Incorrect PIN.") } == true }
        tap(bindingOf<CardBinding>(quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)!!).secondaryButton)
        // Polls until the old dialog is gone, since book looks the dialog up by the same tag and
        // would otherwise find the stale one.
        idleUntil { quota.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) == null }
        // The wrong PIN left the schedule empty.
        assertTrue(await<List<RedeemInfo>> { tickets.meetYouMyMeetingSchedule(10, 0, it) }.isEmpty())

        book(quota, "123456")
        // The right PIN starts the success screen after a delay, so that start is polled for.
        settle { shadowOf(quota).peekNextStartedActivity() != null }
        // The booking's round and the queue's date, read in the form the screens parse.
        val booked = bindingOf<DialogBinding>(Robolectric.buildActivity(RedeemSuccessActivity::class.java, shadowOf(quota).nextStartedActivity).setup().get())
        // The footer text is passed as the message, so a failure shows what was read.
        assertTrue(booked.footerText.text.toString(), booked.footerText.text.contains("with Mira\non 30 December 2026 at "))
        // One booking is on the schedule, for member id 1, the one chosen as Mira.
        assertEquals(listOf(1L to "Booked"), await<List<RedeemInfo>> { tickets.meetYouMyMeetingSchedule(10, 0, it) }.map { it.memberId to it.statusMessage })

        // My meetings list the booking with its round, the first of its day.
        tap(bindingOf<PagerScreenBinding>(meetYou).footerLayout)
        val mine = Robolectric.buildActivity(MyMeetingActivity::class.java, started(meetYou, MyMeetingActivity::class.java)).setup().get()
        var schedule: RecyclerView? = null
        settle {
            // The pager may hold several pages; only those with views are read, and the one
            // showing exactly one row is taken.
            schedule = mine.supportFragmentManager.fragments.filterIsInstance<MyMeetingFragment>().filter { it.view != null }
                .map { bindingOf<RecyclerWithRefreshBinding>(it).recyclerView }.firstOrNull { it.adapter?.itemCount == 1 }
            schedule != null
        }
        assertTrue(rowTexts(schedule!!).toString(), rowTexts(schedule!!).contains("Round : 1 (GMT+7:00)"))
    }

    @Test
    fun theLastMinuteBannerOpensItsMembersRoundsAndTheFansTickets() {
        val meetYou = meetYou()
        val banners = bindingOf<PagerScreenBinding>(meetYou).pager
        settle { banners.childCount > 0 }
        // A banner opens the member chooser straight from the meet-you screen, with no event
        // screen in between.
        tap(banners.getChildAt(0))
        val rounds = chooseMember(meetYou, "Pim")
        // Here the slot opens the ticket chooser instead of the quota form.
        val choose = Robolectric.buildActivity(ChooseTicketActivity::class.java, firstSlot(rounds)).setup().get()
        val held = bindingOf<AppBarRecyclerBinding>(choose).list
        settle { held.adapter?.itemCount == 1 }
        assertTrue(texts(row(held, 0).itemView).contains("Meet-You Ticket"))
        tap(bindingOf<CardPairBinding>(row(held, 0)).innerLayout)
        val quota = shadowOf(choose).nextStartedActivity
        assertEquals(RedeemQuotaActivity::class.java.name, quota.component?.className)
        // The picked round's slot id reaches the quota form inside the round extra.
        assertEquals(9301L, quota.getParcelableExtra<RoundSelected>("round")!!.timeSlot!!.timeSlotId)
    }

    @Test
    fun aMessageToTheLobbyChatShowsInItsList() {
        signIn()
        // Booking member 1 matches the lobby's memberId below.
        val meeting = await<RedeemInfo> { tickets.meetYouRedeem(RedeemMeetYouRequest(502, 1, 9001, 1, "123456"), it) }
        val lobby = Robolectric.buildActivity(WaitingRoomActivity::class.java, Intent().putExtra("memberId", 1L)
            .putExtra("queueNo", meeting.queueNo).putExtra("refCode", meeting.refCode)).setup()
        val chat = bindingOf<ViewVideoBinding>(lobby.get()).controls
        // Sending waits until the chat reports it is connected.
        settle { chat.textCaption.text.toString() == "Chat connected" }
        chat.inputField.setText("See you soon")
        // The middle panel sends the typed message.
        tap(chat.panelMiddle)
        settle { rowTexts(chat.recyclerList).count { it == "See you soon" } == 1 }
        // The hub hands it to the lobby's other fans: the fan's own row stays the only one.
        Thread.sleep(2000)
        settle { true }
        assertEquals(1, rowTexts(chat.recyclerList).count { it == "See you soon" })
        // The fan leaves the lobby, which ends its connection to the hub.
        lobby.pause().stop().destroy()
    }

    @Test
    fun aBookedMeetingIsJoinedThroughTheDevicesCheckIntoItsLobby() {
        val meetYou = meetYou()
        val meeting = await<RedeemInfo> { tickets.meetYouRedeem(RedeemMeetYouRequest(502, 1, 9001, 1, "123456"), it) }
        // The fan lets the app use the camera and the microphone, as the devices check asks.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The success screen is opened on the booking made just above.
        val booked = Robolectric.buildActivity(RedeemSuccessActivity::class.java, Intent().putExtra("redeem", meeting)).setup().get()
        // The negative button leads into the devices check, which meet-you starts for a result.
        tap(bindingOf<DialogBinding>(booked).negativeButton)
        val check = shadowOf(meetYou).nextStartedActivityForResult
        assertEquals(DevicesCheckingActivity::class.java.name, check.intent.component?.className)
        // Robolectric lists that start among the started screens too: taken off, the next one there is the lobby.
        assertSame(check.intent, shadowOf(meetYou).nextStartedActivity)
        val devices = Robolectric.buildActivity(DevicesCheckingActivity::class.java, check.intent).setup().get()
        val form = bindingOf<CameraRecordBinding>(devices)
        // Both taps come first; the record button is only checked as enabled after them.
        tap(form.previewLayout)
        tap(form.bottomLayout)
        assertTrue(form.recordButton.isEnabled)
        tap(form.recordButton)
        // The devices screen's result code is handed back to meet-you, as if that screen had
        // returned, so meet-you goes on to the lobby.
        shadowOf(meetYou).receiveResult(check.intent, shadowOf(devices).resultCode, null)
        settle { shadowOf(meetYou).peekNextStartedActivity() != null }
        val lobby = shadowOf(meetYou).nextStartedActivity
        assertEquals(WaitingRoomActivity::class.java.name, lobby.component?.className)
        // -1 as the default makes a missing memberId extra fail the check.
        assertEquals(meeting.refCode to 1L, lobby.getStringExtra("refCode") to lobby.getLongExtra("memberId", -1))
    }

    @Test
    fun myMeetingsRecreatedReloadTheListsTheyShow() {
        signIn()
        // Recreated straight after setup, so the refresh must reach the restored pages and not the
        // first ones.
        val mine = Robolectric.buildActivity(MyMeetingActivity::class.java).setup().recreate().get()
        // The booking is made after the screen has loaded, so it only shows once the lists reload.
        await<RedeemInfo> { tickets.meetYouRedeem(RedeemMeetYouRequest(502, 1, 9001, 1, "123456"), it) }
        // As the end of a call has the screen do.
        (bindingOf<ActivityMyMeetingBinding>(mine).viewPager.adapter as MyMeetingPagerAdapter).refreshScreen()
        // Done once any page with a view shows the single booking.
        settle {
            mine.supportFragmentManager.fragments.filterIsInstance<MyMeetingFragment>().filter { it.view != null }
                .any { bindingOf<RecyclerWithRefreshBinding>(it).recyclerView.adapter?.itemCount == 1 }
        }
    }

    @Test
    fun theCallsFilterPickerRecreatedStillTakesAPickedFilter() {
        // setup() returns the controller, which is kept so the screen can be recreated later.
        val call = Robolectric.buildActivity(MeetYouVideoCallActivity::class.java, Intent().putExtra("memberId", 2L)).setup()
        // The camera button has no listener at first, so this polls until one is set.
        settle { bindingOf<MeetingRoomBinding>(call.get()).cameraButton.hasOnClickListeners() }
        tap(bindingOf<MeetingRoomBinding>(call.get()).cameraButton)
        // The phone turns while the picker is open; on its Filters page the fan picks White.
        val picker = call.recreate().get().supportFragmentManager.fragments.first { it is FilterPickerFragment }
        // The page whose TAB argument is 1 is the Filters page.
        val filters = picker.childFragmentManager.fragments.filterIsInstance<FillterFragment>().first { it.requireArguments().getInt("TAB") == 1 }
        // The second filter row is White.
        tap(bindingOf<RecyclerLayoutBinding>(filters).recyclerView.holder(1).itemView)
        // The picker's title shows the filter just picked.
        assertEquals("White", bindingOf<TabPagerBinding>(picker).titleText.text.toString())
    }
}
