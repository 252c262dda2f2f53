package com.melnevex.core.bnkcore.flow.ticket

import android.app.Application
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My tickets, transferring one with the wallet PIN, and global redeem codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsTest : SignedInBackend() {
    private val tickets get() = ClientService.instance.ticketApi

    private fun held(skuId: Long): Long =
        await<List<TicketInventoryModel>> { tickets.getTicketInventory(0, 20, it) }.firstOrNull { it.ticketSkuId == skuId }?.quantity ?: 0

    @Test
    fun aTicketMovesToAnotherWalletOnlyWithTheOwnersPin() {
        signIn()
        assertEquals(3L, held(501))
        val transfer = await<TicketTransferModel> { tickets.onTicketTransfer(TicketTransferItem("W1002", 501), it) }
        val commit = TicketTransferCommitItem(transfer.transactionId, "000000", 1)
        assertEquals("Incorrect PIN.", refusal<TransferCommitResultModel> { tickets.onTicketTransferCommit(commit, it) }.message)
        assertEquals(3L, held(501))

        await<TransferCommitResultModel> { tickets.onTicketTransferCommit(commit.copy(ownerPIN = "123456"), it) }
        assertEquals(2L, held(501))
        assertEquals("TransferOut", await<List<TicketHistoryModel>> { tickets.getTicketHistory(0, 20, it) }.single().transactionType)
        signIn("friend@example.com", "friend1234")
        assertEquals(1L, held(501))
    }

    @Test
    fun aRedeemCodeFillsTheWalletOnce() {
        signIn()
        val api = ClientService.instance.realUserAPI
        assertEquals("Welcome gift", await<GlobalRedeemCodeInfo> { api.getGlobalRedeemCode(userId, "HELLO2026", it) }.name)
        await<GlobalRedeemCodeInfo> { api.postGlobalRedeemCode(userId, "HELLO2026", it) }
        assertEquals(4L, held(501))
        refusal<GlobalRedeemCodeInfo> { api.postGlobalRedeemCode(userId, "HELLO2026", it) }
        assertEquals(4L, held(501))
    }
}
