/*
 * Exercises the ticket screens against the signed-in backend that SignedInBackend sets up. The
 * flows covered are listing and transferring tickets, exchanging them, redeeming global codes,
 * claiming shop orders, resetting and changing the wallet PIN, and the wallet's QR code. Most
 * tests open a screen from the home screen's profile tab, then build each following screen from
 * the intent the previous one started, because Robolectric does not launch started activities
 * itself. Outcomes are checked on screen and again through the ticket API with held, or in saved
 * backend data, so each test shows both what the fan sees and what the server kept. boundRow,
 * later, type and shownDialog are helpers shared by several tests.
 */
package com.melnevex.core.bnkcore.flow.ticket

import org.junit.Assert.assertNotEquals
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.facebook.drawee.view.SimpleDraweeView
import android.widget.LinearLayout
import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import app.ui.binding.QrScannerBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.melnevex.core.bnkcore.flow.ticket.fragments.TransferTicketByQRFragment
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import java.io.File
import org.robolectric.annotation.GraphicsMode
import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppBarBinding
import app.ui.binding.AppBarDetailBinding
import app.ui.binding.ActivityMyCodeBinding
import app.ui.binding.DialogExchangeTicketConfirmBinding
import app.ui.binding.CardBinding
import app.ui.binding.ItemChangeTicketBinding
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.ActivityPinCodeBinding
import app.ui.binding.ActivityGlobalRedeemHistoryBinding
import app.ui.binding.PageLayoutBinding
import app.ui.binding.ActivityTransferTicketReviewBinding
import app.ui.binding.ActivityUseTicketBinding
import app.ui.binding.ActivityChangeableTicketBinding
import app.ui.binding.SearchDialogBinding
import app.ui.binding.SettingsScreenBinding
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.ActivityChooseNewTicketBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSettingActivity
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.profile.openFromProfile
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.ChangeableTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.ChooseNewTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.ExchangeTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.ForgotPinActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemHistoryActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.NewTicketDetailActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TicketDetailActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.UseTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ExchangeTicketConfirmDialog
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ButtonRecyclerBinding
import app.ui.binding.CardEditBinding
import app.ui.binding.ActivityAddTicketBinding
import app.ui.binding.DialogAddTicketBinding
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketDialogFragment
import app.ui.binding.ActivityTransferTicketProcessBinding
import app.res.SecondaryResIds
import app.res.R
import app.ui.binding.DialogChooseTicketTypeBinding
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ChooseTicketTypeDialogFragment
import app.ui.binding.FragmentMyTicketsBinding
import app.ui.binding.TabbedListScreenBinding
import app.ui.binding.SearchFormBinding
import app.ui.binding.TabbedToolbarBinding
import bindings.GlobalRedeemCodeBinding
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemSuccessActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.fragments.TransferTicketByIdFragment
import app.ui.binding.LoginFormBinding
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketReviewActivity
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ListGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.RedeemCodeGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.MyTicketsFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.MyTicketsHistoryFragment
import databinding.FragmentMyTicketsHistoryBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.flow.live.viewWithText
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.MemberFiltersWhiteVersionActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import cn.pedant.SweetAlert.SweetAlertDialog

