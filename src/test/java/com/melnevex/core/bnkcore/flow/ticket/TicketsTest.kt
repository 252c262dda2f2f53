package com.melnevex.core.bnkcore.flow.ticket

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.binding.ButtonRecyclerBinding
import app.ui.binding.CardEditBinding
import app.ui.binding.FormScreenBinding2
import app.ui.binding.ProfileBinding4
import app.res.SecondaryResIds
import app.ui.binding.RecyclerListBinding9
import app.ui.binding.SearchFormBinding
import app.ui.binding.TabbedToolbarBinding
import bindings.GlobalRedeemCodeBinding
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemSuccessActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketByIdActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketProcessActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TransferTicketReviewActivity
import com.melnevex.core.bnkcore.flow.ticket.dialogs.AddTicketGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ListGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.dialogs.RedeemCodeGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.fragments.MyTicketsFragment
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import databinding.ActivityTransferTicketByIdBinding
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
import org.robolectric.shadows.ShadowToast

/** My tickets, transferring one with the wallet PIN, and global redeem codes, through their screens. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest : SignedInBackend() {
    private val tickets get() = ClientService.instance.ticketApi

    private fun held(skuId: Long): Long =
        await<List<TicketInventoryModel>> { tickets.getTicketInventory(0, 20, it) }.firstOrNull { it.ticketSkuId == skuId }?.quantity ?: 0

    @Test
    fun myTicketsAreListedAndOneMovesToAnotherWalletOnlyWithTheOwnersPin() {
        signIn()
        val mine = Robolectric.buildActivity(MyTicketsActivity::class.java).setup().get()
        val list = bindingOf<RecyclerListBinding9>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        assertTrue(rowTexts(list.list).containsAll(listOf("Theater Show Ticket", "Meet-You Ticket")))
        // No open exchange takes any of the fan's tickets, so the exchange banner goes.
        idleUntil { list.container.visibility == View.GONE }
        assertEquals(View.GONE, list.container.visibility)

        val byId = Robolectric.buildActivity(TransferTicketByIdActivity::class.java,
            Intent().putExtra(TransferTicketByIdActivity.KEY_TICKET_ID, 501L)).setup().get()
        bindingOf<ActivityTransferTicketByIdBinding>(byId).transferTicketByIdEdtWalletCode.setText("W1002")
        tap(bindingOf<ActivityTransferTicketByIdBinding>(byId).transferTicketByIdBtnSubmit)
        idleUntil { shadowOf(byId).peekNextStartedActivity() != null }
        val process = Robolectric.buildActivity(TransferTicketProcessActivity::class.java, shadowOf(byId).nextStartedActivity).setup().get()
        val form = bindingOf<ProfileBinding4>(process)
        form.feedbackEditText.setText("1")
        tap(form.feedbackButton)
        enterPin(process, "000000")
        idleUntil { process.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) != null }
        val refusal = process.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) as DialogFragment
        assertTrue(texts(refusal.requireView()).contains("Incorrect PIN."))
        assertEquals(3L, held(501))

        refusal.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(form.feedbackButton)
        enterPin(process, "123456")
        idleUntil { shadowOf(process).peekNextStartedActivity()?.component?.className == TransferTicketReviewActivity::class.java.name }
        assertEquals(TransferTicketReviewActivity::class.java.name, shadowOf(process).nextStartedActivity.component?.className)
        assertEquals(2L, held(501))
        assertEquals("TransferOut", await<List<TicketHistoryModel>> { tickets.getTicketHistory(0, 20, it) }.single().transactionType)
        signIn("friend@example.com", "friend1234")
        assertEquals(1L, held(501))
    }

    @Test
    fun aRedeemCodeFillsTheWalletOnce() {
        signIn()
        val screen = Robolectric.buildActivity(GlobalRedeemCodeActivity::class.java).setup().get()
        tap(bindingOf<GlobalRedeemCodeBinding>(screen).badgeLayout)
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<RedeemCodeGlobalRedeemDialogFragment>().single()
        fun lookUp(): ListGlobalRedeemDialogFragment? {
            bindingOf<CardEditBinding>(ask).inputEdit.setText("HELLO2026")
            tap(bindingOf<CardEditBinding>(ask).actionButton)
            idleUntil { ask.childFragmentManager.fragments.isNotEmpty() || ShadowToast.getLatestToast() != null }
            return ask.childFragmentManager.fragments.filterIsInstance<ListGlobalRedeemDialogFragment>().singleOrNull()
        }
        val found = lookUp()!!
        assertEquals("Welcome gift", bindingOf<ButtonRecyclerBinding>(found).titleView.text.toString())
        tap(bindingOf<ButtonRecyclerBinding>(found).button)
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(GlobalRedeemSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(4L, held(501))

        // The code is spent: the screen says so and offers nothing to redeem.
        assertNull(lookUp())
        assertEquals("This code has already been used.", ShadowToast.getTextOfLatestToast())
        assertEquals(4L, held(501))
    }

    @Test
    fun aShopOrderAddedFromMyTicketsJoinsThemOnce() {
        signIn()
        val mine = Robolectric.buildActivity(MyTicketsActivity::class.java).setup().get()
        val list = bindingOf<RecyclerListBinding9>(mine.supportFragmentManager.fragments.filterIsInstance<MyTicketsFragment>().single())
        idleUntil { list.list.adapter?.itemCount == 2 }
        tap(list.header.frameLayout)
        val add = Robolectric.buildActivity(AddTicket::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val form = bindingOf<FormScreenBinding2>(add)
        fun send() {
            form.firstEditText.setText("SH2001")
            form.secondEditText.setText("FanOne")
            tap(form.frameItem.frameLayout)
        }
        send()
        idleUntil { form.recyclerView.adapter?.itemCount == 1 }
        assertTrue(rowTexts(form.recyclerView).contains("Meet-You Ticket"))
        val four = String.format(context.getString(SecondaryResIds.ticketsQuantityFormat), "4")
        idleUntil { rowTexts(list.list).contains(four) }
        assertTrue(rowTexts(list.list).contains(four))

        // The order is spent: a second claim is refused and adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(form.button)
        send()
        idleUntil { add.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) != null }
        val refusal = add.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name) as DialogFragment
        assertTrue(texts(refusal.requireView()).contains("This order's tickets are already claimed."))
        assertEquals(4L, held(502))
    }

    @Test
    fun aShopOrderAddedFromGlobalRedeemShowsItsTickets() {
        signIn()
        val screen = Robolectric.buildActivity(GlobalRedeemCodeActivity::class.java).setup().get()
        tap(bindingOf<GlobalRedeemCodeBinding>(screen).contentLayout)
        val form = bindingOf<SearchFormBinding>(screen.supportFragmentManager.fragments.filterIsInstance<AddTicketGlobalRedeemDialogFragment>().single())
        form.inputField.setText("SH2001")
        form.secondInputField.setText("fanone")
        tap(form.submitButton)
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val added = Robolectric.buildActivity(AddTicket::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(rowTexts(bindingOf<FormScreenBinding2>(added).recyclerView).contains("Meet-You Ticket"))
        assertEquals(4L, held(502))
    }

    @Test
    fun aLongPressOnMyCodeDeletesTheWallet() {
        signIn()
        val mine = Robolectric.buildActivity(MyTicketsActivity::class.java).setup().get()
        bindingOf<TabbedToolbarBinding>(mine).body.performLongClick()
        idleUntil { mine.isFinishing }
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast())
        assertFalse(saved("wallets").contains("W1001"))
    }
}