/** My tickets, transferring one with the wallet PIN, and global redeem codes, through their screens from the home screen's profile tab. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest : SignedInBackend() {
    /**
     * Declared as a getter, so each use reads ClientService.instance again rather than keeping an
     * API object from before a later signIn.
     */
    private val tickets get() = ClientService.instance.ticketApi

    /** Signs in on the sign-in screen and taps the row of the home screen's profile tab; the screen it opens. */
    private inline fun <reified T : Activity> fromProfile(row: (FragmentNewMyProfileBinding) -> View): T = openFromProfile(profileTab(home()), row)

    /**
     * Asks the ticket API for page 0 with up to 20 entries and returns the quantity of the first
     * entry with this SKU. A SKU that is not listed counts as 0, and so does a null quantity.
     * Tests call it after each transfer, exchange or claim to prove the server's count as well as
     * the screen's.
     */
    private fun held(skuId: Long): Long =
        await<List<TicketInventoryModel>> { tickets.getTicketInventory(0, 20, it) }.firstOrNull { it.ticketSkuId == skuId }?.quantity ?: 0

    @Test
    fun myTicketsAreListedAndTwoMoveToAnotherWalletWithTheirFeeOnlyWithTheOwnersPin() {
        // sectionY is the profile row that opens My tickets.
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        // The list holds two rows: row 0 is the theater ticket and row 1 is the meet-you ticket.
        idleUntil { list.list.adapter?.itemCount == 2 }
        assertTrue(rowTexts(list.list).containsAll(listOf("Theater Show Ticket", "Meet-You Ticket")))
        // The open exchange takes the fan's three theater tickets, so the exchange banner says so.
        idleUntil { list.subtitleText.text.toString() == "3 Exchangeable Tickets" }
        // The exchange banner's container is shown once the exchangeable count has loaded.
        assertEquals(View.VISIBLE, list.container.visibility)

        // The meet-you ticket's page sends it on by the receiver's wallet code.
        tap(boundRow(list.list, 1))
        // started gives back the intent that mine started for this class, so the detail screen is
        // built with the same extras.
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, started(mine, TicketDetailActivity::class.java)).setup().get()
        // ": 2" is the meet-you quantity held, which matches held(502) further down.
        idleUntil { bindingOf<PageLayoutBinding>(detail).labelTen.text.toString() == ": 2" }
        tap(bindingOf<PageLayoutBinding>(detail).layoutRelativeB)
        val transfer = Robolectric.buildActivity(TransferTicketActivity::class.java, started(detail, TransferTicketActivity::class.java)).setup().get()
        // LoginFormBinding.bind reads the fields from the fragment's view.
        val byId = LoginFormBinding.bind(transfer.supportFragmentManager.fragments.filterIsInstance<TransferTicketByIdFragment>().single().requireView())
        // A mistyped wallet code is refused with the reason.
        byId.inputField.setText("W9999")
        tap(byId.submitButton)
        // The loading dialog shows first, with no content text, until the answer replaces it.
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.let { it.isShowing && it.contentText != null } == true }
        assertEquals("No wallet has this code.", (ShadowDialog.getLatestDialog() as SweetAlertDialog).contentText)
        // The refusal is dismissed so that the next answer's dialog becomes the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        byId.inputField.setText("W1002")
        tap(byId.submitButton)
        val process = Robolectric.buildActivity(TransferTicketProcessActivity::class.java, started(transfer, TransferTicketProcessActivity::class.java)).setup().get()
        // The meet-you ticket costs 10 cookies a ticket to send: 20 for both.
        val form = bindingOf<ActivityTransferTicketProcessBinding>(process)
        assertEquals("( 10 cookies per ticket)", form.feedbackNoteText.text.toString())
        form.feedbackEditText.setText("2")
        // The total updates as soon as the amount is typed, before anything is sent.
        assertEquals("20", form.feedbackCountText.text.toString())
        tap(form.feedbackButton)
        // With the wrong PIN, a ConfirmDialogFragment refuses the transfer, and both tickets stay
        // in the sender's wallet.
        enterPin(process, "000000")
        idleUntil { process.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) != null }
        // The refusal dialog is found by its class name used as a tag.
        val refusal = process.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) as DialogFragment
        assertTrue(texts(refusal.requireView()).contains("Incorrect PIN."))
        assertEquals(2L, held(502))

        refusal.dismiss()
        // The clock is moved on two seconds so that the dismissal and any delayed work finish
        // before the button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(form.feedbackButton)
        enterPin(process, "123456")
        val review = bindingOf<ActivityTransferTicketReviewBinding>(Robolectric.buildActivity(TransferTicketReviewActivity::class.java, started(process, TransferTicketReviewActivity::class.java)).setup().get())
        // The review screen repeats the 20-cookie fee.
        assertEquals("20", review.statFourText.text.toString())
        assertEquals(0L, held(502))
        // The sender's cookie balance, stored under user id 1001, now reads 280.
        assertTrue(saved("balances").contains("\"1001\":280"))
        // My tickets' history tab shows the transfer with its fee.
        assertTrue(history(mine, "Transfer ticket").containsAll(listOf("Meet-You Ticket", "20 cookies", "W1002")))
        // After signing in as the receiver, held reads the receiver's inventory, which now holds
        // the two tickets; this works because tickets is a getter.
        signIn("friend@example.com", "friend1234")
        assertEquals(2L, held(502))
    }

    /** The texts of My tickets' history tab, once it shows a row of this transaction type. */
    private fun history(mine: MyTicketsActivity, type: String): List<String> {
        // Tab 1 is the history tab. Its rows load after the tap, so they are read only once a row
        // shows the wanted transaction type.
        tap(bindingOf<TabbedToolbarBinding>(mine).tabs.getTabAt(1)!!.view)
        val rows = bindingOf<FragmentMyTicketsHistoryBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsHistoryFragment>().single()).myTicketsHistoryRvTicketsHistory
        idleUntil { rowTexts(rows).contains(type) }
        return rowTexts(rows)
    }

    /** The ticket's page, from the first row of My tickets, sends it on by the receiver's wallet code: the transfer's screen. */
    private fun transferProcess(mine: MyTicketsActivity, list: FragmentMyTicketsBinding): TransferTicketProcessActivity {
        // Row 0 is the theater ticket, whose detail reads ": 3". The valid wallet code leads
        // straight to the transfer's process screen.
        tap(boundRow(list.list, 0))
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, started(mine, TicketDetailActivity::class.java)).setup().get()
        idleUntil { bindingOf<PageLayoutBinding>(detail).labelTen.text.toString() == ": 3" }
        tap(bindingOf<PageLayoutBinding>(detail).layoutRelativeB)
        val transfer = Robolectric.buildActivity(TransferTicketActivity::class.java, started(detail, TransferTicketActivity::class.java)).setup().get()
        val byId = LoginFormBinding.bind(transfer.supportFragmentManager.fragments.filterIsInstance<TransferTicketByIdFragment>().single().requireView())
        byId.inputField.setText("W1002")
        tap(byId.submitButton)
        return Robolectric.buildActivity(TransferTicketProcessActivity::class.java, started(transfer, TransferTicketProcessActivity::class.java)).setup().get()
    }

    @Test
    fun theMemberChosenInATransfersFilterComesBackToTheTransfer() {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        val process = transferProcess(mine, list)
        val form = bindingOf<ActivityTransferTicketProcessBinding>(process)
        // bannerImage opens the member filter from the transfer screen.
        tap(form.bannerImage)
        // visible() is called as well as setup() so the list lays out its rows, where viewWithText
        // can then find a name.
        val filter = Robolectric.buildActivity(MemberFiltersWhiteVersionActivity::class.java, started(process, MemberFiltersWhiteVersionActivity::class.java)).setup().visible().get()
        val screen = bindingOf<TabbedListScreenBinding>(filter)
        // The list shows the BNK48 members; the fan picks Noon.
        var noon: View? = null
        // later moves the app's clock on while polling, because the member list arrives after a
        // delay.
        later { noon = viewWithText(screen.list, "Noon"); noon != null }
        // The text view has no click listener of its own, so the loop climbs to the first parent
        // that has one, which is the row's clickable view.
        while (!noon!!.hasOnClickListeners()) noon = noon!!.parent as View
        tap(noon!!)
        // filterBar applies the choice and returns to the transfer screen, whose name field then
        // shows the chosen member.
        tap(screen.filterBar)
        later { form.feedbackNameText.text.toString() == "Noon" }
        // The transfer goes with her: the sender's history keeps the member.
        form.feedbackEditText.setText("1")
        tap(form.feedbackButton)
        enterPin(process, "123456")
        started(process, TransferTicketReviewActivity::class.java)
        // The last entry of user 1001's saved history is the transfer just made.
        val sent = JsonParser.parseString(saved("ticketHistory")).asJsonObject.getAsJsonArray("1001").last().asJsonObject
        // memberId is saved as a JSON array that holds the chosen member's id, 2.
        assertEquals("[2]", sent.get("memberId").toString())
    }

    @Test
    fun aRedeemCodeFillsTheWalletOnce() {
        // The profile tab is kept so that My tickets can be reopened from it at the end.
        val tab = profileTab(home())
        val screen = openFromProfile<GlobalRedeemCodeActivity>(tab) { it.sectionM }
        tap(bindingOf<GlobalRedeemCodeBinding>(screen).badgeLayout)
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<RedeemCodeGlobalRedeemDialogFragment>().single()
        // Types a code into the ask dialog and taps its action. The toast record is reset first,
        // so any toast found afterwards belongs to this call. It returns the list dialog showing
        // what the code gives, or null when the code is refused.
        fun lookUp(code: String = "HELLO2026"): ListGlobalRedeemDialogFragment? {
            ShadowToast.reset()
            bindingOf<CardEditBinding>(ask).inputEdit.setText(code)
            tap(bindingOf<CardEditBinding>(ask).actionButton)
            // The wait ends on either outcome: a child list dialog or a refusal toast.
            idleUntil { ask.childFragmentManager.fragments.isNotEmpty() || ShadowToast.getLatestToast() != null }
            return ask.childFragmentManager.fragments.filterIsInstance<ListGlobalRedeemDialogFragment>().singleOrNull()
        }
        // A mistyped code is refused with the reason.
        assertNull(lookUp("HELLO2062"))
        assertEquals("This code is not valid.", ShadowToast.getTextOfLatestToast())
        val found = lookUp()!!
        assertEquals("Welcome gift", bindingOf<ButtonRecyclerBinding>(found).titleView.text.toString())
        tap(bindingOf<ButtonRecyclerBinding>(found).button)
        // Redeeming starts the success screen.
        started(screen, GlobalRedeemSuccessActivity::class.java)
        // SKU 501, the theater ticket that the code gives, now counts 4.
        assertEquals(4L, held(501))

        // The history lists the code with the date it was redeemed, as the screen writes dates.
        tap(bindingOf<GlobalRedeemCodeBinding>(screen).footerLayout)
        val history = bindingOf<ActivityGlobalRedeemHistoryBinding>(Robolectric.buildActivity(GlobalRedeemHistoryActivity::class.java, started(screen, GlobalRedeemHistoryActivity::class.java)).setup().get())
        idleUntil { history.recyclerView.adapter?.itemCount == 1 }
        val shown = rowTexts(history.recyclerView)
        // The pattern wants two digits, a three-letter word, four digits and a 24-hour time, so a
        // date in any other layout fails. The message prints every row's text.
        assertTrue(shown.toString(), shown.contains("Welcome gift") && shown.any { Regex("\\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}").matches(it) })

        // The code is spent: the screen says so and offers nothing to redeem.
        assertNull(lookUp())
        assertEquals("This code has already been used.", ShadowToast.getTextOfLatestToast())
        // The count is still 4, so the refused second try added nothing.
        assertEquals(4L, held(501))
        // My tickets' history shows the code's ticket as received.
        assertTrue(history(openFromProfile<MyTicketsActivity>(tab) { it.sectionY }, "Receive ticket").contains("Theater Show Ticket"))
    }

    @Test
    fun aShopOrderAddedFromMyTicketsJoinsThemOnce() {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        // The header's frame opens the add-ticket screen.
        tap(list.header.frameLayout)
        val add = Robolectric.buildActivity(AddTicket::class.java, started(mine, AddTicket::class.java)).setup().get()
        val form = bindingOf<ActivityAddTicketBinding>(add)
        // Fills in an order number and a fixed buyer name, then taps the claim.
        fun send(order: String = "SH2001") {
            form.firstEditText.setText(order)
            form.secondEditText.setText("FanOne")
            tap(form.frameItem.frameLayout)
        }
        // Waits for the ConfirmDialogFragment tagged with its class name and returns its texts
        // joined. It then dismisses the dialog and moves the clock on two seconds, so a later
        // lookup by the same tag finds the next dialog rather than this one.
        fun refusal(): String {
            idleUntil { add.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) != null }
            val dialog = add.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) as DialogFragment
            return texts(dialog.requireView()).joinToString().also { dialog.dismiss(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        }
        // A mistyped order number is refused with the reason.
        send("SH2010")
        assertTrue(refusal().contains("No order with this id for this buyer."))
        send()
        // The claimed order's ticket is listed on the add screen.
        idleUntil { form.recyclerView.adapter?.itemCount == 1 }
        assertTrue(rowTexts(form.recyclerView).contains("Meet-You Ticket"))
        // The expected row text is built with the app's own quantity format, so the check holds
        // whatever words surround the number. 4 is the meet-you count after the claim, which
        // held(502) confirms below.
        val four = String.format(context.getString(SecondaryResIds.ticketsQuantityFormat), "4")
        idleUntil { rowTexts(list.list).contains(four) }
        assertTrue(rowTexts(list.list).contains(four))

        // The order is spent: a second claim is refused and adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(form.button)
        send()
        assertTrue(refusal().contains("This order's tickets are already claimed."))
        // Still 4: the spent order added nothing.
        assertEquals(4L, held(502))
        // My tickets' history shows the claimed order with its number.
        assertTrue(history(mine, "Complete orders").containsAll(listOf("Meet-You Ticket", "SH2001")))
    }

    @Test
    fun aShopOrderAddedFromGlobalRedeemShowsItsTickets() {
        val screen = fromProfile<GlobalRedeemCodeActivity> { it.sectionM }
        tap(bindingOf<GlobalRedeemCodeBinding>(screen).contentLayout)
        val form = bindingOf<SearchFormBinding>(screen.supportFragmentManager.fragments.filterIsInstance<AddTicketGlobalRedeemDialogFragment>().single())
        form.inputField.setText("SH2001")
        // The buyer name is written in a different case from the other claim tests, and the claim
        // still succeeds.
        form.secondInputField.setText("fanone")
        tap(form.submitButton)
        val added = Robolectric.buildActivity(AddTicket::class.java, started(screen, AddTicket::class.java)).setup().get()
        assertTrue(rowTexts(bindingOf<ActivityAddTicketBinding>(added).recyclerView).contains("Meet-You Ticket"))
        // The order's tickets join the wallet, bringing SKU 502 to 4.
        assertEquals(4L, held(502))
    }

    @Test
    fun aShopOrderClaimedInTheAddTicketDialogClosesItWhenTheAnswerComesAfterTheScreenStopped() {
        signIn()
        // AddTicket is built directly, without going through the profile tab, so the dialog can be
        // shown on it with the tag "add".
        val screen = Robolectric.buildActivity(AddTicket::class.java).setup()
        AddTicketDialogFragment.newInstance().show(screen.get().supportFragmentManager, "add")
        shadowOf(Looper.getMainLooper()).idle()
        val form = bindingOf<DialogAddTicketBinding>(screen.get().supportFragmentManager.findFragmentByTag("add")!!)
        form.firstEditText.setText("SH2001")
        form.secondEditText.setText("FanOne")
        // The fan leaves the app while the claim is on its way: the answer comes after the screen saved its state.
        screen.pause().stop()
        // The click happens while the screen is stopped, so the claim's answer is handled after
        // the state has been saved.
        form.submitButton.performClick()
        // The screen's list updates even while it is stopped.
        idleUntil { rowTexts(bindingOf<ActivityAddTicketBinding>(screen.get()).recyclerView).contains("Meet-You Ticket") }
        screen.start().resume()
        // Once the screen resumes, no fragment tagged "add" is left.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("add"))
    }

    @Test
    fun aLongPressOnMyCodeDeletesTheWallet() {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        // A long press on the toolbar's body deletes the wallet, after which the screen finishes.
        bindingOf<TabbedToolbarBinding>(mine).body.performLongClick()
        idleUntil { mine.isFinishing }
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast())
        // W1001 is the signed-in wallet's code, the one My code shows.
        assertFalse(saved("wallets").contains("W1001"))
    }
    /** A list's row as its own adapter binds it, with the tap listener the adapter gives it. */
    @Suppress("UNCHECKED_CAST")
    private fun boundRow(list: RecyclerView, position: Int): View {
        // The unchecked cast allows createViewHolder and bindViewHolder to be called with a plain
        // ViewHolder.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A new holder is created and bound away from the list, so this works even when the
        // RecyclerView has not laid out that row.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** Waits while the app's clock runs on, for answers that the screens act on after a delay. */
    private fun later(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    private fun type(pad: ActivityPinCodeBinding, pin: String) {
        // The ten digit keys are listed in order, so digit d sits at index d. For example, '7' -
        // '0' is 7, which is valueText11.
        val digits = listOf(pad.valueText4, pad.valueText5, pad.valueText6, pad.valueText7, pad.valueText8, pad.valueText9, pad.valueText10, pad.valueText11, pad.valueText12, pad.valueText13)
        pin.forEach { tap(digits[it - '0']) }
    }

    /**
     * The texts of the result dialog that a screen shows, once it shows, whose result word reads on
     * the dialog's background (contrast 4.5:1 or more, drawn in native graphics); the dialog is closed.
     */
    private fun shownDialog(screen: FragmentActivity): String {
        val tag = ConfirmDialogFragment::class.java.name
        later { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val window = dialog.requireDialog().window!!.decorView
        // The decor view is drawn into a bitmap, and its top-left pixel is taken as the dialog's
        // background. Both tests that call this run in native graphics mode.
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // A ratio under 4.5 between the result word's colour and the background fails the check.
        assertTrue(ColorUtils.calculateContrast(bindingOf<CardBinding>(dialog).valueText.currentTextColor, drawn.getPixel(0, 0)) >= 4.5)
        // The texts are collected before the dialog is dismissed, and idle() then lets the
        // dismissal finish.
        return texts(dialog.requireView()).joinToString().also { dialog.dismiss(); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Returns the wallet object of user 1001 from the saved wallets JSON, read fresh on every
     * call.
     */
    private fun wallet() = JsonParser.parseString(saved("wallets")).asJsonObject.getAsJsonObject("1001")

    @Test
    fun aTicketsDetailOpensItsQrCodeForAChosenMember() {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        tap(boundRow(list.list, 0))
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, started(mine, TicketDetailActivity::class.java)).setup().get()
        val page = bindingOf<PageLayoutBinding>(detail)
        idleUntil { page.labelTwelve.text.toString() == "Theater Show Ticket" }
        assertEquals(": 3", page.labelTen.text.toString())
        // The member chooser's container is shown for this ticket.
        assertEquals(View.VISIBLE, page.frameContainerA.visibility)

        tap(page.layoutLinearA)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started(detail, SearchActivity::class.java)).setup().get()
        val members = bindingOf<ActivitySearchBinding>(search)
        // The mixed-case query "mIr" finds exactly one member, so the search ignores case.
        members.searchInput.setText("mIr")
        idleUntil { members.recyclerList.adapter?.itemCount == 1 }
        // Choosing the row returns to the detail page and fills its member label.
        tap(row(members.recyclerList, 0))
        assertEquals("Mira", page.labelFive.text.toString())

        // frameContainerB opens the pass screen, which shows the three tickets and the chosen
        // member.
        tap(page.frameContainerB)
        val pass = bindingOf<ActivityUseTicketBinding>(Robolectric.buildActivity(UseTicketActivity::class.java, started(detail, UseTicketActivity::class.java)).setup().get())
        idleUntil { pass.detailText2.text.toString() == "3 Tickets" }
        assertEquals("Mira", pass.nameText.text.toString())
        assertTrue(pass.includedRow.labelText.text.startsWith("Expire Date : "))
        // The pass is saved under SKU 501, the theater ticket.
        assertTrue(saved("ticketPasses").contains("\"ticketSkuId\":501"))
    }

    /** Opens the first ticket of My tickets on its detail screen, once its details have loaded. */
    private fun firstTicketsDetail(): Pair<TicketDetailActivity, PageLayoutBinding> {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        tap(boundRow(list.list, 0))
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, started(mine, TicketDetailActivity::class.java)).setup().get()
        val page = bindingOf<PageLayoutBinding>(detail)
        idleUntil { page.labelTwelve.text.toString() == "Theater Show Ticket" }
        return detail to page
    }

    @Test
    fun theRoundSheetMarksTheNormalRoundThatIsChosen() {
        val (detail, page) = firstTicketsDetail()
        // layoutConstraintA opens the round sheet, found by its class-name tag.
        tap(page.layoutConstraintA)
        val rows = bindingOf<DialogChooseTicketTypeBinding>(detail.supportFragmentManager.findFragmentByTag(ChooseTicketTypeDialogFragment::class.java.name)!!)
        val checked = ContextCompat.getDrawable(detail, R.drawable.ic_checked)?.constantState
        // Drawables are compared by constant state, because each getDrawable call returns a new
        // Drawable object. The top row has the checked mark and the bottom row does not.
        assertEquals(checked, rows.dividerTop.background.constantState)
        assertFalse(checked == rows.dividerBottom.background.constantState)
    }

    @Test
    fun anAmountTooLongForTheFieldUsesNoTicket() {
        val (detail, page) = firstTicketsDetail()
        // An eleven-digit amount must neither finish the screen nor enable the use button.
        page.editSearch.setText("12345678901")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(detail.isFinishing)
        assertFalse(page.frameContainerB.isEnabled)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoTheaterTicketsAreExchangedForAMeetYouTicketOnlyWithTheOwnersPin() {
        val mine = fromProfile<MyTicketsActivity> { it.sectionY }
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        // The banner becomes visible once the exchangeable count has loaded.
        idleUntil { list.container.visibility == View.VISIBLE }
        tap(list.container)
        val offered = Robolectric.buildActivity(ChangeableTicketActivity::class.java, started(mine, ChangeableTicketActivity::class.java)).setup().get()
        val tickets = bindingOf<ActivityChangeableTicketBinding>(offered).recyclerView
        idleUntil { tickets.adapter?.itemCount == 1 }
        // The more button of the single offered row picks that ticket for exchange.
        tap(ItemChangeTicketBinding.bind(boundRow(tickets, 0)).moreButton)
        val choose = Robolectric.buildActivity(ChooseNewTicketActivity::class.java, started(offered, ChooseNewTicketActivity::class.java)).setup().get()
        val targets = bindingOf<ActivityChooseNewTicketBinding>(choose).recyclerView
        idleUntil { targets.adapter?.itemCount == 1 }
        assertTrue(rowTexts(targets).containsAll(listOf("Meet-You Ticket", "(Exchangeable Tickets : 1)")))
        tap(boundRow(targets, 0))
        val rate = Robolectric.buildActivity(NewTicketDetailActivity::class.java, started(choose, NewTicketDetailActivity::class.java)).setup().get()
        val offer = bindingOf<AppBarBinding>(rate)
        // The button is enabled once the rate has loaded.
        idleUntil { offer.badgeContainer.isEnabled }
        assertEquals("Meet-You Ticket", offer.secondLabel.text.toString())
        tap(offer.badgeContainer)
        val exchange = Robolectric.buildActivity(ExchangeTicketActivity::class.java, started(rate, ExchangeTicketActivity::class.java)).setup().get()
        val amounts = bindingOf<AppBarDetailBinding>(exchange)
        // Two offered tickets are exchanged for one new ticket.
        assertEquals("2" to "1", amounts.textLabelOne.text.toString() to amounts.textLabelTwo.text.toString())

        // Opens the confirm dialog, checks its width and icons, confirms, enters the PIN, and
        // returns the result dialog's texts through shownDialog.
        fun confirm(pin: String): String {
            tap(amounts.buttonPrimary)
            val ask = exchange.supportFragmentManager.fragments.filterIsInstance<ExchangeTicketConfirmDialog>().single()
            // As wide as the screen, so Exchange and Cancel each read on one line.
            assertEquals(exchange.window.decorView.width, ask.requireDialog().window!!.decorView.width)
            // Each kind's picture comes from the stand-in beside its amount.
            idleUntil { bindingOf<DialogExchangeTicketConfirmBinding>(ask).run { leftIcon.drawable != null && rightIcon.drawable != null } }
            tap(bindingOf<DialogExchangeTicketConfirmBinding>(ask).primaryButton)
            enterPin(exchange, pin)
            return shownDialog(exchange)
        }
        assertTrue(confirm("000000").contains("Incorrect PIN."))
        // A wrong PIN leaves both counts unchanged: 3 theater tickets and 2 meet-you tickets.
        assertEquals(3L to 2L, held(501) to held(502))
        assertTrue(confirm("123456").contains("Finished!"))
        // 3 - 2 leaves 1 theater ticket, and 2 + 1 gives 3 meet-you tickets.
        assertEquals(1L to 3L, held(501) to held(502))
        // The banner's count follows the exchange and uses the singular for one.
        idleUntil { list.subtitleText.text.toString() == "1 Exchangeable Ticket" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aForgottenPinIsResetWithTheMailedCodeThenChangedWithTheNewOne() {
        // sectionG0 opens settings, and each pinPad call taps settingRow2 to open a new PIN pad.
        val settings = fromProfile<ProfileSettingActivity> { it.sectionG0 }
        val newPinHint = context.getString(SecondaryResIds.enterNewPinHint)
        fun pinPad(): Pair<PinCodeActivity, ActivityPinCodeBinding> {
            tap(bindingOf<SettingsScreenBinding>(settings).settingRow2)
            val pin = Robolectric.buildActivity(PinCodeActivity::class.java, started(settings, PinCodeActivity::class.java)).setup().get()
            return pin to bindingOf(pin)
        }
        val (pin, pad) = pinPad()
        // valueText2 on the pad opens the forgotten-PIN screen.
        tap(pad.valueText2)
        val forgot = Robolectric.buildActivity(ForgotPinActivity::class.java, started(pin, ForgotPinActivity::class.java)).setup().get()
        val form = bindingOf<SearchDialogBinding>(forgot)
        // negativeButton asks for a reset code, after which the saved wallet holds pinResetCode.
        tap(form.negativeButton)
        later { wallet().has("pinResetCode") }
        form.inputField.setText("wrong")
        tap(form.positiveButton)
        later { form.messageView.text.toString() == "The code is incorrect." }
        // The right code is read from the saved wallet data.
        form.inputField.setText(wallet().get("pinResetCode").asString)
        tap(form.positiveButton)
        // After the right code, the forgotten-PIN screen closes and the pad asks for a new PIN
        // with the enterNewPinHint text.
        later { forgot.isFinishing && pad.valueText14.text.toString() == newPinHint }
        type(pad, "111111")
        // The new PIN is typed twice, the second time as confirmation.
        type(pad, "111111")
        later { wallet().get("pin").asString == "111111" }
        // The reset code is removed once it has been used.
        assertFalse(wallet().has("pinResetCode"))

        // The PIN before the reset no longer opens the change; the new one does.
        val (changing, change) = pinPad()
        // 123456 was the PIN before the reset and is now refused.
        type(change, "123456")
        assertTrue(shownDialog(changing).contains("Incorrect PIN."))
        type(change, "111111")
        // The PIN set by the reset opens the change, and the pad asks for a new PIN.
        later { change.valueText14.text.toString() == newPinHint }
        type(change, "222222")
        type(change, "222222")
        later { wallet().get("pin").asString == "222222" }
    }

    @Test
    fun myCodeIsSavedAsAPictureForAUserWithoutOne() {
        // The gallery's first picture is written here, as the phone's media store would keep it.
        val gallery = ByteArrayOutputStream()
        // A stream is registered for the media store's image id 1, so the bytes written for the
        // first inserted picture land in gallery.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        val code = fromProfile<MyCodeActivity> { it.sectionJ }
        val screen = bindingOf<ActivityMyCodeBinding>(code)
        idleUntil { screen.subTitle.text.toString() == "W1001" && screen.imageView.drawable != null }
        tap(screen.button)
        later { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // There is exactly one insert, and its display name starts with IMG_.
        assertTrue(shadowOf(context.contentResolver).insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("IMG_"))
        // The first two bytes are the JPEG start marker 0xFF 0xD8, so the picture is saved as
        // JPEG.
        assertEquals(listOf(0xFF, 0xD8), gallery.toByteArray().take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun myCodeShowsItsQrCodeAgainAfterThePhoneTurns() {
        signIn()
        val code = Robolectric.buildActivity(MyCodeActivity::class.java).setup()
        idleUntil { bindingOf<ActivityMyCodeBinding>(code.get()).imageView.drawable != null }
        // recreate() rebuilds the activity as a turn of the phone does. The binding is read again
        // afterwards, because the new instance has its own.
        code.recreate()
        val screen = bindingOf<ActivityMyCodeBinding>(code.get())
        idleUntil { screen.subTitle.text.toString() == "W1001" && screen.imageView.drawable != null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTicketGoesToTheWalletOfAQrCodePictureFromTheGallery() {
        signIn()
        val mine = Robolectric.buildActivity(MyTicketsActivity::class.java).setup().get()
        val list = bindingOf<FragmentMyTicketsBinding>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        tap(boundRow(list.list, 0))
        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, started(mine, TicketDetailActivity::class.java)).setup().get()
        idleUntil { bindingOf<PageLayoutBinding>(detail).labelTen.text.toString() == ": 3" }
        tap(bindingOf<PageLayoutBinding>(detail).layoutRelativeB)
        val transfer = Robolectric.buildActivity(TransferTicketActivity::class.java, started(detail, TransferTicketActivity::class.java)).setup().get()
        // The QR fragment's button asks for a picture with ACTION_GET_CONTENT.
        tap(bindingOf<QrScannerBinding>(transfer.supportFragmentManager.fragments.filterIsInstance<TransferTicketByQRFragment>().single()).button)
        // pick keeps the started request, whose intent the result is later returned against.
        val pick = shadowOf(transfer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(transfer).nextStartedActivity.action)

        // The picture the fan picks: a QR code of the friend's wallet.
        val matrix = QRCodeWriter().encode("W1002", BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(context.cacheDir, "wallet-qr.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The picture is read after the result arrives, so the test waits for the process screen
        // to be started.
        idleUntil { shadowOf(transfer).peekNextStartedActivity() != null }
        val opened = shadowOf(transfer).nextStartedActivity
        assertEquals(TransferTicketProcessActivity::class.java.name, opened.component?.className)
        val process = Robolectric.buildActivity(TransferTicketProcessActivity::class.java, opened).setup().get()
        // The receiver's wallet code in the transfer comes from the picture.
        assertEquals("W1002", process.intent.getParcelableExtra<TicketTransferModel>(TransferTicketProcessActivity.KEY_TRANSFER_INFO)!!.receiverWallet?.walletCode)
        val form = bindingOf<ActivityTransferTicketProcessBinding>(process)
        form.feedbackEditText.setText("1")
        tap(form.feedbackButton)
        enterPin(process, "123456")
        idleUntil { shadowOf(process).peekNextStartedActivity()?.component?.className == TransferTicketReviewActivity::class.java.name }
        // SKU 501 goes from 3 to 2 after one ticket is sent.
        assertEquals(2L, held(501))
        signIn("friend@example.com", "friend1234")
        // The receiver now holds one ticket of SKU 501.
        assertEquals(1L, held(501))
    }

    @Test
    fun twoWalletPicturesFetchedTogetherEachShowTheirOwn() {
        signIn()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setImageURI is overridden to record the Uri instead of loading it, so the test sees
        // which file each fetch produced.
        class Shown : SimpleDraweeView(screen) { var uri: Uri? = null; override fun setImageURI(uri: Uri?) { this.uri = uri } }
        val views = listOf(Shown(), Shown())
        screen.setContentView(LinearLayout(screen).apply { views.forEach(::addView) })
        // The base address is the one the app keeps under HTTP_KEY in its preferences.
        val base = SharePrefUtil(context).getString("HTTP_KEY")
        // Both fetches start before either has finished.
        views.zip(listOf("W1001", "W1002")).forEach { (view, code) -> SvgUtils.fetchSvg(screen, "${base}wallet/$code/image.svg", view) }
        idleUntil { views.all { it.uri != null } }
        // The two files differ, so each view received its own wallet's picture.
        assertNotEquals(File(views[0].uri!!.path!!).readText(), File(views[1].uri!!.path!!).readText())
    }
}
